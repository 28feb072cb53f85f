/*
 * Binds application-info entries of a product detail into item_product_apply_list rows. Entries
 * with null or empty content hide their ll_list container. Other entries show it, load their icon
 * with Glide (the launcher icon is the placeholder and the error image) and display the content as
 * the title.
 */
package com.velnomex.loan.market.loan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.LonaProductDetailBean;

public class LonaProductApplyInfoListAdapter extends BaseQuickAdapter<LonaProductDetailBean.DataBean.DlLoanPlatformApplyInfoListBean, BaseViewHolder> {

    public LonaProductApplyInfoListAdapter() {
        super(R.layout.item_product_apply_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LonaProductDetailBean.DataBean.DlLoanPlatformApplyInfoListBean item) {

        // TextUtils.isEmpty treats null and "" alike, so both hide the row's content.
        if (TextUtils.isEmpty(item.getContent())){
            // GONE removes the container from layout rather than leaving blank space. The icon and
            // title are not bound for this entry.
            helper.getView(R.id.ll_list).setVisibility(View.GONE);
        }else {
            // A recycled row may have been hidden for an empty item.
            helper.getView(R.id.ll_list).setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getIconImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) helper.getView(R.id.iv_image));

            // The content itself is the displayed text, so the title is the same string that
            // decided visibility.
            helper.setText(R.id.tv_title,item.getContent());
        }
    }
}
