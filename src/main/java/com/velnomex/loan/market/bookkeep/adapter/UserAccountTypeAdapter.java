/*
 * Binds one account type row with its description and a remote icon, falling back to the launcher
 * icon if the load fails. UserAccountTypeActivity reads the key and description of the tapped item
 * from this adapter's data.
 */
package com.velnomex.loan.market.bookkeep.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.bean.UserAccountTypeBean;

public class UserAccountTypeAdapter extends BaseQuickAdapter<UserAccountTypeBean.DataBean.ItemsBean, BaseViewHolder> {


    public UserAccountTypeAdapter() {
        super(R.layout.item_creat_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccountTypeBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_type, item.getDes());
        ImageView imageView=helper.getView(R.id.iv_image);
        Glide.with(mContext)
                .load(item.getImg())
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }
}
