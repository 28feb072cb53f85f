/*
 * Validates the old password and the new pair, then sends oldPassword and password as JSON through
 * SubmitPresenter.submit. On success it stores the new password before telling the view.
 */
package com.velnomex.loan.market.main.presenter;

import android.text.TextUtils;

import com.velnomex.loan.baselib.app.APP;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.main.constact.ChangePsdConstact;

import io.reactivex.functions.Action;

public class ChangePsdPresenter extends SubmitPresenter<ChangePsdConstact.View> implements ChangePsdConstact.Presenter {
    public ChangePsdPresenter(ChangePsdConstact.View view) {
        super(view);
    }

    @Override
    public void changePsd() {
        String oldPsd = view.getOldPsd();
        // Final so that the success action can store it after the call returns.
        final String psd = view.getPsd();
        if (TextUtils.isEmpty(oldPsd)) {
            ToastUtils.showShortToast("请输入原密码");
            return;
        }
        // An empty new password, or one that does not match the confirmation, stops here after its
        // toast.
        if (!checkPsd(psd, view.getComfirmPsd())) {
            return;
        }
        submit(Api.getInstance().changePassword(body("oldPassword", oldPsd, "password", psd)), "修改成功", new Action() {
            @Override
            public void run() throws Exception {
                // The login screen fills in the saved password.
                SharePreUtils.putString(APP.getMyApplication(), "password", psd);
                // The password is stored first, so anything changeSuccess starts already sees the
                // new value.
                view.changeSuccess();
            }
        });
    }
}
