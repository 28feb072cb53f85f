/*
 * Shows a two-page login and register screen: a TabLayout bound to a ViewPager whose pages come
 * from addPages, with each tab given a custom title view. The selected tab's title is drawn at
 * size 34 and the others at 16. A receiver registered in onCreate for the "registerSuccess" action
 * moves the pager back to the login page, and onDestroy unregisters it. onCreate must set the
 * layout and bind views before initTab and the close listener use the bound fields.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.fragment.BookLoginFragment;
import com.velnomex.loan.market.bookkeep.fragment.BookRegisterFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BookLoginAndRegisterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{
    /**
     * Tab titles by position. initTab reads mtitle[i] for every tab, so this must have at least as
     * many entries as addPages adds pages, which is two here.
     */
    private String[] mtitle = {"登录","注册"};
    /**
     * Filled once by addPages inside initTab. The adapter reads pages straight from this list, so
     * the list order is the tab order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept in a field so onDestroy can unregister the same instance that registerBroadCast
     * registered.
     */
    private BroadcastReceiver broadCastReceiver;
    @BindView(R.id.table_layout)
    TabLayout tableLayout;
    @BindView(R.id.vp_label)
    ViewPager vpLabel;
    @BindView(R.id.iv_login_out)
    ImageView ivLoginOut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        transStatus();
        // Runs after initContentView because binding looks up required views in the content view;
        // binding first would leave table_layout and the other views unfound.
        ButterKnife.bind(this);
        // Uses the bound tableLayout and vpLabel, so it must come after bind.
        initTab();
        //注册广播
        registerBroadCast();
        ivLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Any broadcast with action "registerSuccess" selects page 0, the login page, so a user on the
     * register page is moved to login.
     */
    private void registerBroadCast(){
        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                vpLabel.setCurrentItem(0);
            }
        };
        //这个IntentFilter是用来过滤接收的广播的
        IntentFilter myIntentFilter = new IntentFilter("registerSuccess");
        //注册广播
        registerReceiver(broadCastReceiver,myIntentFilter);
    }

    /**
     * Theme and layout; LoginAndRegisterActivity, the loan side's screen, has its own.
     */
    protected void initContentView() {
        setTheme(R.style.AppThemeYellow);
        setContentView(R.layout.activity_book_login_register);
    }

    /**
     * Add order fixes positions: login at 0 and register at 1. This matches mtitle and the page 0
     * that the receiver and initTab treat as the login tab.
     */
    protected void addPages(List<Fragment> pages) {
        pages.add(new BookLoginFragment());
        pages.add(new BookRegisterFragment());
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    /**
     * 动态申请权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(){
        new RxPermissions(this).request(Manifest.permission_group.PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean){
                            // 没有授权，重新申请
                            requestPermissions();
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(throwable.getMessage());
                    }
                });

    }

    private void initTab(){

        addPages(mFragmentList);
        tableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置TAB可滚动
        // With only two pages, a limit of 2 means neither page is destroyed while the other is
        // shown.
        vpLabel.setOffscreenPageLimit(2);                //设置缓存的页面个数
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
        vpLabel.setAdapter(viewPageAdapter);
        // Creates one tab per adapter page. The adapter has no getPageTitle, so the loop below
        // supplies the titles through custom views.
        tableLayout.setupWithViewPager(vpLabel);
        for (int i = 0;i<tableLayout.getTabCount();i++){
            TabLayout.Tab tab = tableLayout.getTabAt(i);
            View customView = getLayoutInflater().inflate(R.layout.item_book_login_register,null);
            TextView tvTitle = customView.findViewById(R.id.tv_title);
            // Tab 0 starts large because the pager is on page 0 when the tabs are built. The
            // listener is added only after this loop, so these starting sizes are not touched by
            // callbacks.
            if (i==0){
                tvTitle.setTextSize(34.0f);
            }else{
                tvTitle.setTextSize(16.0f);
            }
            tvTitle.setText(mtitle[i]);
            tab.setCustomView(customView);
        }
        tableLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Every tab got a custom view in initTab, so this is non-null here.
        View tabView = tab.getCustomView();
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        tvTitle.setTextSize(34.0f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        tvTitle.setTextSize(16.0f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    /**
     * Serves the fragments already held in mFragmentList instead of creating them per position.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {
        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList==null?0:mFragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in registerBroadCast.
        unregisterReceiver(broadCastReceiver);
    }
}
