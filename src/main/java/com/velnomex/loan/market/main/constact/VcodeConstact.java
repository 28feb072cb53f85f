package com.velnomex.loan.market.main.constact;

import android.graphics.Bitmap;

import com.velnomex.loan.baselib.mvpbase.BaseView;

/**
 * What the register and forgotten-password screens share: phone, image code, SMS code and the new
 * password twice.
 */
public interface VcodeConstact {
    interface View extends BaseView {
        String getPhone();

        String getVCode();

        String getPsd();

        String getComfirmPsd();

        String getImageVcode();

        void showImageVcode(Bitmap bitmap);

        void setGetCodeText(String text, boolean isEnable);
    }
}
