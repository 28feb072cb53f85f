/*
 * Base MVP screen. On creation it registers itself with ActivityManager and asks the subclass for
 * its presenter, and on destruction it undoes all of that. It owns one lazily made progress
 * dialog, which BaseFragment reaches through BaseView, and a CompositeDisposable for subscriptions
 * tied to the screen's lifetime.
 */
package com.velnomex.loan.baselib.mvpbase;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnomex.loan.baselib.utils.ActivityManager;
import com.velnomex.loan.market.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;
    protected Context mContext;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Made on the first showLoadingDialog call and reused after that, so repeated calls change the
     * message of one dialog instead of stacking new ones.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getAppInstance().addActivity(this);
        presenter = initPresenter();
    }

    /**
     * May return null for a screen without a presenter.
     */
    public abstract P initPresenter();

    /**
     * Sets up the layout's tool_bar with its tool_bar_title; the back arrow finishes the screen.
     */
    public Toolbar initToolBar(boolean isBackTrue, String title) {
        // Needs the current layout to contain tool_bar and tool_bar_title, so setContentView must
        // come first; a missing view ends in a NullPointerException.
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Blanked so the action bar shows no title of its own; the text goes to tool_bar_title
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText(title);
        if (isBackTrue) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return toolbar;
    }

    /**
     * Translucent status bar.
     */
    protected void transStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Taps outside do not close it, but the back key still can, since cancelable keeps its
            // default.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog window is not left open on a destroyed activity.
        dismissLoadingDialog();
        // After dispose, any Disposable later passed to addDisposable is disposed at once instead
        // of kept.
        disposables.dispose();
        if (presenter != null) {
            presenter.detach();
        }
        ActivityManager.getAppInstance().removeActivity(this);
        super.onDestroy();
    }
}
