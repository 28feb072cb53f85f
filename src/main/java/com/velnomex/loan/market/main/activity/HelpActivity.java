/*
 * Activity half of the help screen: it supplies the requested type and a context to HelpPresenter
 * and puts the returned text into tv_des.
 */
package com.velnomex.loan.market.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.constact.HelpConstact;
import com.velnomex.loan.market.main.presenter.HelpPresenter;
import com.velnomex.loan.market.utils.Constant;

/**
 * Shows the server's text of the type named by the "titleName" extra ("注册协议", "帮助中心"), under
 * that title.
 */
public class HelpActivity extends BaseActivity<HelpPresenter> implements HelpConstact.View {
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unset OPEN_TYPE reads as "0", so the yellow theme is the default. It is applied
        // before setContentView so the layout inflates with it.
        if (SharePreUtils.getString(this, Constant.OPEN_TYPE, "0").equals("0")) {
            setTheme(R.style.AppThemeYellow);
        }
        setContentView(R.layout.activity_brief_introduction);
        initToolBar(true, getType());
        tvContent = findViewById(R.id.tv_des);
        // Runs after tvContent is found, because showInfo writes into it.
        presenter.getDataInfo();
    }

    @Override
    public HelpPresenter initPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    public String getType() {
        // Null when the extra is missing; both the toolbar title and the help request use this
        // value.
        return getIntent().getStringExtra("titleName");
    }

    @Override
    public void showInfo(String content) {
        tvContent.setText(content);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
