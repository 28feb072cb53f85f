/*
 * Wraps a Dialog that hangs from the top of the window at full width, with a slide-in animation
 * and a height that can be changed.
 */
package com.velnomex.loan.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnomex.loan.market.R;

public class TopDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    /**
     * By default the dialog fills the height.
     */
    private int height=WindowManager.LayoutParams.MATCH_PARENT;
    public TopDialog(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public TopDialog show() {
        // 设置style 控制默认dialog带来的边距问题
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Theme_Light_Dialog);
            dialog.setContentView(view);
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);//可设置dialog的位置
        dialogWindow.setWindowAnimations(R.style.dialogTopIn); // 添加动画
        // Removes the default window insets so the content reaches the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public TopDialog setView(View view) {
        this.view = view;
        return this;
    }
    public TopDialog setHeight(int height) {
        this.height = height;
        return this;
    }
    public View getView() {
        return view;
    }


    /**
     * Needs show to have run first, because the dialog does not exist until then.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
