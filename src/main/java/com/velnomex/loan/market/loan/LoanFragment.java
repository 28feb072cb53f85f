/*
 * Shows a web page inside a fragment. onCreateView inflates the layout, binds the webView field
 * through ButterKnife and loads a fixed address into it. The Unbinder returned by bind is kept so
 * that onDestroyView can clear the field again. No presenter is created.
 */
package com.velnomex.loan.market.loan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.view.ProgressWebView;

public class LoanFragment extends BaseFragment {

    @BindView(R.id.web_view)
    ProgressWebView webView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Passing container with attachToRoot false lets the parent supply layout params while the
        // fragment manager does the attaching.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lona, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        // This runs only after bind, because webView is null until then.
        webView.loadUrl("http://show.lending.example/app/loan/index.html");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears webView after the base teardown, using the unbinder stored in onCreateView.
        unbinder.unbind();
    }
}
