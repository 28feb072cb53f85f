/*
 * Supplies TabHostActivity's four pages: the new home page, the entrance page with an empty
 * argument, the news page and the user center.
 */
package com.velnomex.loan.market.main.activity;

import android.support.v4.app.Fragment;

import com.velnomex.loan.market.loan.fragment.LonaEntranceFragment;
import com.velnomex.loan.market.loan.fragment.NewLonaHomeFragment;
import com.velnomex.loan.market.news.fragment.MainFragment;
import com.velnomex.loan.market.user.fragment.UserCenterFragment;

/**
 * The loan app's main screen.
 */
public class LonaMainActivity extends TabHostActivity {
    @Override
    protected Fragment[] getPages() {
        // The order must match the tab children and the icon arrays in TabHostActivity.
        return new Fragment[]{new NewLonaHomeFragment(), LonaEntranceFragment.newInstance(""),
                new MainFragment(), UserCenterFragment.newInstance()};
    }
}
