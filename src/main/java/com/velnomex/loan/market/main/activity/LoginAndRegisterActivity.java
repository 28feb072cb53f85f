package com.velnomex.loan.market.main.activity;

import android.support.v4.app.Fragment;

import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookLoginAndRegisterActivity;
import com.velnomex.loan.market.main.fragment.LoginFragment;
import com.velnomex.loan.market.main.fragment.RegisterFragment;

import java.util.List;

/**
 * The loan side's login and register screen: the bookkeeping one in the app's own theme, with the
 * loan side's pages.
 */
public class LoginAndRegisterActivity extends BookLoginAndRegisterActivity {
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_login_register);
    }

    @Override
    protected void addPages(List<Fragment> pages) {
        pages.add(new LoginFragment());
        pages.add(new RegisterFragment());
    }
}
