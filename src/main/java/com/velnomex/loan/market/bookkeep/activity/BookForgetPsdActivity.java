/*
 * Password-recovery screen acting as the view for ForgetPsdPresenter. Taps on the confirm button
 * and on the code text go straight to the presenter. The activity exposes getters for the typed
 * phone, code, password, confirmation and image code, plus setGetCodeText, showImageVcode and
 * changeSuccess for the presenter to drive it. The image-code dialog closes on cancel, on a valid
 * confirm, or when the keyboard is seen to close. An isSoftKeyboardOpened flag is shared between
 * that layout listener and the dialog's dismiss handler.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.constact.ForgetPsdConstact;
import com.velnomex.loan.market.main.presenter.ForgetPsdPresenter;

public class BookForgetPsdActivity extends BaseActivity<ForgetPsdPresenter> implements ForgetPsdConstact.View {

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.tl_phone)
    TextInputLayout tlPhone;
    @BindView(R.id.et_user_vcode)
    EditText etUserVcode;
    @BindView(R.id.et_user_psd)
    EditText etUserPsd;
    @BindView(R.id.tl_psd)
    TextInputLayout tlPsd;
    @BindView(R.id.et_confirm_psd)
    EditText etConfirmPsd;
    @BindView(R.id.tl_confirm_psd)
    TextInputLayout tlConfirmPsd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    /**
     * Assigned only when showImageVcode inflates a dialog, so getImageVcode needs a dialog to have
     * been shown first; each new dialog replaces the reference.
     */
    private EditText etImageVcode;
    Unbinder unbinder;
    /**
     * Set by the keyboard layout listener and reset both by that listener and by the dialog's
     * dismiss handler.
     */
    private boolean isSoftKeyboardOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeYellow);
        setContentView(R.layout.activity_book_forget_psd);
        // Binding has to come before initView, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this);
        transStatus();
        initToolBar(true, "找回密码");
        initView();
    }

    @Override
    public ForgetPsdPresenter initPresenter() {
        return new ForgetPsdPresenter(this);
    }

    /**
     * Only wires clicks; both actions defer to the presenter, which can read the input it needs
     * through the getters below.
     */
    private void initView() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.register();
            }
        });
        tvVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getImageVcode();
            }
        });
    }

    @Override
    public String getVCode() {
        return etUserVcode.getText().toString();
    }

    @Override
    public String getPhone() {
        return etUserPhone.getText().toString();
    }

    @Override
    public String getPsd() {
        return etUserPsd.getText().toString();
    }

    @Override
    public void setGetCodeText(String text, boolean enbable) {
        tvVcode.setText(text);
        tvVcode.setEnabled(enbable);
    }

    @Override
    public void showImageVcode(Bitmap img) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image_vcode, null);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        etImageVcode = view.findViewById(R.id.et_image_vcode);
        Button btnImageConfirm = view.findViewById(R.id.btn_confirm);
        ivImage.setImageBitmap(img);
        // showViewDialog returns the Dialog that show() then displays; every handler below closes
        // over this final reference.
        final Dialog imageCodeDialog = new DialogUtils.Builder(mContext)
                .setView(view)
                .creat()
                .showViewDialog();
        imageCodeDialog.show();
        // This listens on the activity's decor view, not on the dialog. The layout pass in which
        // the keyboard closes dismisses the dialog.
        final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new
                                                                                           ViewTreeObserver
                                                                                           .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible frame shrinks when the keyboard covers the window, and its gap to
                // the root view's height is taken as the keyboard's size.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();

                // Example: a root height of 1920 and a visible frame of 0..1100 give 820, which is
                // over 40, so the keyboard counts as open; a later frame of 0..1880 gives 40,
                // which is under 100, so it counts as closed and the dialog is dismissed.
                int heightDifference = screenHeight - (r.bottom - r.top);

                // The two branches use different thresholds: over 40 marks the keyboard as opened,
                // and once opened, under 100 marks it as closed.
                if (!isSoftKeyboardOpened && heightDifference > 40) { // 40可根据情况灵活变通
                    isSoftKeyboardOpened = true;
                } else if (isSoftKeyboardOpened && heightDifference < 100) {
                    isSoftKeyboardOpened = false;
                    imageCodeDialog.dismiss();
                }
            }
        };
        // A new listener is added each time a dialog is shown, and the dismiss handler is the only
        // place it is removed, so every closing path has to go through dismiss().
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // Released with the dialog, which also starts the next dialog with the keyboard closed.
        imageCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isSoftKeyboardOpened = false;
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        });
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCodeDialog.dismiss();
            }
        });
        btnImageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code keeps the dialog open with a toast; otherwise getVcode is called
                // before dismiss, while the dialog is still up.
                if (TextUtils.isEmpty(etImageVcode.getText().toString())) {
                    ToastUtils.showShortToast("请输入图片验证码");
                } else {
                    presenter.getVcode();
                    imageCodeDialog.dismiss();
                }

            }
        });
    }

    @Override
    public String getImageVcode() {
        return etImageVcode.getText().toString();
    }

    @Override
    public String getComfirmPsd() {
        return etConfirmPsd.getText().toString();
    }

    @Override
    public void changeSuccess() {
        // View callback for a successful change; finishing closes this screen.
        finish();
    }
}
