/*
 * Registration form fragment. The confirm button calls RegisterPresenter.register, and the
 * get-code text asks the presenter for an image code. That image comes back through showImageVcode
 * and is shown in a dialog. Confirming a non-empty entry there calls presenter.getVcode, and the
 * presenter can then set the get-code text through setGetCodeText. The dialog also closes when the
 * soft keyboard goes from open to closed, which isSoftKeyboardOpened tracks. On registerSuccess
 * the form is cleared and a registerSuccess broadcast is sent.
 */
package com.velnomex.loan.market.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.activity.HelpActivity;
import com.velnomex.loan.market.main.constact.RegisterConstact;
import com.velnomex.loan.market.main.presenter.RegisterPresenter;

public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterConstact.View {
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
    Unbinder unbinder;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Root of the inflated layout. showImageVcode declares its own local view, so the dialog
     * layout never replaces this one.
     */
    private android.view.View view;
    /**
     * Points at the EditText of the most recent image-code dialog. It is null until showImageVcode
     * first runs and keeps its value after that dialog closes.
     */
    private EditText etImageVcode;
    /**
     * True while the keyboard listener has seen the keyboard open; reset on every dialog
     * dismissal.
     */
    private boolean isSoftKeyboardOpened;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        btnConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                presenter.register();
            }
        });
        tvVcode.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                presenter.getImageVcode();
            }
        });
        tvAgreement.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens HelpActivity with a titleName extra.
                startActivity(new Intent(getContext(), HelpActivity.class).putExtra("titleName","注册协议"));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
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
    public void setGetCodeText(String str, boolean isEnable) {
        tvVcode.setText(str);
        // Colour and enabled state both follow isEnable, so a disabled get-code text is also
        // greyed out and ignores taps.
        if(isEnable){
            tvVcode.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            tvVcode.setTextColor(getResources().getColor(R.color.textGray));
        }
        tvVcode.setEnabled(isEnable);
    }

    @Override
    public void showImageVcode(Bitmap bitmap) {
        android.view.View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_vcode, null);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        // Stored in the field so getImageVcode can read this dialog's entry, even after the dialog
        // closes.
        etImageVcode = view.findViewById(R.id.et_image_vcode);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        iv_image.setImageBitmap(bitmap);
        Dialog imageCodeDialog = new DialogUtils.Builder(getContext())
                .setView(view).creat().showViewDialog();
        imageCodeDialog.show();
        // Dismiss the dialog once the soft keyboard is closed
        final android.view.View decorView = getActivity().getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Root height minus the visible frame's height. For example, root 1920 with a
                // visible frame from 0 to 1200 gives 720, which marks the keyboard open. A later
                // frame from 0 to 1900 gives 20, which is under 100 and dismisses the dialog.
                int keyboarHeight = decorView.getRootView().getHeight() - (r.bottom - r.top);
                // Opening needs more than 40 and closing needs under 100. Dismissal happens only
                // after an opening was seen, so the dialog stays up if the keyboard was never
                // raised.
                if (!isSoftKeyboardOpened && keyboarHeight > 40) {
                    isSoftKeyboardOpened = true;
                } else if (isSoftKeyboardOpened && keyboarHeight < 100) {
                    isSoftKeyboardOpened = false;
                    imageCodeDialog.dismiss();
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // Released with the dialog, which also starts the next dialog with the keyboard closed.
        imageCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isSoftKeyboardOpened = false;
                // Without this removal, each shown dialog would leave a listener on the activity's
                // decor view that keeps firing.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        });
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                   imageCodeDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // An empty entry keeps the dialog open and only shows a toast.
                if(TextUtils.isEmpty(etImageVcode.getText().toString())){
                    ToastUtils.showShortToast("请输入图片验证码");
                    return;
                }
                // The presenter is asked for the code before the dialog is dismissed; the
                // dismissal then removes the keyboard listener.
                presenter.getVcode();
                imageCodeDialog.dismiss();
            }
        });
    }
    @Override
    public String getImageVcode() {
        // Reads the entry of the latest image-code dialog, so showImageVcode must have run at
        // least once.
        return etImageVcode.getText().toString();
    }

    @Override
    public String getComfirmPsd() {
        return etConfirmPsd.getText().toString();
    }

    @Override
    public void registerSuccess() {
        // Clears the four form fields but leaves the agreement checkbox and the last image-code
        // entry as they are.
        etUserPhone.setText("");
        etUserVcode.setText("");
        etUserPsd.setText("");
        etConfirmPsd.setText("");
        // Sent as an implicit broadcast with action registerSuccess, so only receivers registered
        // for that action react.
        Intent intent = new Intent("registerSuccess");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public boolean getIsCheck() {
        return cbAgree.isChecked();
    }
}
