/*
 * Binds product beans into item_lona_entrance rows. Each row loads the product image with Glide,
 * using the launcher icon while the image loads or when loading fails. It then fills in the
 * platform name, the loan count and the short description.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;

public class LonaEntranceAdapter extends BaseQuickAdapter<NewLonaProductListBean.DataBean, BaseViewHolder> {

    public LonaEntranceAdapter() {
        super(R.layout.item_lona_entrance);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLonaProductListBean.DataBean item) {
        Glide.with(mContext)
                .load(item.getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into((ImageView) helper.getView(R.id.iv_product_image));

        // The loan count is concatenated with a fixed suffix, so a count of 120 is shown as
        // "120已贷款".
        helper.setText(R.id.tv_title,item.getPlatformName())
                .setText(R.id.tv_content,item.getLoanCount() + "已贷款")
                .setText(R.id.tv_des,item.getSimpleDesc());
    }
}
