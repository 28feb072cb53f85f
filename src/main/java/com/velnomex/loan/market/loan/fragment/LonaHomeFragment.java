/*
 * Shows the loan home screen: a refreshable product list with a header holding a banner and a
 * five-column grid of product categories. initData wires the list, the header and the click
 * handlers, then asks the presenter for the header data. A refresh starts each time the base class
 * reports the fragment visible. The presenter calls back through showBanner, showProductType,
 * showNewsList, addData and cleanData. Banner taps open the stored ad link in a web view, and
 * category taps open a category listing.
 */
package com.velnomex.loan.market.loan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.activity.TypeLonaActivity;
import com.velnomex.loan.market.loan.activity.WebViewActivity;
import com.velnomex.loan.market.loan.adapter.LonaProductListAdapter;
import com.velnomex.loan.market.loan.adapter.LonaTypeAdapter;
import com.velnomex.loan.market.loan.bean.LonaBannerBean;
import com.velnomex.loan.market.loan.bean.LonaProductListBean;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.bean.RecommendLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaHomeConstact;
import com.velnomex.loan.market.loan.presenter.LonaHomePresenter;
import com.velnomex.loan.market.utils.BannerImgLoader;
import com.velnomex.loan.market.utils.Constant;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class LonaHomeFragment extends BaseFragment<LonaHomePresenter> implements LonaHomeConstact.HomeView, OnBannerListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private LonaProductListAdapter lonaProductListAdapter;
    private LonaTypeAdapter lonaTypeAdapter;
    private Banner banner;
    /**
     * Kept so that OnBannerClick can map a banner position to its ad link.
     */
    private List<LonaBannerBean.DataBean> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lona_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * The header view is added to the product adapter, so the banner and category grid scroll with
     * the list and are not cleared by setNewData.
     */
    private void initData() {
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorAccent),
                ContextCompat.getColor(mContext, R.color.yellow),
                ContextCompat.getColor(mContext, R.color.Green));
        tkRefresh.setHeaderView(headerView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getLonaProductList(Constant.REFRESH_PULL);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getLonaProductList(Constant.REFRESH_LOAD_MORE);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lonaProductListAdapter = new LonaProductListAdapter();
        recyclerView.setAdapter(lonaProductListAdapter);
        // Inflated with the RecyclerView as parent but not attached, so its layout params resolve
        // while the adapter decides where it goes.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_lona_home_head2, recyclerView, false);
        banner = headView.findViewById(R.id.banner_lona_home);
        banner.setOnBannerListener(this);
        RecyclerView rvType = headView.findViewById(R.id.rv_type);
        // Five categories per row; for example, 12 categories fill three rows, with 5, 5 and 2
        // items.
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 5));
        lonaTypeAdapter = new LonaTypeAdapter();
        rvType.setAdapter(lonaTypeAdapter);
        lonaProductListAdapter.addHeaderView(headView);
        lonaProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Passes the tapped category's name as "productName" and its id as "tagId"; the id goes in
        // as whatever type getId returns, not converted to a String.
        lonaTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, TypeLonaActivity.class)
                        .putExtra("productName", lonaTypeAdapter.getData().get(position).getCateName())
                        .putExtra("tagId",  lonaTypeAdapter.getData().get(position).getId()));
            }
        });

        // Requests the header content once per view creation, separately from the product list,
        // which loads on refresh.
        presenter.getData();


    }

    /**
     * The refresh starts here rather than in initData, so the list reloads each time the fragment
     * becomes visible.
     */
    @Override
    protected void visibleToUser() {
        super.visibleToUser();

        tkRefresh.startRefresh();
    }

    private List<String> initProductData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public LonaHomePresenter initPresenter() {
        return new LonaHomePresenter(this);
    }

    /**
     * The image list and the data list are indexed alike: banner position n opens the ad link of
     * data entry n.
     */
    @Override
    public void showBanner(List<LonaBannerBean.DataBean> data, List<String> list) {
        this.data = data;
        banner.setImages(list)
                .setImageLoader(new BannerImgLoader())
                .start();

    }

    @Override
    public void showProductType(List<LonaTypeBean.DataBean> data) {
        lonaTypeAdapter.setNewData(data);
    }

    @Override
    public void showNewsList(List<LonaProductListBean.DataBean> data) {
        // Replaces all list items but keeps the header.
        lonaProductListAdapter.setNewData(new ArrayList<NewLonaProductListBean.DataBean>(data));
    }

    @Override
    public void showHotProduct(List<RecommendLonaProductListBean.DataBean> data) {
    }

    @Override
    public void showProductTag(List<LonaTagListBean.DataBean> data) {

    }

    @Override
    public void addData(List<LonaProductListBean.DataBean> data) {
        // Appends the page after the current items.
        lonaProductListAdapter.addData(new ArrayList<NewLonaProductListBean.DataBean>(data));
    }

    @Override
    public void OnBannerClick(int position) {
        if (data != null) {
            LogUtils.e(data.get(position).getAdUrl());
            startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("url", data.get(position).getAdUrl()));
        }


    }

    @Override
    public void completeRefresh() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void completeLoadmore() {
        tkRefresh.finishLoadmore();
    }

    @Override
    public void cleanData() {
        lonaProductListAdapter.setNewData(null);
    }

}
