/*
 * Shows a paged list of loan products for one platform id, taken from the arguments set by
 * newInstance. onCreateView binds the views and runs initData, which wires a BaseQuickAdapter with
 * an empty view, an item click that opens the detail screen, and a load-more trigger. Requests go
 * to the presenter in either pull or load-more mode, and the view callbacks below replace, append,
 * clear or end the adapter's rows. getPlatformId exposes the stored id through the view contract.
 */
package com.velnomex.loan.market.loan.fragment;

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
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.activity.LonaProductDetailActivity;
import com.velnomex.loan.market.loan.adapter.LonaProductListAdapter;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaProductConstact;
import com.velnomex.loan.market.loan.presenter.LonaProductPresenter;
import com.velnomex.loan.market.utils.Constant;

import java.util.List;

public class LonaProductFragment extends BaseFragment<LonaProductPresenter> implements LonaProductConstact.LonaProductView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LonaProductListAdapter lonaProductListAdapter;
    /**
     * Null until initData runs inside onCreateView; getPlatformId returns whatever it holds at the
     * time it is called.
     */
    private String platformId;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment system attaches the returned view
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lona_product, container, false);
        // Binding has to come before initData, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        platformId = getArguments().getString("platformId");
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.colorAccent),
                ContextCompat.getColor(mContext, R.color.yellow),
                ContextCompat.getColor(mContext, R.color.Green));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lonaProductListAdapter = new LonaProductListAdapter();
        recyclerView.setAdapter(lonaProductListAdapter);
        // Inflated against recyclerView only for layout params; the adapter shows it while its
        // data list is empty.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, recyclerView, false);
        lonaProductListAdapter.setEmptyView(empty);
        lonaProductListAdapter.bindToRecyclerView(recyclerView);
        lonaProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the clicked row's id is sent as
                // a string extra named productId.
                startActivity(new Intent(mContext, LonaProductDetailActivity.class)
                        .putExtra("productId", String.valueOf(lonaProductListAdapter.getData().get(position).getId())));
            }
        });
        // Passing recyclerView lets the adapter request the next page once scrolling reaches the
        // last row.
        lonaProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getLonaProductList(Constant.REFRESH_LOAD_MORE);
            }
        }, recyclerView);
    }


    public static LonaProductFragment newInstance(String platformId) {
        Bundle args = new Bundle();
        args.putString("platformId", platformId);
        LonaProductFragment fragment = new LonaProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // Each time visibleToUser runs, the list is requested again in pull mode.
        presenter.getLonaProductList(Constant.REFRESH_PULL);
    }


    @Override
    public void completeRefresh() {

    }

    @Override
    public void completeLoadmore() {
        // Marks the list as fully loaded, so the adapter stops requesting further pages.
        lonaProductListAdapter.loadMoreEnd();
    }

    @Override
    public void cleanData() {
        lonaProductListAdapter.setNewData(null);
    }

    @Override
    public void showNewsList(List<NewLonaProductListBean.DataBean> dataBeanList) {
        // Replaces every row, whereas addData appends after the current rows.
        lonaProductListAdapter.setNewData(dataBeanList);
    }

    @Override
    public void addData(List<NewLonaProductListBean.DataBean> dataBeanList) {
        lonaProductListAdapter.addData(dataBeanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so recyclerView is null after this.
        unbinder.unbind();
    }

    @Override
    public LonaProductPresenter initPresenter() {
        return new LonaProductPresenter(this);
    }

    @Override
    public String getPlatformId() {
        return platformId;
    }
}
