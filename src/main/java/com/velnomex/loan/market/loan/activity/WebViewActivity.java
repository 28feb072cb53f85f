/*
 * Opens one web page, whose address comes from the "url" Intent extra, in a ProgressWebView under
 * a toolbar with a fixed title. No presenter is used.
 */
package com.velnomex.loan.market.loan.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.view.ProgressWebView;

public class WebViewActivity extends BaseActivity{

    @BindView(R.id.web_view)
    ProgressWebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // bind runs before initData so that webView is set when the page is loaded.
        transStatus();
        initToolBar(true,"关于我们");
        initData();
    }

    private void initData() {
        // The caller must supply a "url" extra, which is loaded exactly as given.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
