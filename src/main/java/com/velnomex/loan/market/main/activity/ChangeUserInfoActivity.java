/*
 * Nickname-change screen: it picks a layout and theme from the same OPEN_TYPE preference as the
 * password screen, binds the name field and confirm button, and hands the confirm tap to its
 * presenter, which reads the name through getUserName; changeSuccess finishes the activity.
 */
package com.velnomex.loan.market.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.constact.ChangeUserInfoConstact;
import com.velnomex.loan.market.main.presenter.ChangeUserInfoPresenter;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.view.DelEditText;

public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter> implements ChangeUserInfoConstact.View {

    @BindView(R.id.et_user_name)
    DelEditText etUserName;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public ChangeUserInfoPresenter initPresenter() {
        return new ChangeUserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "0" or an absent value selects the yellow theme, set before the layout is inflated;
        // other values use the standard layout.
        if(SharePreUtils.getString(this,Constant.OPEN_TYPE,"0").equals("0")){
            setTheme(R.style.AppThemeYellow);
            setContentView(R.layout.activity_change_user_info_yellow);
        }else {
            setContentView(R.layout.activity_change_user_info);
        }
        ButterKnife.bind(this);
        transStatus();
        initToolBar(true,"修改昵称");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is not passed here; the presenter pulls it through getUserName.
                presenter.changeUserName();
            }
        });
    }

    @Override
    public void changeSuccess() {
        finish();
    }

    @Override
    public String getUserName() {
        // Returns the raw text, empty if nothing was typed.
        return etUserName.getText().toString();
    }
}
