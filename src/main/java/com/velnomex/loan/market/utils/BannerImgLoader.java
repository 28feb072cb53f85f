/*
 * Loads each banner image with Glide at low priority, stretched over the whole ImageView by
 * FIT_XY.
 */
package com.velnomex.loan.market.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.youth.banner.loader.ImageLoader;

public class BannerImgLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(path)
                .priority(Priority.LOW)
                .override(400,400)
                .into(imageView);
    }
}
