/*
 * Fills the item_news row layout for saved-news entries. Title and content come from each entry's
 * nested news detail; the date comes from the entry's own update time.
 */
package com.velnomex.loan.market.news.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.baselib.utils.Utils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.news.bean.CollectionNewsListBean;

public class NewsCollectionListAdapter extends BaseQuickAdapter<CollectionNewsListBean.DataBean, BaseViewHolder> {


    public NewsCollectionListAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionNewsListBean.DataBean item) {
        // Every entry is expected to carry a nested detail; a null one would fail on the next
        // call.
        CollectionNewsListBean.DataBean.DlNewsDetailBean detailBean = item.getDlNewsDetail();
        // Html.fromHtml turns the HTML body into styled text for the preview, and the date text
        // comes from the entry's update time, formatted by the shared Utils helper.
        helper.setText(R.id.tv_title, detailBean.getTitle())
                .setText(R.id.tv_content, Html.fromHtml(detailBean.getContent()))
                .setText(R.id.tv_data, Utils.yyyyMMddHHmmss(item.getUpdateTime()));

    }
}
