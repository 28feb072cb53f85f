/*
 * Login form fragment that prefills saved values from SharePreUtils and hands a tap on the login
 * button to LoginPresenter. It exposes the typed entries through getAccount and getPassWord. On
 * loginSuccess it opens LonaMainActivity and finishes the host activity. Views are bound in
 * onCreateView and released in onDestroyView, so the getters work only between those two calls.
 */
package com.velnomex.loan.market.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.activity.ForgetPsdActivity;
import com.velnomex.loan.market.main.activity.LonaMainActivity;
import com.velnomex.loan.market.main.constact.LoginConstact;
import com.velnomex.loan.market.main.presenter.LoginPresenter;
import com.velnomex.loan.market.utils.Constant;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginConstact.View {
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_psd)
    EditText etUserPsd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tl_phone)
    TextInputLayout tlPhone;
    @BindView(R.id.tl_password)
    TextInputLayout tlPassword;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    /**
     * Set in onCreateView; onDestroyView uses it to clear the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens before initView because initView writes to the bound fields.
        android.view.View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        String password = SharePreUtils.getString(getContext(),"password","");
        String loginId = SharePreUtils.getString(getContext(),"loginId","");
        // With the login flag set, both saved values are restored; otherwise only loginId is, and
        // the password field stays empty. Empty strings from missing keys are skipped. For
        // example, a stored loginId with no flag fills only the phone field.
        boolean isLogin = SharePreUtils.getBoolean(getContext(),Constant.SP_IS_LOGIN,false);
        if(isLogin){
            if(!TextUtils.isEmpty(loginId)){
                etUserPhone.setText(loginId);
                // Moves the cursor to the end of the restored text.
                etUserPhone.setSelection(etUserPhone.length());
            }
            if(!TextUtils.isEmpty(password)){
                etUserPsd.setText(password);
                etUserPsd.setSelection(etUserPsd.length());
            }
        }else{
            if(!TextUtils.isEmpty(loginId)) {
                etUserPhone.setText(loginId);
                etUserPhone.setSelection(etUserPhone.length());
            }
        }
        btnLogin.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                presenter.login();
            }
        });
        tvForgetPsd.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(mContext, ForgetPsdActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so getAccount and getPassWord must not be called after this.
        unbinder.unbind();
    }

    @Override
    public String getAccount() {
        return etUserPhone.getText().toString();
    }

    @Override
    public String getPassWord() {
        return etUserPsd.getText().toString();
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(mContext, LonaMainActivity.class));
        // Finishing the host activity keeps the login screen out of the back stack once
        // LonaMainActivity is shown.
        getActivity().finish();
    }
}
