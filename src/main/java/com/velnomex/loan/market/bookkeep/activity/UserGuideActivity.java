/*
 * Shows a guide image that Glide loads from a remote URL and resizes its view so that the image
 * keeps its aspect ratio. A loading dialog is shown before the request and dismissed when the load
 * either succeeds or fails. The screen has no presenter.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.market.R;

public class UserGuideActivity extends BaseActivity {

    @BindView(R.id.imageview)
    ImageView imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with it.
        setTheme(R.style.AppThemeYellow);
        setContentView(R.layout.activity_user_guide);
        ButterKnife.bind(this);
        initToolBar(true,"新手引导");
        initData();
    }

    private void initData() {
        showLoadingDialog("");
        Glide.with(mContext)
                .load("http://bucket.example/product/1530002786051_cec2175b7473a1b38019b8aa0b7f0be1.png")
                .into(new GlideDrawableImageViewTarget(imageview){
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(drawable, animation);
                        //动态获得图片的高宽比例
                        float widthPixels = drawable.getIntrinsicWidth();
                        float heightPixels = drawable.getIntrinsicHeight();

                        // Height over width, for example a 750×1500 image gives 2.0.
                        float ratio = heightPixels / widthPixels;

                        float viewWidth = imageview.getWidth();
                        // The view's width is still 0 if it has not been laid out yet, so the
                        // screen width is used instead.
                        viewWidth = viewWidth == 0 ? imageview.getResources().getDisplayMetrics().widthPixels
                                : viewWidth;

                        // With ratio 2.0 and a width of 1080, the height becomes 2160; the cast
                        // truncates any fraction.
                        int resHeight = (int) (viewWidth * ratio);ViewGroup.LayoutParams para = imageview.getLayoutParams();
                        para.height = resHeight;imageview.setLayoutParams(para);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Dismissing here too ensures the loading dialog does not stay up after a
                        // failed load.
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
