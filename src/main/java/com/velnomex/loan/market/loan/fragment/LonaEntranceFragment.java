/*
 * Hosts a pull-to-refresh product list with two filter popups, one for category tags and one for a
 * loan amount range, and hands the current filters to its presenter through the view getters.
 * Opening the view binds the widgets and starts the first refresh. Each pull or load-more asks the
 * presenter for products, and the presenter answers through showNewsList, addData and cleanData.
 * Choosing an entry in either popup updates the stored filter and label, then requests a pull-mode
 * reload. Tag data is fetched lazily on the first click of the type selector and cached for later
 * popups.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.ScreenSizeUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.activity.LonaProductDetailActivity;
import com.velnomex.loan.market.loan.adapter.DialogSelectAdapter;
import com.velnomex.loan.market.loan.adapter.DialogSelectTagAdapter;
import com.velnomex.loan.market.loan.adapter.DialogSelectTypeAdapter;
import com.velnomex.loan.market.loan.adapter.LonaEntranceAdapter;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaEntraceConstact;
import com.velnomex.loan.market.loan.presenter.LonaEntrancePresenter;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.utils.RotateUtils;

import java.util.ArrayList;
import java.util.List;

public class LonaEntranceFragment extends BaseFragment<LonaEntrancePresenter> implements LonaEntraceConstact.LonaEntranceView, View.OnClickListener {


    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_select_money)
    LinearLayout llSelectMoney;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.tv_limit_range)
    TextView tvLimitRange;
    @BindView(R.id.iv_limit_range)
    ImageView ivLimitRange;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    /**
     * Adapter for the main product list; items are replaced by showNewsList and appended by
     * addData.
     */
    private LonaEntranceAdapter lonaEntranceAdapter;
    private Unbinder unbinder;
    private DialogSelectTypeAdapter selectTypeAdapter;
    private DialogSelectAdapter selectAdapter;
    /**
     * Read from the fragment arguments in initData and returned unchanged by getPlatformId.
     */
    private String platformId;
    /**
     * Starts as an empty string and is only ever reassigned from String.valueOf, so getTagId never
     * returns null.
     */
    private String tagId = "";
    /**
     * Stays null until the user picks an entry in the amount popup; after that it holds the chosen
     * text exactly as shown in the list.
     */
    private String limitRange;
    private List<LonaTypeBean.DataBean> data;
    @BindView(R.id.iv_select_type)
    ImageView ivSelectType;
    /**
     * Stays null until showLonaTag delivers tags; onClick treats null as "not fetched yet" and
     * builds the tag list instead of showing the popup.
     */
    private List<LonaTagListBean.DataBean> tagData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container because the fragment manager
        // attaches the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lona_entrance, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Passes a fixed title to the base-class toolbar setup.
        initToolBar(view, "贷款入口");

        // Must run after ButterKnife.bind, because initData uses the bound views straight away.
        initData();
        return view;
    }

    private DialogSelectTagAdapter selectTagAdapter;

    private void initData() {
        llSelectMoney.setOnClickListener(this);
        llSelectType.setOnClickListener(this);

        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        platformId = getArguments().getString("platformId");
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorAccent),
                ContextCompat.getColor(mContext, R.color.yellow),
                ContextCompat.getColor(mContext, R.color.Green));
        tkRefresh.setHeaderView(headerView);
        // A pull passes the pull mode to the presenter and a load-more passes the load-more mode;
        // the spinners keep running until completeRefresh or completeLoadmore is called back.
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
        lonaEntranceAdapter = new LonaEntranceAdapter();
        recyclerView.setAdapter(lonaEntranceAdapter);
        // BaseQuickAdapter shows this view whenever the list holds no items, including after
        // cleanData sets the data to null.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, recyclerView, false);
        lonaEntranceAdapter.setEmptyView(emptyView);
        lonaEntranceAdapter.bindToRecyclerView(recyclerView);
        // Opens the detail screen for the tapped product, passing its id converted to a String
        // under "productId".
        lonaEntranceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, LonaProductDetailActivity.class)
                        .putExtra("productId", String.valueOf(lonaEntranceAdapter.getData().get(position).getId())));

            }
        });
        // Runs after the adapter is attached, so the first onRefresh has a list to fill.
        tkRefresh.startRefresh();
        // The amount-range list is built once and reused as the content of every amount popup, so
        // the selected position survives between openings.
        recyclerLimitRange = new RecyclerView(getContext());

        recyclerLimitRange.setLayoutManager(new LinearLayoutManager(getContext()));
        selectAdapter = new DialogSelectAdapter();
        selectAdapter.setNewData(initLimitRangeData());
        recyclerLimitRange.setAdapter(selectAdapter);


    }

    private RecyclerView recyclerLimitRange;
    private RecyclerView rvType;

    /**
     * Stores the platform id under "platformId", the key initData reads back.
     */
    public static LonaEntranceFragment newInstance(String platformId) {
        Bundle bundle = new Bundle();
        bundle.putString("platformId", platformId);
        LonaEntranceFragment entranceFragment = new LonaEntranceFragment();
        entranceFragment.setArguments(bundle);
        return entranceFragment;
    }

    @Override
    public void completeRefresh() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void completeLoadmore() {
        tkRefresh.finishLoadmore();
    }

    /**
     * Clearing with null empties the list, so the empty view appears until new data arrives.
     */
    @Override
    public void cleanData() {
        lonaEntranceAdapter.setNewData(null);
    }

    @Override
    public LonaEntrancePresenter initPresenter() {
        return new LonaEntrancePresenter(this);
    }

    @Override
    public void showNewsList(List<NewLonaProductListBean.DataBean> data) {
        lonaEntranceAdapter.setNewData(data);

    }

    @Override
    public void addData(List<NewLonaProductListBean.DataBean> data) {
        lonaEntranceAdapter.addData(data);

    }

    @Override
    public String getPlatformId() {
        return platformId;
    }

    /**
     * Keeps the type list so showSelectTypeDialog can load it into the popup adapter.
     */
    @Override
    public void showLonaType(List<LonaTypeBean.DataBean> data) {
        this.data = data;
        showSelectTypeDialog();
    }

    /**
     * Shows rvType as a full-width drop-down under the type selector, with height sized to its
     * content. Picking an item marks it, shows its category name, stores its id as tagId, requests
     * a pull reload and closes the popup. Closing it by any means calls rotateArrow with true.
     */
    private void showSelectTypeDialog() {

        selectTypeAdapter.setNewData(data);
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(rvType)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        RotateUtils.rotateArrow(mContext, ivSelectType, tvCate, true);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        mCustomPopWindow.showAsDropDown(llSelectType, 0, 0);
        // The listener is replaced on every call so that it closes the popup created in this call.
        selectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTypeAdapter.setPosition(position);
                selectTypeAdapter.notifyDataSetChanged();
                tvCate.setText(selectTypeAdapter.getData().get(position).getCateName());
                tagId = String.valueOf(selectTypeAdapter.getData().get(position).getId());
                presenter.getLonaProductList(Constant.REFRESH_PULL);
                mCustomPopWindow.dissmiss();

            }
        });
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    @Override
    public String getLimitRange() {
        return limitRange;
    }

    @Override
    public void showLonaTag(List<LonaTagListBean.DataBean> data) {
        tagData = data;
        showSelectTagDialog();
    }

    /**
     * Like the type dialog, but uses tag names and caps the height at 55% of the screen height; on
     * a 1920-pixel screen that is (int)(1920 × 0.55) = 1056 pixels.
     */
    private void showSelectTagDialog() {
        selectTagAdapter.setNewData(tagData);
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(rvType)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        RotateUtils.rotateArrow(mContext, ivSelectType, tvCate, true);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(mContext).getScreenHeight() * 0.55f))
                .create();

        mCustomPopWindow.showAsDropDown(llSelectType, 0, 0);
        selectTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTagAdapter.setPosition(position);
                selectTagAdapter.notifyDataSetChanged();
                tvCate.setText(selectTagAdapter.getData().get(position).getTagName());
                tagId = String.valueOf(selectTagAdapter.getData().get(position).getId());
                presenter.getLonaProductList(Constant.REFRESH_PULL);
                mCustomPopWindow.dissmiss();

            }
        });
    }

    /**
     * For the type selector, the first click builds rvType and selectTagAdapter, then asks the
     * presenter for tags; the popup opens later from showLonaTag. Until tags arrive tagData stays
     * null, so another click builds a new list and sends a new request. For the amount selector, a
     * new popup is built on each click around the shared recyclerLimitRange.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_select_type:
                if (tagData == null) {
                    rvType = new RecyclerView(getContext());
                    rvType.setLayoutManager(new LinearLayoutManager(getContext()));
                    selectTagAdapter = new DialogSelectTagAdapter();
                    rvType.setAdapter(selectTagAdapter);
                    presenter.getLonaProductTag();

                } else {
                    showSelectTagDialog();
                }

                // Called with false when a popup opens, while every dismiss listener calls it with
                // true.
                RotateUtils.rotateArrow(mContext, ivSelectType, tvCate, false);

                break;
            case R.id.ll_select_money:
                RotateUtils.rotateArrow(mContext, ivLimitRange, tvLimitRange, false);

                CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(recyclerLimitRange)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(mContext).getScreenHeight() * 0.55f))
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                RotateUtils.rotateArrow(mContext, ivLimitRange, tvLimitRange, true);

                            }
                        })
                        .create();

                // Reassigned on each click so that the item handler closes this click's popup. The
                // chosen string becomes both the label and limitRange before the reload is
                // requested.
                selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvLimitRange.setText(selectAdapter.getData().get(position));
                        limitRange = selectAdapter.getData().get(position);
                        selectAdapter.setPosition(position);
                        selectAdapter.notifyDataSetChanged();
                        mCustomPopWindow.dissmiss();

                        presenter.getLonaProductList(Constant.REFRESH_PULL);
                    }
                });

                mCustomPopWindow.showAsDropDown(llSelectType, 0, 0);
                break;
        }

    }

    /**
     * Copies Constant.LIMIT_RANGE in order into a new list; an empty array gives an empty list.
     */
    private List<String> initLimitRangeData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < Constant.LIMIT_RANGE.length; i++) {
            list.add(Constant.LIMIT_RANGE[i]);
        }
        return list;
    }

    /**
     * Unbinding clears the bound view fields, so callbacks that arrive after this point must not
     * touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
