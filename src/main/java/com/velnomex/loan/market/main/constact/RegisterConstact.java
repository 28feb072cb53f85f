/*
 * Contract for the registration form. The view extends VcodeConstact.View with field getters, the
 * agreement check state, image-code display, a get-code text setter and registerSuccess. The
 * presenter offers register, getImageVcode and getVcode.
 */
package com.velnomex.loan.market.main.constact;

import android.graphics.Bitmap;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;

public interface RegisterConstact {
    interface View  extends VcodeConstact.View{

        String getVCode();

        String getPhone();

        String getPsd();

        String getComfirmPsd();

        String getImageVcode();

        void setGetCodeText(String str , boolean isEnable);

        boolean getIsCheck();

        void registerSuccess();

        void showImageVcode(Bitmap bitmap);

    }
    interface Presenter extends BasePresenter{
        void register();

        void getImageVcode();

        void getVcode();
    }
}
