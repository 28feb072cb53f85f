/*
 * Builds a loan home screen from one presenter load: a banner, a five-column grid of product tags
 * and a tabbed pager of product lists. presenter.getData runs once from initData and again on each
 * pull-to-refresh. Its results come back through showBanner, showProductTag and showProductType,
 * and completeRefresh stops the spinner. mFragmentList doubles as a flag: showProductType builds
 * the tabs only while it is null, and onDestroyView resets it. The banner beans kept in data let
 * OnBannerClick map a clicked position to a product.
 */
package com.velnomex.loan.market.loan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.activity.LonaProductDetailActivity;
import com.velnomex.loan.market.loan.activity.TypeLonaActivity;
import com.velnomex.loan.market.loan.adapter.LonaTagAdapter;
import com.velnomex.loan.market.loan.bean.LonaBannerBean;
import com.velnomex.loan.market.loan.bean.LonaProductListBean;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.RecommendLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaHomeConstact;
import com.velnomex.loan.market.loan.presenter.LonaHomePresenter;
import com.velnomex.loan.market.utils.BannerImgLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewLonaHomeFragment extends BaseFragment<LonaHomePresenter> implements LonaHomeConstact.HomeView, OnBannerListener {
    @BindView(R.id.banner_lona_home)
    Banner banner;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.table_layout)
    TabLayout tableLayout;
    @BindView(R.id.vp_label)
    ViewPager vpLabel;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.swipe_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Banner beans from the last showBanner, indexed like the banner images; while null, banner
     * clicks do nothing.
     */
    private List<LonaBannerBean.DataBean> data;
    private LonaTagAdapter lonaTagAdapter;
    /**
     * Product types used for the tab titles; set only when the tabs are built.
     */
    private List<LonaTypeBean.DataBean> lonaTypeData;
    Unbinder unbinder;
    private List<Fragment> mFragmentList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_lona_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {

        // A refresh reloads everything with the same call used for the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData();
            }
        });

        // Five columns, so the seventh tag (index 6) lands in row two, column two.
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 5));
        lonaTagAdapter = new LonaTagAdapter();
        lonaTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tag's name as productName and its id as tagId, both read from the
                // adapter's current data at position.
                startActivity(new Intent(mContext, TypeLonaActivity.class)
                        .putExtra("productName", lonaTagAdapter.getData().get(position).getTagName())
                        .putExtra("tagId", lonaTagAdapter.getData().get(position).getId()));
            }
        });
        rvType.setAdapter(lonaTagAdapter);
        // Pull-to-refresh is only enabled while the app bar offset matches the scroll position
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    // AppBarLayout reports 0 when fully expanded and negative values as it
                    // collapses, while getScrollY is never negative, so the two match only when
                    // both are 0. For example, an offset of -40 with scrollY 0 disables the
                    // gesture. While a refresh is running, the enabled state is left as it is.
                    swipeRefreshLayout.setEnabled((nestScroll.getScrollY() == verticalOffset));
                }
            }
        });
        // Clicks arrive in OnBannerClick below.
        banner.setOnBannerListener(this);
        presenter.getData();
    }


    /**
     * Non-static inner class, so it reads mFragmentList and lonaTypeData from the enclosing
     * fragment. Page i uses fragment i and the title of product type i; these match because the
     * tabs are built from the first types in order.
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
            // Reports zero pages until the tabs are built.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lonaTypeData.get(position).getCateName();
        }

    }


    @Override
    protected void visibleToUser() {
        super.visibleToUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A new view gets its own tabs, since its ViewPager has no adapter yet.
        mFragmentList = null;
    }

    @Override
    public LonaHomePresenter initPresenter() {
        return new LonaHomePresenter(this);
    }

    @Override
    public void showBanner(List<LonaBannerBean.DataBean> imagesData, List<String> bannerUrls) {
        // Kept so click positions can be mapped back to beans, which assumes bannerUrls is in the
        // same order as imagesData.
        data = imagesData;
        banner.setImages(bannerUrls).setImageLoader(new BannerImgLoader()).start();
    }

    @Override
    public void showNewsList(List<LonaProductListBean.DataBean> dataBeanList) {

    }

    @Override
    public void showProductType(List<LonaTypeBean.DataBean> dataBeanList) {
        // Tabs are built once per view. Product types from a later refresh are ignored.
        if (mFragmentList == null) {
            this.lonaTypeData = dataBeanList;
            mFragmentList = new ArrayList<>();
            // Only the first two product types get a tab
            for (int i = 0; i < lonaTypeData.size(); i++) {
                // With three types, indices 0 and 1 pass and index 2 is skipped; with a single
                // type there is one tab.
                if (i <= 1) {
                    // Each tab lists products for its type's id, passed in as platformId.
                    mFragmentList.add(LonaProductFragment.newInstance(String.valueOf(lonaTypeData.get(i).getId())));
                }
            }
            ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager());
            vpLabel.setAdapter(viewPageAdapter);
            // At most two pages exist, so a limit of 2 keeps both fragments alive while switching
            // tabs.
            vpLabel.setOffscreenPageLimit(2);
            // Tab labels come from ViewPageAdapter.getPageTitle.
            tableLayout.setupWithViewPager(vpLabel);
            // Fixed mode spreads the tabs across the full width.
            tableLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    @Override
    public void showHotProduct(List<RecommendLonaProductListBean.DataBean> dataBeanList) {

    }

    @Override
    public void showProductTag(List<LonaTagListBean.DataBean> dataBeanList) {
        // Replaces the grid contents on every load, unlike the tabs.
        lonaTagAdapter.setNewData(dataBeanList);
    }

    @Override
    public void OnBannerClick(int position) {
        if (data != null) {
            // Logs the banner's ad URL, but navigation uses the banner's platform id as productId.
            LogUtils.e(data.get(position).getAdUrl());
            startActivity(new Intent(mContext, LonaProductDetailActivity.class)
                    .putExtra("productId", String.valueOf(data.get(position).getPlatformId())));
        }
    }

    @Override
    public void completeRefresh() {
        // Stops the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void addData(List<LonaProductListBean.DataBean> dataBeanList) {

    }

    @Override
    public void cleanData() {

    }

    @Override
    public void completeLoadmore() {

    }


}
