/*
 * Fills the item_news row layout for the general news list with the title, the HTML content as
 * styled text, the time string and an optional picture loaded with Glide.
 */
package com.velnomex.loan.market.news.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.news.bean.NewListBean;

public class NewsListAdapter extends BaseQuickAdapter<NewListBean.DataBean.ListBean, BaseViewHolder> {


    public NewsListAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, Html.fromHtml(item.getContent()))
                .setText(R.id.tv_data, item.getTime());
        // The image view is hidden when there is no picture URL, so rows without images show no
        // blank space.
        if (TextUtils.isEmpty(item.getPic())) {
            helper.getView(R.id.iv_user_image).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because the adapter reuses row views; a row
            // hidden earlier would stay hidden otherwise.
            helper.getView(R.id.iv_user_image).setVisibility(View.VISIBLE);
            // The launcher icon is shown while loading and when loading fails.
            Glide.with(mContext).load(item.getPic()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.iv_user_image));
        }

    }
}
