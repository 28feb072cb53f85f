/*
 * Toggles a dropdown arrow and its label: it swaps the arrow drawable and the text color, then
 * spins the arrow half a turn about its centre in 100 ms and keeps the end angle.
 */
package com.velnomex.loan.market.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnomex.loan.market.R;

public class RotateUtils {
    private RotateUtils() {
    }

    public static void rotateArrow(Context context,ImageView imageView, TextView textView,boolean isUp) {
        // The pivot comes from the arrow's current size, so it must already be laid out; before
        // layout the width is 0 and the rotation would turn about its corner.
        float pivotX = imageView.getWidth() / 2f;
        float pivotY = imageView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 180f;
        // isUp true turns 180 to 360 with the plain arrow and black text, and false turns 0 to 180
        // with the selected arrow and primary color.
        if (isUp) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.textBlack));
            fromDegrees = 180f;
            toDegrees = 360f;
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        }else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_select));

        }

        RotateAnimation animation = new RotateAnimation(
                fromDegrees,toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        // Without fill-after the arrow would snap back to its unrotated drawable when the 100 ms
        // animation ends.
        animation.setFillAfter(true);
        //开始动画
        imageView.startAnimation(animation);
    }
}
