/*
 * Screen that lists the user's saved news items in a pull-to-refresh list and opens the details
 * screen when one is tapped. Pull-down and load-more gestures both go to the presenter's
 * getNewsList, each with its own Constant flag. The presenter reports back through the
 * view-interface methods at the bottom: it replaces or appends rows, clears the list, and ends the
 * refresh or load-more animation. The first load is started from initView, so onCreate must bind
 * the views before initView runs.
 */
package com.velnomex.loan.market.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.news.adapter.NewsCollectionListAdapter;
import com.velnomex.loan.market.news.bean.CollectionNewsListBean;
import com.velnomex.loan.market.news.constact.NewsListContact;
import com.velnomex.loan.market.news.presenter.NewsCollectionListPresenter;
import com.velnomex.loan.market.utils.Constant;

import java.util.List;

public class NewsCollectionListActivity extends BaseActivity<NewsCollectionListPresenter> implements NewsListContact.NewsCollectionListView{
    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views; unbinding twice throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    private NewsCollectionListAdapter adapter;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_news_list);
        unbinder=ButterKnife.bind(this);
        initToolBar(true,"我的收藏");
        initView();
    }

    /**
     * The header, layout manager and adapter must be set up before startRefresh at the end,
     * because the refresh callback fills this adapter.
     */
    private void initView() {
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorAccent), ContextCompat.getColor(mContext, R.color.yellow), ContextCompat.getColor(mContext, R.color.Green));
        tkRefresh.setHeaderView(headerView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down asks the presenter for the first page again; the presenter then
                // calls showNewsList or cleanData, and then completeRefresh.
                presenter.getNewsList(Constant.REFRESH_PULL);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page; its results come back through addData and
                // completeLoadmore.
                presenter.getNewsList(Constant.REFRESH_LOAD_MORE);
            }
        });   // 设置下拉刷新
        rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new NewsCollectionListAdapter();
        // The empty-state view is inflated against rvNews without attaching it, so the adapter can
        // show it in place of rows whenever its data list is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty, rvNews, false);
        adapter.setEmptyView(view);
        adapter.bindToRecyclerView(rvNews);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field by position; the callback
                // parameter with the same name hides that field here.
                CollectionNewsListBean.DataBean bean= NewsCollectionListActivity.this.adapter.getData().get(position);
                // Only the nested news detail is sent on, as a JSON string under the "dataBean"
                // extra, which NewsDetailsActivity reads back with Gson.
                startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("dataBean",new Gson().toJson(bean.getDlNewsDetail())));
            }
        });
        // Starts a refresh from code, so the first load goes through the same onRefresh path as a
        // manual pull-down.
        tkRefresh.startRefresh();
    }

    @Override
    public NewsCollectionListPresenter initPresenter() {
        return new NewsCollectionListPresenter(this);
    }

    @Override
    public void completeRefresh() {
        // Ends the header animation; if this is never called after a pull-down, the spinner keeps
        // running.
        tkRefresh.finishRefreshing();
    }

    @Override
    public void completeLoadmore() {
        tkRefresh.finishLoadmore();
    }

    @Override
    public void cleanData() {
        // BaseQuickAdapter treats null as an empty list, so the empty view takes the place of all
        // rows.
        adapter.setNewData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields on this activity.
        unbinder.unbind();
    }

    @Override
    public void showNewsList(List<CollectionNewsListBean.DataBean> list) {
        // Replaces all rows with this page.
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<CollectionNewsListBean.DataBean> list) {
        // Appends a load-more page after the existing rows.
        adapter.addData(list);
    }
}
