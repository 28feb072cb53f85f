/*
 * Runs the "我的" user-center tab. onCreateView inflates and binds the layout and registers the row
 * listeners. Each visibleToUser callback asks the presenter for user info, which answers through
 * showUserInfoData, showDefault or showNotLogin; each of these sets the name label. That label
 * doubles as the login state. While it reads "未登录", any tap that reaches onClick opens the login
 * screen instead of its target. The help row has its own listener and skips that check.
 */
package com.velnomex.loan.market.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookUserInfoActivity;
import com.velnomex.loan.market.main.activity.ChangePsdActivity;
import com.velnomex.loan.market.main.activity.HelpActivity;
import com.velnomex.loan.market.main.activity.LoginAndRegisterActivity;
import com.velnomex.loan.market.news.activity.NewsCollectionListActivity;
import com.velnomex.loan.market.user.activity.SystemSettingActivity;
import com.velnomex.loan.market.user.bean.UserInfoBean;
import com.velnomex.loan.market.user.constact.UserCenterConstact;
import com.velnomex.loan.market.user.presenter.UserCenterPresenter;

public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterConstact.view, View.OnClickListener {
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_system_setting)
    LinearLayout llSystemSetting;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.ll_change_psd)
    LinearLayout llChangePsd;
    @BindView(R.id.ll_help_center)
    LinearLayout llHelpCenter;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    private Unbinder unbinder;
    /**
     * 清除
     */
    private DialogUtils dialogUtils;
    @BindView(R.id.tx_user_info)
    TextView txUserInfo;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    /**
     * Passes an empty argument bundle, so the fragment reads no arguments.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework attaches the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_center_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        initToolBar(view, "我的");
        initLisntener();
        return view;
    }


    private void initLisntener() {
        llUserInfo.setOnClickListener(this);
        // Its own listener keeps the help center reachable while logged out, because the login
        // check in onClick never sees this tap.
        llHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HelpActivity.class).putExtra("titleName", "帮助中心"));
            }
        });
        tvUserName.setOnClickListener(this);
        llChangePsd.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llSystemSetting.setOnClickListener(this);
        dialogUtils = new DialogUtils.Builder(getContext())
                .setTitle("提示").setContent("确定清除缓存")
                .creat();
    }

    @Override
    protected void visibleToUser() {
        // Calls the parent first, then requests fresh user info; the reply comes back through the
        // show* methods.
        super.visibleToUser();
        presenter.getUserInfo();
    }

    @Override
    public void onClick(View view) {
        // The label text acts as the login flag. For example, with "未登录" shown, tapping the
        // change-password row opens the login screen and returns before the switch.
        String name = tvUserName.getText().toString();
        if ("未登录".equals(name)) {
            startActivity(new Intent(getContext(), LoginAndRegisterActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user_info:
                startActivity(new Intent(getContext(), BookUserInfoActivity.class));
                break;
            case R.id.ll_change_psd:
                startActivity(new Intent(getContext(), ChangePsdActivity.class));
                break;
            case R.id.tv_user_name:
                if ("未登录".equals(tvUserName.getText().toString())) {
                    startActivity(new Intent(getContext(), LoginAndRegisterActivity.class));
                }
                break;
            case R.id.ll_my_collection:
                startActivity(new Intent(getContext(), NewsCollectionListActivity.class));
                break;
            case R.id.ll_system_setting:
                startActivity(new Intent(getContext(),SystemSettingActivity.class));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. Nothing may touch the views after this, and a second unbind
        // would throw.
        unbinder.unbind();
    }

    @Override
    public UserCenterPresenter initPresenter() {
        return new UserCenterPresenter(this);
    }


    @Override
    public void showDefault() {
        // Shows the stored "loginId" as the name. If none is stored it falls back to "未登录", so
        // later taps still redirect to login.
        String name = SharePreUtils.getString(mContext, "loginId", "未登录");
        tvUserName.setText(name);
        setVisible();

    }

    @Override
    public void showUserInfoData(UserInfoBean.ResultBean data) {
            // Replaces only the name and leaves row visibility as it was.
            tvUserName.setText(data.getName());
    }
    /**
     * Only ever shows these three rows; no method here hides them again.
     */
    private void setVisible(){
        llUserInfo.setVisibility(View.VISIBLE);
        llChangePsd.setVisibility(View.VISIBLE);
        llSystemSetting.setVisibility(View.VISIBLE);
    }
    @Override
    public void showNotLogin() {
        // Sets the exact text that onClick compares against to send taps to the login screen.
        tvUserName.setText("未登录");
    }
}
