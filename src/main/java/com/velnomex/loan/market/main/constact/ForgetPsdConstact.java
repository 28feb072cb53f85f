/*
 * Contract whose view extends VcodeConstact.View with form getters, an image-code display, a
 * setter for the get-code text state and a changeSuccess callback. The presenter offers
 * getImageVcode, getVcode and register.
 */
package com.velnomex.loan.market.main.constact;

import android.graphics.Bitmap;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;

public interface ForgetPsdConstact {
    interface View  extends VcodeConstact.View{

        String getComfirmPsd();

        String getPsd();

        String getVCode();

        String getPhone();

        void showImageVcode(Bitmap bitmap);

        String getImageVcode();

        void setGetCodeText(String text , boolean isEnable);

        void changeSuccess();
    }
    interface Presenter extends BasePresenter{
        void getImageVcode();

        void getVcode();

        void register();
    }
}
