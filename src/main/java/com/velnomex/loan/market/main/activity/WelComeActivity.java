/*
 * Shows a full-screen welcome page with one text view. The view displays text pushed by
 * WelcomPresenter and, when tapped, asks that presenter to decide where to go next. The presenter
 * answers by calling one of the start methods or complect. Each of these opens one screen and
 * finishes this activity, so the welcome page leaves the back stack.
 */
package com.velnomex.loan.market.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.main.constact.MainConstact;
import com.velnomex.loan.market.main.presenter.WelcomPresenter;

public class WelComeActivity extends BaseActivity<WelcomPresenter> implements MainConstact.WelcomView{
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is attached, so the page is drawn over the status
        // bar area from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Binding must come after setContentView, because tvJump is looked up among the window's
        // views and is used on the next line.
        ButterKnife.bind(this);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setStartType();
            }
        });
    }

    @Override
    public WelcomPresenter initPresenter() {
        return new WelcomPresenter(this);
    }

    @Override
    public void complect() {
        // Opens the same screen as startLonaActivity.
        startActivity(new Intent(mContext,LonaMainActivity.class));
        finish();
    }



    @Override
    public void showText(String text) {
        tvJump.setText(text);
    }

    @Override
    public void startNewsActivity() {
        startActivity(new Intent(mContext,MainActivity.class));
        finish();
    }

    @Override
    public void startLonaActivity() {
        startActivity(new Intent(mContext,LonaMainActivity.class));
        finish();
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(mContext,LoginAndRegisterActivity.class));
        finish();
    }

    @Override
    public void startBookActivity() {
        startActivity(new Intent(mContext,BookKeepMainActivity.class));
        finish();
    }
}
