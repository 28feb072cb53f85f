/*
 * Binds category beans into item_lona_type rows. Each row loads the category image through Glide,
 * using the launcher icon as placeholder and fallback, and sets the category name as its label.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;

public class LonaTypeAdapter extends BaseQuickAdapter<LonaTypeBean.DataBean, BaseViewHolder> {

    public LonaTypeAdapter() {
        super(R.layout.item_lona_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, LonaTypeBean.DataBean item) {

        // The image comes from getImgUrl, whereas the tag adapter on the same layout reads
        // getIconImgUrl.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into((ImageView) helper.getView(R.id.iv_type_image));

        helper.setText(R.id.tv_type,item.getCateName());
    }
}
