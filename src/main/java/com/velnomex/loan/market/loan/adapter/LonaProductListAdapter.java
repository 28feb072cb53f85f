/*
 * Binds product beans into item_lona rows: an image, the platform name, the loan count with a
 * fixed suffix, and the short description. A non-null image URL is loaded through Glide. A null
 * URL shows the launcher icon directly.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;

public class LonaProductListAdapter extends BaseQuickAdapter<NewLonaProductListBean.DataBean, BaseViewHolder> {

    public LonaProductListAdapter() {
        super(R.layout.item_lona);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLonaProductListBean.DataBean item) {

        // A null URL skips Glide; the recycled image is cleared to the placeholder instead.
        if (item.getImgUrl() != null){
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) helper.getView(R.id.iv_user_image));
        } else {
            ImageView image = helper.getView(R.id.iv_user_image);
            // Cancels any Glide request still pending for this recycled view, so an earlier
            // product's image cannot replace the placeholder after it is set.
            Glide.clear(image);
            image.setImageResource(R.mipmap.ic_launcher);
        }

        // The loan count is joined to the suffix by string concatenation, so 35 becomes "35已贷款".
        helper.setText(R.id.tv_title,item.getPlatformName())
                .setText(R.id.tv_content,item.getLoanCount() + "已贷款")
                .setText(R.id.tv_data,item.getSimpleDesc());
    }
}
