/*
 * Account management screen with rows that open the rename and password-change screens, and a
 * logout button that calls SystemSettingPresenter. loginOutSuccess then rebuilds the book-keeping
 * main screen with login on top of it. The yellow theme is applied only when the stored open type
 * is "0".
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.ActivityManager;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.activity.ChangePsdActivity;
import com.velnomex.loan.market.main.activity.ChangeUserInfoActivity;
import com.velnomex.loan.market.user.constact.SystemSettingContact;
import com.velnomex.loan.market.user.presenter.SystemSettingPresenter;
import com.velnomex.loan.market.utils.Constant;

public class BookUserInfoActivity extends BaseActivity<SystemSettingPresenter> implements SystemSettingContact.view{
    @BindView(R.id.ll_change_name)
    LinearLayout llChangeName;
    @BindView(R.id.ll_change_psd)
    LinearLayout llChangePsd;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to "0", so when the preference is unset the yellow theme is used.
        String openType = SharePreUtils.getString(this,Constant.OPEN_TYPE,"0");
        if (openType.equals("0")){
            // Set before setContentView so the theme applies to the inflated layout.
            setTheme(R.style.AppThemeYellow);
        }
        setContentView(R.layout.activity_book_user_info);
        ButterKnife.bind(this);
        initToolBar(true,"账号管理");
        transStatus();
        llChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,ChangeUserInfoActivity.class));
            }
        });
        llChangePsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,ChangePsdActivity.class));
            }
        });
        btnLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loginOut();
            }
        });
    }

    @Override
    public SystemSettingPresenter initPresenter() {
        return new SystemSettingPresenter(this);
    }

    @Override
    public void loginOutSuccess() {
        // Finishes any BookKeepMainActivity tracked by ActivityManager, then starts a fresh one
        // with the login screen above it. Closing the login screen therefore returns to the new
        // main screen.
        ActivityManager.getAppInstance().finishActivity(BookKeepMainActivity.class);
        startActivity(new Intent(this,BookKeepMainActivity.class));
        startActivity(new Intent(this,BookLoginAndRegisterActivity.class));
        finish();
    }
}
