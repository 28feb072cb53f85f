/*
 * Password-recovery screen driven by a presenter: text fields supply phone, SMS code and passwords
 * through getters, the confirm button starts the presenter's register step, and tapping the code
 * label requests an image code. showImageVcode opens a dialog with that image, whose confirm asks
 * the presenter for the phone code once an image code is typed. While the dialog is up, a layout
 * listener on the activity window tracks the soft keyboard and closes the dialog when the keyboard
 * hides; the dialog's dismiss listener removes that listener and resets the keyboard flag.
 */
package com.velnomex.loan.market.main.activity;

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

public class ForgetPsdActivity extends BaseActivity<ForgetPsdPresenter> implements ForgetPsdConstact.View {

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
     * Set only inside showImageVcode, so it stays null until the first image dialog opens and
     * afterwards points at the latest dialog's field.
     */
    private EditText etImageVcode;
    /**
     * Shared by the layout listener and the dismiss listener; it records whether the keyboard was
     * seen open during the current dialog.
     */
    private boolean isSoftKeyboardOpened;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other account screens here, the layout is fixed, with no preference-based
        // theme.
        setContentView(R.layout.activity_forget_psd);

        unbinder = ButterKnife.bind(this);
        transStatus();
        initToolBar(true,"找回密码");
        initView();
    }

    @Override
    public ForgetPsdPresenter initPresenter() {
        return new ForgetPsdPresenter(this);
    }

    private void initView(){
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.register();
            }
        });
        tvVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the code label asks the presenter for an image code; showImageVcode is
                // the View callback that displays one.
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
    public void setGetCodeText(String text,boolean enable) {
        tvVcode.setText(text);
        tvVcode.setEnabled(enable);
    }

    @Override
    public void showImageVcode(Bitmap bitmap) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image_vcode
                ,null);
        ImageView imgView = view.findViewById(R.id.iv_image);
        etImageVcode = view.findViewById(R.id.et_image_vcode);
        // This button belongs to the dialog layout and is separate from the screen's btnConfirm
        // field.
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        imgView.setImageBitmap(bitmap);
        Dialog imageCodeDialog = new DialogUtils.Builder(mContext)
                .setView(view)
                .creat().showViewDialog();

        imageCodeDialog.show();
        final ViewTreeObserver.OnGlobalLayoutListener keyboardListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        // The gap between the root height and the visible frame approximates the
                        // keyboard height: a 1920-pixel root with a 1200-pixel visible frame gives
                        // 720, which marks the keyboard open. Opening needs a gap above 40 and
                        // closing a gap below 100, and the flag decides which test applies, so
                        // with the flag set a gap of 60 counts as closed.
                        int heightDiff =
                                getWindow().getDecorView().getRootView()
                                        .getHeight() - (r.bottom - r.top);

                        if (!isSoftKeyboardOpened && heightDiff > 40) {

                            isSoftKeyboardOpened = true;
                        } else if (isSoftKeyboardOpened
                                && heightDiff < 100) {
                            isSoftKeyboardOpened = false;
                            // When the keyboard closes, the dialog is dismissed with it.
                            imageCodeDialog.dismiss();
                        }
                    }
                };
        // The listener goes on the activity window, not the dialog, so it keeps firing until the
        // dismiss listener removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // Released with the dialog, which also starts the next dialog with the keyboard closed.
        imageCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isSoftKeyboardOpened = false;
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCodeDialog.dismiss();

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty image code only shows a toast and leaves the dialog open; otherwise the
                // presenter request runs first and the dialog is dismissed after, which also
                // removes the keyboard listener.
                if(TextUtils.isEmpty(etImageVcode.getText().toString())){
                    ToastUtils.showShortToast("请输入图片验证码");
                }else {
                    presenter.getVcode(); //执行获取手机验证码操作
                    imageCodeDialog.dismiss();
                }

            }
        });
    }

    @Override
    public String getImageVcode() {
        // Precondition: showImageVcode must have run at least once, or etImageVcode is null here.
        return etImageVcode.getText().toString();
    }

    @Override
    public String getComfirmPsd() {
        return etConfirmPsd.getText().toString();
    }

    @Override
    public void changeSuccess() {
        finish();
    }
}
