// Stand-in for zhouwei's CustomPopWindow: a PopupWindow built from a view, optionally dimming the
// activity behind it while it shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The activity dim is fixed at alpha 0.5 here, whereas the library's builder lets callers set it;
 * dimming starts at each showAsDropDown and ends on dismiss.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final Window dimmed;

    private CustomPopWindow(PopupWindowBuilder b) {
        if (b.view.getParent() != null) {
            ((ViewGroup) b.view.getParent()).removeView(b.view);
        }
        popupWindow = new PopupWindow(b.view, b.width, b.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        dimmed = b.backgroundDark ? ((Activity) b.context).getWindow() : null;
        final PopupWindow.OnDismissListener listener = b.dismissListener;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(1f);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private void dim(float alpha) {
        if (dimmed != null) {
            WindowManager.LayoutParams params = dimmed.getAttributes();
            params.alpha = alpha;
            dimmed.setAttributes(params);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim(0.5f);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true, backgroundDark;
        private PopupWindow.OnDismissListener dismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
