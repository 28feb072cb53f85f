/*
 * Supplies TabHostActivity's four pages, with LoanFragment's web page second, between the older
 * home page and the news page.
 */
package com.velnomex.loan.market.main.activity;

import android.support.v4.app.Fragment;

import com.velnomex.loan.market.loan.LoanFragment;
import com.velnomex.loan.market.loan.fragment.LonaHomeFragment;
import com.velnomex.loan.market.news.fragment.MainFragment;
import com.velnomex.loan.market.user.fragment.UserCenterFragment;

/**
 * The older loan main screen, with the loan web page.
 */
public class MainActivity extends TabHostActivity {
    @Override
    protected Fragment[] getPages() {
        // The page at index i here is shown under tab child i.
        return new Fragment[]{new LonaHomeFragment(), new LoanFragment(), new MainFragment(),
                UserCenterFragment.newInstance()};
    }
}
