/*
 * Sends a new nickname as {"nickName": name} through SubmitPresenter.submit and tells the view on
 * success.
 */
package com.velnomex.loan.market.main.presenter;

import android.text.TextUtils;

import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.main.constact.ChangeUserInfoConstact;

import io.reactivex.functions.Action;

public class ChangeUserInfoPresenter extends SubmitPresenter<ChangeUserInfoConstact.View> implements ChangeUserInfoConstact.Presenter {
    public ChangeUserInfoPresenter(ChangeUserInfoConstact.View view) {
        super(view);
    }

    @Override
    public void changeUserName() {
        String name = view.getUserName();
        // Only an empty or null name is refused; a name made of spaces passes untrimmed.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入昵称");
            return;
        }
        submit(Api.getInstance().changeNickName(body("nickName", name)), "修改成功", new Action() {
            @Override
            public void run() throws Exception {
                // Runs after the loading dialog is dismissed and the success toast is shown.
                view.changeSuccess();
            }
        });
    }
}
