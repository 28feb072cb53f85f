/*
 * Shows one category of news as a list with pull-to-refresh and load-more. newInstance stores the
 * category in the arguments, onCreateView reads it back, and getCategoryId hands it to
 * NewsListPresenter for each fetch. Refresh and load-more gestures call the presenter with a page
 * flag. The presenter answers through showNewsList, addData, cleanData and the two completion
 * callbacks. Tapping a row opens the detail screen with the item passed as JSON.
 */
package com.velnomex.loan.market.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.news.activity.NewsDetailsActivity;
import com.velnomex.loan.market.news.adapter.NewsListAdapter;
import com.velnomex.loan.market.news.bean.NewListBean;
import com.velnomex.loan.market.news.constact.NewsListContact;
import com.velnomex.loan.market.news.presenter.NewsListPresenter;
import com.velnomex.loan.market.utils.Constant;

import java.util.List;

public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListContact.View {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;

    private String type;
    private NewsListAdapter adapter;
    Unbinder unbinder;


    @Override
    public NewsListPresenter initPresenter() {
        return new NewsListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments is null unless the fragment came from newInstance, so creating it any other
        // way fails here.
        type = getArguments().getString("type");
        initView();
        return view;
    }

    private void initView() {

        //设置刷新样式
        ProgressLayout progressLayout = new ProgressLayout(mContext);
        progressLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorAccent), ContextCompat.getColor(mContext, R.color.yellow), ContextCompat.getColor(mContext, R.color.Green));
        tkRefresh.setHeaderView(progressLayout);
        // Both callbacks go through the presenter, which ends them with completeRefresh or
        // completeLoadmore whether the request succeeds or fails.
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //刷新
                presenter.getNewsList(Constant.REFRESH_PULL);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多
                presenter.getNewsList(Constant.REFRESH_LOAD_MORE);

            }
        });
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsListAdapter();
        // The adapter shows this empty view whenever it holds no items, including after cleanData.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, rvNews, false);
        adapter.setEmptyView(emptyView);
        adapter.bindToRecyclerView(rvNews);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from this fragment's adapter field, not the callback parameter.
                // Gson turns it into a string so it can travel as an Intent extra.
                NewListBean.DataBean.ListBean dataBean = NewsListFragment.this.adapter.getData().get(position);
                startActivity(new Intent(getContext(), NewsDetailsActivity.class)
                        .putExtra("dataBean", new Gson().toJson(dataBean)));
            }
        });
        //刷新开始
        tkRefresh.startRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreateView has bound the views, so the null check
        // skips it then. Once the views are bound, each visibility change starts another refresh,
        // whether the fragment became visible or hidden.
        if (tkRefresh != null) {
            tkRefresh.startRefresh();
        }
    }

    /**
     * 根据分类创建fragment实例
     */
    public static NewsListFragment newInstance(String type) {
        // The type is kept in the arguments so onCreateView can read it back even after the
        // fragment is recreated.
        Bundle args = new Bundle();
        args.putString("type", type);
        NewsListFragment newsFragment = new NewsListFragment();
        newsFragment.setArguments(args);
        return newsFragment;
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
        // Passing null leaves the adapter with an empty list, which brings up the empty view.
        adapter.setNewData(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getCategoryId() {
        return type;
    }

    @Override
    public void showNewsList(List<NewListBean.DataBean.ListBean> list) {
        // Replaces the adapter's contents; on refresh the presenter calls cleanData first.
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<NewListBean.DataBean.ListBean> list) {
        // Adds load-more results after the items already shown.
        adapter.addData(list);
    }
}
