/*
 * Turns a failure into a user-facing message string after printing its stack trace. Timeouts,
 * refused connections and unknown hosts share one message, and the three parse exceptions share
 * another. An ApiException passes on its cause's message; if that text holds a fixed login marker,
 * the stored login flag is cleared and the login screen is opened. Anything unmatched gets a
 * generic fallback text.
 */
package com.velnomex.loan.market.api.retroft;

import android.content.Intent;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.velnomex.loan.baselib.app.APP;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.main.activity.LoginAndRegisterActivity;
import com.velnomex.loan.market.utils.Constant;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ExceptionHelper {
    public static String handleException(final Throwable e) {
        e.printStackTrace();

        String message;
        if (e instanceof SocketTimeoutException) {
            message = "网络连接异常";
        } else if (e instanceof ConnectException) {
            message = "网络连接异常";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            message = "数据解析异常";
        } else if (e instanceof ApiException) {
            // Both ApiException constructors pass a cause to super, so the text is read from that
            // cause rather than from e itself.
            message = e.getCause().getMessage();
            if (message.contains("未登录")) {
                SharePreUtils.putBoolean(APP.getMyApplication(), Constant.SP_IS_LOGIN, false);
                Intent intent = new Intent(APP.getMyApplication(), LoginAndRegisterActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                APP.getMyApplication().startActivity(intent);
            }
        } else if (e instanceof UnknownHostException) {
            message = "网络连接异常";
        } else if (e instanceof IllegalArgumentException) {
            message = "下载文件已存在";
        } else {
            message = "错误";
        }
        return message;
    }
}
