/*
 * Resets a forgotten password. Once VcodePresenter's checkInput passes, it sends the phone, SMS
 * code and new password as JSON through submit and tells the view on success.
 */
package com.velnomex.loan.market.main.presenter;

import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.main.constact.ForgetPsdConstact;

import io.reactivex.functions.Action;

public class ForgetPsdPresenter extends VcodePresenter<ForgetPsdConstact.View> implements ForgetPsdConstact.Presenter {
    public ForgetPsdPresenter(ForgetPsdConstact.View view) {
        // Hands "forget" to VcodePresenter along with the view.
        super(view, "forget");
    }

    /**
     * Sets the new password of the phone, proved by the SMS code.
     */
    @Override
    public void register() {
        if (!checkInput()) {
            return;
        }
        // The confirmation field is not sent; only the three keys phone, code and password go into
        // the body.
        submit(Api.getInstance().resetPassword(body("phone", view.getPhone(), "code", view.getVCode(), "password", view.getPsd())),
                "密码重置成功", new Action() {
                    @Override
                    public void run() throws Exception {
                        view.changeSuccess();
                    }
                });
    }
}
