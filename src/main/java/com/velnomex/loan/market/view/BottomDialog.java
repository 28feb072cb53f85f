/*
 * Wraps a Dialog that is built on the first show with the current content view, then placed at the
 * top of the window at full width with the configured height and the dialogBottomIn animation. The
 * setters return this so calls can be chained before show.
 */
package com.velnomex.loan.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnomex.loan.market.R;

public class BottomDialog {

    private Dialog dialog;

    private Context context;

    private View view;

    private int height = WindowManager.LayoutParams.MATCH_PARENT;

    public BottomDialog(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public BottomDialog show() {
        // The dialog and its content are created once, so setView after the first show does not
        // change what the dialog displays.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Theme_Light_Dialog);
            dialog.setContentView(view);
        }
        Window window = dialog.getWindow();
        // Gravity is TOP and the window spans the full width. The height is MATCH_PARENT unless
        // setHeight changed it.
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.dialogBottomIn);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        window.setAttributes(layoutParams);

        // The window attributes are reapplied on every show, so a height set later takes effect,
        // while the isShowing check keeps an open dialog from being shown again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public BottomDialog setView(View view) {
        this.view = view;
        return this;
    }

    public BottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public View getView() {
        return view;
    }

    public void dismiss() {
        // show must have run first, because the dialog is only created there.
        dialog.dismiss();
    }
}
