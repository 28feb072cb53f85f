/*
 * Hosts a tab strip over a pager of news lists. On view creation it asks MainPresenter for the
 * news types. When showType delivers them, it builds one NewsListFragment per type, installs a
 * pager adapter that reads the shared fragment and title lists, and links the tabs to the pager.
 */
package com.velnomex.loan.market.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.main.constact.MainConstact;
import com.velnomex.loan.market.main.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<MainPresenter> implements MainConstact.MainView {

    @BindView(R.id.table_layout)
    TabLayout tableLayout;
    @BindView(R.id.vp_label)
    ViewPager vpLabel;

    private List<Fragment> mFragmentList;
    private List<String> mTypeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // The request is made after binding, so the bound views exist when showType uses them.
        presenter.getNewsType();
        return view;
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showType(List<String> list) {
        this.mTypeList = list;
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mFragmentList.add(NewsListFragment.newInstance(list.get(i)));
        }
        //因为viewpager嵌套的fragment，所以viewpager的adapter使用的是childmanager
        ViewPageAdapter viewPageAdapter=new ViewPageAdapter(getChildFragmentManager());
        vpLabel.setAdapter(viewPageAdapter);
        // Every page is kept off-screen, so each list fragment is created once; for example, five
        // types give a limit of five.
        vpLabel.setOffscreenPageLimit(mTypeList.size());
        //与viewpager关联
        tableLayout.setupWithViewPager(vpLabel);
        tableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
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
            // Before showType runs the list is null, so the pager reports zero pages instead of
            // failing.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the type list and match by index the fragment built from the
            // same entry.
            return mTypeList.get(position);
        }
    }

}
