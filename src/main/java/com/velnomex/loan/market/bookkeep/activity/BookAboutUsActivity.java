/*
 * Static about screen: it sets the yellow theme before inflating, so the layout picks up that
 * theme, then shows a titled toolbar.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.os.Bundle;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.market.R;

public class BookAboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeYellow);
        setContentView(R.layout.activity_book_about_us);
        initToolBar(true, "关于我们");
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }
}
