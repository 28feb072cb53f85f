/*
 * Login screen for the bookkeeping section. It prefills the form from shared preferences, forwards
 * each login tap to a LoginPresenter, and on success opens the bookkeeping main screen and
 * finishes the current activity. The view exposes the typed account and password through
 * getAccount and getPassWord, and loginSuccess is its completion callback.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velnomex.loan.market.bookkeep.activity.BookForgetPsdActivity;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.main.constact.LoginConstact;
import com.velnomex.loan.market.main.presenter.LoginPresenter;
import com.velnomex.loan.market.utils.Constant;

public class BookLoginFragment extends BaseFragment<LoginPresenter> implements LoginConstact.View {

  @BindView(R.id.tl_phone) TextInputLayout tlPhone;
  @BindView(R.id.et_user_phone) EditText etUserPhone;
  @BindView(R.id.tl_password) TextInputLayout tlPassword;
  @BindView(R.id.et_user_psd) EditText etUserPsd;
  @BindView(R.id.btn_login) Button btnLogin;
  Unbinder unbinder;
  @BindView(R.id.tv_forget_psd) TextView tvForgetPsd;

  @Override public LoginPresenter initPresenter() {
    return new LoginPresenter(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.fragment_book_login, container, false);
    unbinder = ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    // The stored login flag decides what is prefilled. With the flag set, both phone and password
    // are restored; otherwise only the phone is. An empty stored value leaves its field blank.
    String password = SharePreUtils.getString(this.getContext(), "password", "");
    String loginId = SharePreUtils.getString(this.getContext(), "loginId", "");
    boolean isLogin = SharePreUtils.getBoolean(this.getContext(), Constant.SP_IS_LOGIN, false);
    if (isLogin) {
      if (!TextUtils.isEmpty(loginId)) {
        etUserPhone.setText(loginId);
        // Moves the cursor to the end of the restored text so that typing appends to it.
        etUserPhone.setSelection(etUserPhone.length());
      }
      if (!TextUtils.isEmpty(password)) {
        etUserPsd.setText(password);
        etUserPsd.setSelection(etUserPsd.length());
      }
    } else {
      if (!TextUtils.isEmpty(loginId)) {
        etUserPhone.setText(loginId);
        etUserPhone.setSelection(etUserPhone.length());
      }
    }
    btnLogin.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The presenter is called on each tap. The field values are not captured here but come
        // through getAccount and getPassWord, so edits made after prefilling are what they return.
        presenter.login();
      }
    });
    tvForgetPsd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(mContext, BookForgetPsdActivity.class));
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the view references bound in onCreateView.
    unbinder.unbind();
  }

  @Override public String getAccount() {
    // Returns the raw text without trimming; an empty field gives an empty string.
    return etUserPhone.getText().toString();
  }

  @Override public String getPassWord() {
    return etUserPsd.getText().toString();
  }

  @Override public void loginSuccess() {
    startActivity(new Intent(mContext, BookKeepMainActivity.class));
    // Finishing the host activity removes it from the back stack, so pressing back from the main
    // screen does not return to this login screen.
    getActivity().finish();
  }
}
