/*
 * Bookkeeping shell: a ViewPager of four fragments with a bottom tab bar whose icons follow the
 * current page. Swipes, and tab taps that change the page, run through onPageSelected, which
 * resets every icon via resetTab and highlights the matching one. Page 2 and the record button
 * check a login flag in shared preferences and open the login screen when it is false. The pager
 * adapter serves fragments directly from the list field.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.fragment.BillChatFragment;
import com.velnomex.loan.market.bookkeep.fragment.BookkeepHomeFragment;
import com.velnomex.loan.market.bookkeep.fragment.MineFragment;
import com.velnomex.loan.market.bookkeep.fragment.UserAccountFragment;
import com.velnomex.loan.market.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class BookKeepMainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The order here fixes the indexes used in onPageSelected and onClick: 0 detail, 1 chart, 2
     * account, 3 mine.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_keep_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        list.add(BookkeepHomeFragment.newInstance());
        list.add(BillChatFragment.newInstance());
        list.add(UserAccountFragment.newInstance());
        list.add(MineFragment.newInstance());
        // A limit of 4 with four pages keeps every fragment attached, so switching tabs never
        // recreates one.
        vpContent.setOffscreenPageLimit(4);
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter();
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The record button has no page, so the positions map only to the four other tabs.
                if (position == 0) {
                    resetTab();
                    ivDetail.setImageResource(R.drawable.ic_tab_detail_select);
                } else if (position == 1) {
                    resetTab();
                    ivChart.setImageResource(R.drawable.ic_tab_chart_select);
                } else if (position == 2) {
                    // Read fresh on each selection, so a login completed elsewhere is seen; the
                    // tab still switches even when the login screen opens.
                    boolean isLogin = SharePreUtils.getBoolean(mContext, Constant.SP_IS_LOGIN, false);
                    if (!isLogin) {
                        startActivity(new Intent(mContext, BookLoginAndRegisterActivity.class));
                    }
                    resetTab();
                    ivAccount.setImageResource(R.drawable.ic_tab_account_select);
                } else if (position == 3) {
                    resetTab();
                    ivMine.setImageResource(R.drawable.ic_tab_mine_select);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llDetail.setOnClickListener(this);
        llChart.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once per tap, before the switch; only the record and account cases use it.
        boolean isLogin = SharePreUtils.getBoolean(this, Constant.SP_IS_LOGIN, false);
        switch (v.getId()) {
            case R.id.ll_detail:
                // setCurrentItem also fires onPageSelected when the page actually changes;
                // repeating the reset and highlight here covers a tap on the page already shown.
                vpContent.setCurrentItem(0);
                resetTab();
                ivDetail.setImageResource(R.drawable.ic_tab_detail_select);
                break;
            case R.id.ll_chart:
                vpContent.setCurrentItem(1);
                resetTab();
                ivChart.setImageResource(R.drawable.ic_tab_chart_select);
                break;
            case R.id.iv_record:
                // Record is not a page: it opens either the login screen or the entry screen and
                // leaves the pager and icons as they are.
                if (!isLogin) {
                    startActivity(new Intent(this, BookLoginAndRegisterActivity.class));
                } else {
                    startActivity(new Intent(this, RecordMoneyActivity.class));
                }
                break;
            case R.id.ll_account:
                // Same login rule as swiping to page 2. The page switch still happens, and when it
                // moves to page 2 onPageSelected opens the login screen, so only a tap on the page
                // already shown opens it here.
                if (!isLogin && vpContent.getCurrentItem() == 2) {
                    startActivity(new Intent(this, BookLoginAndRegisterActivity.class));
                }

                vpContent.setCurrentItem(2);
                resetTab();
                ivAccount.setImageResource(R.drawable.ic_tab_account_select);
                break;
            case R.id.ll_mine:
                vpContent.setCurrentItem(3);
                resetTab();
                ivMine.setImageResource(R.drawable.ic_tab_mine_select);
                break;
        }
    }

    /**
     * Sets all four page icons to their unselected drawables and never touches the record icon;
     * callers then select one icon, so reset has to come first.
     */
    public void resetTab() {
        ivDetail.setImageResource(R.drawable.ic_tab_detail_unselect);
        ivChart.setImageResource(R.drawable.ic_tab_chart_unselect);
        ivAccount.setImageResource(R.drawable.ic_tab_account_unselect);
        ivMine.setImageResource(R.drawable.ic_tab_mine_un_select);
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Non-static inner class, so getItem and getCount can read the activity's list.
     */
    private class MainFragmentPagerAdapter extends FragmentPagerAdapter {
        public MainFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one; FragmentPagerAdapter calls
            // this only when it holds no fragment for the position yet.
            return list.get(position);
        }

        @Override
        public int getCount() {
            // This is 4 once initView has filled the list, which happens before the adapter is
            // set.
            return list.size();
        }
    }
}
