/*
 * Binds tag beans into item_lona_type rows, which is the layout LonaTypeAdapter also uses. Each
 * row loads the tag's icon URL with Glide, using the launcher icon as placeholder and error image,
 * and shows the tag name beside it.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;

public class LonaTagAdapter extends BaseQuickAdapter<LonaTagListBean.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LonaTagListBean.DataBean item) {

        // The icon comes from getIconImgUrl, unlike the category adapter, which reads getImgUrl.
        Glide.with(mContext)
                .load(item.getIconImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into((ImageView) helper.getView(R.id.iv_type_image));

        helper.setText(R.id.tv_type,item.getTagName());
    }

    public LonaTagAdapter() {
        super(R.layout.item_lona_type);
    }
}
