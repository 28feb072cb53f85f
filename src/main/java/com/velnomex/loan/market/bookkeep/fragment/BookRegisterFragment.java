/*
 * Registration screen that collects a phone number, a verification code, a password with its
 * confirmation and an agreement checkbox, and hands the work to RegisterPresenter through the
 * RegisterConstact.View callbacks. The presenter reads field values through the getters and pushes
 * back code-label text, an image captcha bitmap and the success signal. Tapping the code label
 * starts the captcha step, and the captcha dialog's confirm then asks the presenter for the code,
 * so getImageVcode has an input to read only after showImageVcode has run. Views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.velnomex.loan.market.bookkeep.fragment;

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
import android.view.View;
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

public class BookRegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterConstact.View {
    private View view;
    Unbinder unbinder;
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
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Tracks whether the soft keyboard is up while a captcha dialog is showing, and is reset to
     * false whenever that dialog is dismissed.
     */
    private boolean isSoftKeyboardOpened;
    /**
     * Input of the most recently built captcha dialog; it stays null until showImageVcode runs and
     * is replaced by each new dialog.
     */
    private EditText etImageVcode;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses mContext from the base class rather than the given inflater; attachToRoot is false
        // because the fragment manager adds the view to container itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_book_register, container, false);
        // Binding must come before initView, which dereferences the bound views; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads the inputs and the agreement state through the getters
                // below.
                presenter.register();
            }
        });
        tvVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the image-captcha step; showImageVcode is the view callback that displays
                // the captcha.
                presenter.getImageVcode();

            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HelpActivity with the agreement title passed as the titleName extra.
                startActivity(new Intent(getContext(), HelpActivity.class).putExtra("titleName", "注册协议"));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView binds a new view.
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
    public boolean getIsCheck() {
        return cbAgree.isChecked();
    }

    @Override
    public String getPsd() {
        return etUserPsd.getText().toString();
    }

    @Override
    public void setGetCodeText(String time, boolean canGetCode) {
        tvVcode.setText(time);
        if (canGetCode) {
            tvVcode.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else {
            tvVcode.setTextColor(getResources().getColor(R.color.textGray));
        }
        tvVcode.setEnabled(canGetCode);
    }

    @Override
    public void showImageVcode(Bitmap bitmap) {
        // Inflated with no parent because the view becomes the dialog's content.
        View viewImageCode = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_vcode, null);
        ImageView ivImage = viewImageCode.findViewById(R.id.iv_image);
        etImageVcode = viewImageCode.findViewById(R.id.et_image_vcode);
        Button btnConfirm = viewImageCode.findViewById(R.id.btn_confirm);
        ivImage.setImageBitmap(bitmap);

        final Dialog imageCodeDialog = new DialogUtils.Builder(getContext())
                .setView(viewImageCode)
                .creat()
                .showViewDialog();
        imageCodeDialog.show();
        // The decor view's visible frame shrinks when the soft keyboard appears, so the gap
        // between root height and visible height measures the keyboard.
        final View decorView = getActivity().getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                decorView.getWindowVisibleDisplayFrame(r);
                // Example: root height 1920 with a visible frame from 0 to 1100 gives heightDiff
                // 820, which marks the keyboard open; when the frame returns to 1920 the
                // difference drops to 0, below 100, and the dialog closes.
                int heightDiff = decorView.getRootView().getHeight() - (r.bottom - r.top);
                if (!isSoftKeyboardOpened && heightDiff > 40) { // if more than 40 means keyboard is open
                    isSoftKeyboardOpened = true;
                } else if (isSoftKeyboardOpened && heightDiff < 100) { // if less than 100 means keyboard is closed
                    isSoftKeyboardOpened = false;
                    // Hiding the keyboard also closes the dialog.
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
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        });

        // Cancel only dismisses; the dismiss listener then removes the layout listener.
        viewImageCode.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCodeDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty captcha keeps the dialog open with a toast; otherwise the presenter is
                // asked for the verification code, and it can read the captcha text through
                // getImageVcode, before the dialog closes.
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
    public void registerSuccess() {
        //注册成功清空数据
        etUserPhone.setText("");
        etUserVcode.setText("");
        etUserPsd.setText("");
        etConfirmPsd.setText("");
        Intent intent = new Intent("registerSuccess");
        getActivity().sendBroadcast(intent);
    }
}
