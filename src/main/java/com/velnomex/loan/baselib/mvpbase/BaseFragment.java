package com.velnomex.loan.baselib.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velnomex.loan.market.R;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    /**
     * May return null for a fragment without a presenter.
     */
    public abstract P initPresenter();

    /**
     * Called each time the fragment becomes visible to the user with its view created: on resume
     * while visible, and when a ViewPager makes a resumed page the current one.
     */
    protected void visibleToUser() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            visibleToUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            visibleToUser();
        }
    }

    public void initToolBar(View view, String title) {
        ((TextView) view.findViewById(R.id.tool_bar_title)).setText(title);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoadingDialog(msg);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
