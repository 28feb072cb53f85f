/*
 * Lists loan products under one tag, with pull-to-refresh and load-more. onCreate sets the title
 * from the Intent, and initData parses tagId, builds the refresh header and adapter, and then
 * starts a refresh. Refresh and load-more gestures call the presenter with REFRESH_PULL or
 * REFRESH_LOAD_MORE, and getTagId exposes the tag to it. The View methods are the result
 * callbacks: showNewsList or cleanData replace the list, addData appends to it, and
 * completeRefresh and completeLoadmore stop the spinners. Tapping a row opens
 * LonaProductDetailActivity with that row's id.
 */
package com.velnomex.loan.market.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.adapter.LonaEntranceAdapter;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaTagProductListConstact;
import com.velnomex.loan.market.loan.presenter.LonaTagProductListPresenter;
import com.velnomex.loan.market.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class TypeLonaActivity extends BaseActivity<LonaTagProductListPresenter> implements LonaTagProductListConstact.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;


    private LonaEntranceAdapter lonaEntranceAdapter;

    /**
     * Parsed once in initData and read by the presenter through getTagId.
     */
    private int tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_lona);
        transStatus();
        ButterKnife.bind(this);

        initToolBar(true, getIntent().getStringExtra("productName"));
        initData();
    }

    @Override
    public LonaTagProductListPresenter initPresenter() {
        return new LonaTagProductListPresenter(this);
    }

    private void initData() {


        // The "tagId" extra must be a decimal integer string: "12" works, but a missing, empty or
        // non-numeric extra makes parseInt throw NumberFormatException and ends onCreate.
        tagId = Integer.parseInt(getIntent().getStringExtra("tagId"));

        ProgressLayout header = new ProgressLayout(mContext);
        // The progress header cycles through these three colors while a refresh is running.
        header.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorAccent), ContextCompat.getColor(mContext, R.color.yellow), ContextCompat.getColor(mContext, R.color.Green));
        tkRefresh.setHeaderView(header);

        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull gesture asks for the list in REFRESH_PULL mode, and a pull-up asks in
                // REFRESH_LOAD_MORE mode below.
                presenter.getLonaProductList(Constant.REFRESH_PULL);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getLonaProductList(Constant.REFRESH_LOAD_MORE);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lonaEntranceAdapter = new LonaEntranceAdapter();
        recyclerView.setAdapter(lonaEntranceAdapter);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, recyclerView, false);
        lonaEntranceAdapter.setEmptyView(emptyView);
        // Binding after setEmptyView lets the adapter show emptyView whenever its data is empty.
        lonaEntranceAdapter.bindToRecyclerView(recyclerView);
        lonaEntranceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is sent as a String because LonaProductDetailActivity reads it with
                // getStringExtra. position can index getData directly because this adapter has no
                // header row.
                startActivity(new Intent(mContext, LonaProductDetailActivity.class)
                        .putExtra("productId", String.valueOf(lonaEntranceAdapter.getData().get(position).getId())));
            }
        });
        // startRefresh triggers onRefresh, so the first page loads through the same path as a pull
        // gesture.
        tkRefresh.startRefresh();
    }

    @Override
    public void completeRefresh() {
        // Must be called after each pull refresh finishes, or the header spinner stays visible.
        tkRefresh.finishRefreshing();
    }

    @Override
    public void completeLoadmore() {
        tkRefresh.finishLoadmore();
    }

    @Override
    public void cleanData() {
        // The adapter treats null as an empty list, so the empty view appears.
        lonaEntranceAdapter.setNewData(null);
    }

    @Override
    public void showNewsList(List<NewLonaProductListBean.DataBean> newList) {
        // Replaces the current rows, whereas addData below appends after them.
        lonaEntranceAdapter.setNewData(newList);
    }

    @Override
    public void addData(List<NewLonaProductListBean.DataBean> newList) {
        lonaEntranceAdapter.addData(newList);
    }

    @Override
    public int getTagId() {
        return tagId;
    }

    private List<String> initProductData() {
        List<String> conList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            conList.add("");
        }
        return conList;
    }
}
