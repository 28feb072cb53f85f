/*
 * Shows one loan product's details and sends the user to its loan page. onCreate binds the views,
 * then initData reads productId from the Intent and asks the presenter for the details.
 * getProductId exposes that id to the presenter, and showProductDetail is the View callback that
 * receives the result bean. That callback stores loanUrl, builds a header view from the bean and
 * attaches it, with the apply-info list, to the RecyclerView. The confirm button opens loanUrl and
 * asks the presenter to record the visit, so it does nothing until details have arrived.
 */
package com.velnomex.loan.market.loan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.adapter.LonaProductApplyInfoListAdapter;
import com.velnomex.loan.market.loan.bean.LonaProductDetailBean;
import com.velnomex.loan.market.loan.constact.LonaProductDetailsConstact;
import com.velnomex.loan.market.loan.presenter.LonaProductDetailsPresenter;

public class LonaProductDetailActivity extends BaseActivity<LonaProductDetailsPresenter> implements LonaProductDetailsConstact.View, View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Null when the Intent carries no "productId" extra; it is handed to the presenter unchanged.
     */
    private String productId;
    /**
     * Stays null until showProductDetail runs, and onClick checks for this before using it.
     */
    private String loanUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lona_product_details);
        ButterKnife.bind(this);
        viewLine.setVisibility(View.GONE);
        initToolBar(true, "");
        transStatus();
        // initData runs last because it uses the bound button and starts the detail request.
        initData();
    }

    @Override
    public LonaProductDetailsPresenter initPresenter() {
        return new LonaProductDetailsPresenter(this);
    }

    private void initData() {

        btnConfirm.setOnClickListener(this);

        productId = getIntent().getStringExtra("productId");

        presenter.getProductDetails();
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public void showProductDetail(LonaProductDetailBean.DataBean dataBean) {
        loanUrl = dataBean.getLoanUrl();
        LonaProductApplyInfoListAdapter lonaProductApplyInfoListAdapter = new LonaProductApplyInfoListAdapter();
        // Five columns, so apply-info items wrap after every fifth item; for example, seven items
        // give rows of 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        lonaProductApplyInfoListAdapter.setNewData(dataBean.getDlLoanPlatformApplyInfoList());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, recyclerView, false);
        // Inflated with no parent, so the layout_* attributes on the header's root are not applied
        // at inflation time.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_product_detail_new_head, null);
        ImageView ivProductImage = headerView.findViewById(R.id.iv_product_image);
        Glide.with(mContext)
                .load(dataBean.getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(ivProductImage);
        ((TextView)headerView.findViewById(R.id.tv_product_name)).setText(dataBean.getPlatformName());
        ((TextView)headerView.findViewById(R.id.tv_user_count)).setText(String.valueOf(dataBean.getLoanCount()));
        ((TextView)headerView.findViewById(R.id.tv_product_des)).setText(String.valueOf(dataBean.getSimpleDesc()));
        // Tapping the description opens the full text on its own screen, passing the name and
        // description through the extra keys that BriefIntroductionActivity reads.
        headerView.findViewById(R.id.tv_product_des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BriefIntroductionActivity.class)
                        .putExtra(BriefIntroductionActivity.PRODUCT_NAME, dataBean.getPlatformName())
                        .putExtra(BriefIntroductionActivity.PRODUCT_DES, dataBean.getSimpleDesc()));
            }
        });
        ((TextView)headerView.findViewById(R.id.tv_quota)).setText(String.valueOf(dataBean.getMinAmt() + "-" + dataBean.getMaxAmt()));
        ((TextView)headerView.findViewById(R.id.tv_limit_range)).setText(dataBean.getPeriod());
        ((TextView)headerView.findViewById(R.id.tv_interest)).setText(dataBean.getMonthInterest());

        // The empty view and header are set before bindToRecyclerView, which attaches this adapter
        // to recyclerView. Each time details arrive, a fresh adapter replaces the old one.
        lonaProductApplyInfoListAdapter.setEmptyView(emptyView);
        lonaProductApplyInfoListAdapter.setHeaderView(headerView);
        lonaProductApplyInfoListAdapter.bindToRecyclerView(recyclerView);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // 立即借款 跳转web 并且 记录
                if (!TextUtils.isEmpty(loanUrl)) {
                    // Hands loanUrl to whichever app handles ACTION_VIEW for it. If startActivity
                    // throws, for example because no app can open the link, addFootRecord is not
                    // reached.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loanUrl)));
                    presenter.addFootRecord();
                }
                break;
        }
    }

}
