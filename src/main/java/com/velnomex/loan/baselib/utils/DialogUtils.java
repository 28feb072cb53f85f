/*
 * Builder writes straight into one DialogUtils, and creat hands that same object back, so setters
 * called later still change it. Each showDialog call builds and shows a fresh AlertDialog from the
 * title, the content and the two labels. showViewDialog wraps the given view in a titleless Dialog
 * for the caller to show.
 */
package com.velnomex.loan.baselib.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

public class DialogUtils {
    private final Context context;
    private String title;
    private String content;
    /**
     * Default labels for the left (negative) and right (positive) buttons, used unless a setter
     * replaces them.
     */
    private String leftText = "取消";
    private String rightText = "确定";
    private View view;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final DialogUtils dialogUtils;

        public Builder(Context context) {
            dialogUtils = new DialogUtils(context);
        }

        public Builder setTitle(String title) {
            dialogUtils.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialogUtils.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            dialogUtils.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            dialogUtils.rightText = rightText;
            return this;
        }

        public Builder setView(View view) {
            dialogUtils.view = view;
            return this;
        }

        public DialogUtils creat() {
            return dialogUtils;
        }
    }

    public interface NomalDialogListener {
        void leftClickListener(Dialog dialog);

        void rightClickListener(Dialog dialog);
    }

    /**
     * Shows a new two-button dialog with the title and content.
     */
    public void showDialog(final NomalDialogListener listener) {
        // listener must be non-null; it is dereferenced on the first click.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button goes to leftClickListener, and the positive one, or any
                // other button, goes to rightClickListener. The AlertDialog closes itself after
                // either listener returns.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    listener.leftClickListener((Dialog) dialog);
                } else {
                    listener.rightClickListener((Dialog) dialog);
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(leftText, onClick)
                .setPositiveButton(rightText, onClick)
                .show();
    }

    /**
     * Builds a dialog around the view and returns it unshown.
     */
    public Dialog showViewDialog() {
        Dialog dialog = new Dialog(context);
        // Requested before setContentView, since window features must be set before content is
        // added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }
}
