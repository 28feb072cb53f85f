/*
 * Runs the system settings screen. onCreate binds the layout's views, sets up the toolbar and
 * registers this activity as the click listener. It then shows the current cache size and builds a
 * confirm dialog that is reused for each clear-cache tap. The about row opens a web page.
 * Clear-cache asks for confirmation, clears the cache and refreshes the size label. Logout only
 * asks the presenter, which calls loginOutSuccess back to move to the login screen.
 */
package com.velnomex.loan.market.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.activity.WebViewActivity;
import com.velnomex.loan.market.main.activity.LoginAndRegisterActivity;
import com.velnomex.loan.market.user.constact.SystemSettingContact;
import com.velnomex.loan.market.user.presenter.SystemSettingPresenter;
import com.velnomex.loan.market.utils.DataCleanManager;

//系统设置
public class SystemSettingActivity extends BaseActivity<SystemSettingPresenter> implements SystemSettingContact.view, View.OnClickListener {
    @BindView(R.id.tx_about)
    TextView txAbout;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    /**
     * Built once in initLisntener and reused on every clear-cache tap, so it must exist before the
     * first click arrives.
     */
    private DialogUtils dialogUtils;

    @Override
    public SystemSettingPresenter initPresenter() {
        // The presenter gets this activity as its view so that it can call loginOutSuccess back
        // after logging out.
        return new SystemSettingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout; a missing id makes the binding throw.
        ButterKnife.bind(this);
        transStatus();
        initToolBar(true, "系统设置");
        // Uses the bound fields, so it has to run after ButterKnife.bind.
        initLisntener();
    }

    private void initLisntener() {
        // Fills the cache label as soon as the screen opens.
        setCacheSize();
        llAbout.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        dialogUtils = new DialogUtils.Builder(mContext).setTitle("提示").setContent("确定清除缓存").creat();
    }

    /**
     * If computing the size throws, the label falls back to "0MB" so the screen still shows a
     * value.
     */
    private void setCacheSize() {
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            tvCacheSize.setText("0MB");
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", "http://show.app-site.example/app/cell/index.html"));
                break;
            case R.id.btn_login_out:
                // Only a request; navigation happens later in loginOutSuccess when the presenter
                // reports success.
                presenter.loginOut();
                break;
            case R.id.ll_clear_cache:
                // The left button only closes the dialog; the right one dismisses it, clears the
                // cache, shows a toast and recomputes the label.
                dialogUtils.showDialog(new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClickListener(Dialog dialog) {
                        dialog.dismiss();
                        DataCleanManager.clearAllCache(mContext);
                        ToastUtils.showShortToast("清除成功");
                        // Re-reads the size after clearing so the label shows what is left rather
                        // than the old total.
                        setCacheSize();
                    }
                });
                break;
        }
    }

    @Override
    public void loginOutSuccess() {
        startActivity(new Intent(this, LoginAndRegisterActivity.class));
        // Finishing removes the settings screen, so back from the login screen does not return
        // here.
        finish();
    }
}
