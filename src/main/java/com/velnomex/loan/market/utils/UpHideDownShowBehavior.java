/*
 * A CoordinatorLayout behavior that scales a child view down to nothing as the AppBarLayout it
 * depends on moves it up, and scales it back as it moves down. The isShow flag records the current
 * state, so an 800 ms animation starts only when the position ratio crosses 0.5, not on every
 * dependency change.
 */
package com.velnomex.loan.market.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;

public class UpHideDownShowBehavior extends CoordinatorLayout.Behavior<View> {
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();

    private boolean isShow = true;

    /**
     * This two-argument constructor is the one CoordinatorLayout uses when the behavior is named
     * in a layout XML attribute.
     */
    public UpHideDownShowBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int top = child.getTop();
        int height = dependency.getHeight();
        int fabHeightHalf = child.getHeight() / 2;
        // The ratio is the child's top over the app bar height minus half the child's height: with
        // a bar of 200 and a child of 100 the divisor is 150, so top 60 gives 0.4 and hides, while
        // top 90 gives 0.6 and shows.
        if (top / (float) (height - fabHeightHalf) < 0.5) {
            if (isShow) {
                isShow = false;
                scaleHide(child, null);
            }
        } else {
            if (!isShow) {
                isShow = true;
                scaleShow(child, null);
            }
        }
        // Returning false tells CoordinatorLayout that this behavior did not change the child's
        // size or position.
        return false;
    }

    public void scaleShow(View fab, ViewPropertyAnimatorListener listener) {
        // Visibility is forced first because scaleHide only shrinks and fades the view without
        // changing its visibility.
        fab.setVisibility(View.VISIBLE);
        ViewCompat.animate(fab).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(800)
                .setListener(listener)
                .setInterpolator(LINEAR_OUT_SLOW_IN_INTERPOLATOR)
                .start();
    }

    public void scaleHide(View fab, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(fab).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(800)
                .setInterpolator(LINEAR_OUT_SLOW_IN_INTERPOLATOR)
                .setListener(listener)
                .start();
    }

}
