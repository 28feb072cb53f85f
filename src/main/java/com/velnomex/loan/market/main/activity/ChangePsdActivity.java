/*
 * Password-change screen: it chooses between two layouts from a stored preference, binds its
 * views, and passes the confirm tap to its presenter. The presenter works against the
 * ChangePsdConstact.View methods here, which return the old, new and confirmation passwords as
 * plain strings, and changeSuccess closes the screen.
 */
package com.velnomex.loan.market.main.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.constact.ChangePsdConstact;
import com.velnomex.loan.market.main.presenter.ChangePsdPresenter;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.view.DelEditText;

public class ChangePsdActivity extends BaseActivity<ChangePsdPresenter> implements ChangePsdConstact.View{

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_old_psd)
    DelEditText etOldPsd;
    @BindView(R.id.tl_phone)
    TextInputLayout tlPhone;
    @BindView(R.id.et_user_psd)
    DelEditText etUserPsd;
    @BindView(R.id.tl_psd)
    TextInputLayout tlPsd;
    @BindView(R.id.et_confirm_psd)
    DelEditText etConfirmPsd;
    @BindView(R.id.tl_confirm_psd)
    TextInputLayout tlConfirmPsd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.ll_view)
    LinearLayout llView;

    @Override
    public ChangePsdPresenter initPresenter() {
        return new ChangePsdPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An OPEN_TYPE of "0", which is also the default when nothing is stored, selects the
        // yellow theme and layout; any other value keeps the standard layout. setTheme comes
        // before setContentView so the layout inflates with that theme.
        if(SharePreUtils.getString(this,Constant.OPEN_TYPE,"0").equals("0")){
            setTheme(R.style.AppThemeYellow);
            setContentView(R.layout.activity_change_psd_yellow);
        }else {
            setContentView(R.layout.activity_change_psd);
        }
        // Binding has to follow setContentView, since the annotated fields are looked up in the
        // layout just inflated.
        ButterKnife.bind(this);
        initToolBar(true,"修改密码");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only triggers the presenter; the entered values are read back through the
                // getters below.
                presenter.changePsd();
            }
        });
    }

    @Override
    public void changeSuccess() {
        finish();
    }

    @Override
    public String getOldPsd() {
        return etOldPsd.getText().toString();
    }

    @Override
    public String getPsd() {
        return etUserPsd.getText().toString();
    }

    @Override
    public String getComfirmPsd() {
        // Returns the raw field text, an empty string when nothing was typed; comparing it with
        // getPsd is left to the caller.
        return etConfirmPsd.getText().toString();
    }
}
