/*
 * Shows the signed-in user's name on the "mine" page and routes taps to login, profile, guide,
 * feedback, about-us and a customer-service call dialog. Whenever the fragment becomes visible it
 * asks UserCenterPresenter for user info. The presenter answers through one of three view
 * callbacks, and each one writes the name label. That label text then acts as the login state:
 * several click handlers compare it with the not-logged-in placeholder to choose between the login
 * screen and the user-info screen. Views must be bound in onCreateView before the listeners are
 * attached, and they are unbound in onDestroyView.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.velnomex.loan.market.bookkeep.activity.BookAboutUsActivity;
import com.velnomex.loan.market.bookkeep.activity.BookLoginAndRegisterActivity;
import com.velnomex.loan.market.bookkeep.activity.BookUserInfoActivity;
import com.velnomex.loan.market.bookkeep.activity.FeedBackActivity;
import com.velnomex.loan.market.bookkeep.activity.UserGuideActivity;
import com.velnomex.loan.market.user.bean.UserInfoBean;
import com.velnomex.loan.market.user.constact.UserCenterConstact;
import com.velnomex.loan.market.user.presenter.UserCenterPresenter;

public class MineFragment extends BaseFragment<UserCenterPresenter>
        implements UserCenterConstact.view, View.OnClickListener {

    @BindView(R.id.ll_account_manager)
    LinearLayout llAccountManager;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to clear the
     * bound fields.
     */
    Unbinder unbinder;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_book_keep_mine, container, false);
        // Binding has to come before initListener(), since every listener setup dereferences a
        // bound field.
        unbinder = ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    private void initListener() {
        tvUserName.setOnClickListener(this);
        llAccountManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the label text rather than from preferences, so this is
                // correct only after showDefault, showNotLogin or showUserInfoData has set the
                // label.
                if ("未登录".equals(tvUserName.getText().toString())) {
                    startActivity(new Intent(getContext(), BookLoginAndRegisterActivity.class));
                } else {
                    startActivity(new Intent(mContext, BookUserInfoActivity.class));
                }
            }
        });
        // Same routing as the account-manager row, so the head image and that row always lead to
        // the same screen.
        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("未登录".equals(tvUserName.getText().toString())) {
                    startActivity(new Intent(getContext(), BookLoginAndRegisterActivity.class));
                } else {
                    startActivity(new Intent(mContext, BookUserInfoActivity.class));
                }

            }
        });
        llGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserGuideActivity.class));
            }
        });
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FeedBackActivity.class));
            }
        });
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BookAboutUsActivity.class));
            }
        });
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same number fills the dialog content and the tel: URI, so both always show
                // one value.
                final String phoneNumber = "0000-55501234";
                new DialogUtils.Builder(mContext)
                        .setTitle("联系客服")
                        .setLeftText("取消")
                        .setRightText("呼叫")
                        .setContent(phoneNumber)
                        .creat()
                        .showDialog(new DialogUtils.NomalDialogListener() {
                            @Override
                            public void leftClickListener(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void rightClickListener(Dialog dialog) {
                                //拨打电话
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));//跳转到拨号界面，同时传递电话号码
                                startActivity(dialIntent);
                                // The dialog is dismissed only after the dial activity has been
                                // started.
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // Runs each time the page becomes visible, so the name label is refreshed after the user
        // logs in or out on another screen.
        presenter.getUserInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the single bind in onCreateView, because the binder throws if unbind runs
        // twice.
        unbinder.unbind();
    }

    @Override
    public UserCenterPresenter initPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public void showDefault() {
        // With no stored "loginId" the placeholder is shown, and the label-based checks then send
        // taps to the login screen.
        String userName = SharePreUtils.getString(mContext, "loginId", "未登录");

        tvUserName.setText(userName);
    }

    @Override
    public void showUserInfoData(UserInfoBean.ResultBean userInfo) {
        // Shows the name from the presenter's user info; any text other than the placeholder
        // counts as logged in for the click handlers.
        tvUserName.setText(userInfo.getName());

    }

    @Override
    public void showNotLogin() {
        tvUserName.setText("未登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_name:
                // Only the logged-out case does anything; a logged-in user tapping the name stays
                // here, unlike taps on the head image or the account row.
                if ("未登录".equals(tvUserName.getText().toString())) {
                    startActivity(new Intent(getContext(), BookLoginAndRegisterActivity.class));
                }

                break;
        }
    }
}
