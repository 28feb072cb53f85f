/*
 * Binds one record category cell with its description, a remote icon that falls back to the
 * launcher icon, and a circular background showing whether the category is selected.
 */
package com.velnomex.loan.market.bookkeep.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyTypeBean;

public class RecordMoneyAdapter extends BaseQuickAdapter<RecordMoneyTypeBean.DataBean.ItemsBean, BaseViewHolder> {


    public RecordMoneyAdapter() {
        super(R.layout.item_record_money_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordMoneyTypeBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_info, item.getDes());
        ImageView imageView=helper.getView(R.id.iv_image);
        Glide.with(mContext)
                .load(item.getImg())
                .error(R.mipmap.ic_launcher)
                .into(imageView);
        RelativeLayout rl_img=helper.getView(R.id.rl_img);
        // Both branches set the background, so a recycled cell never keeps the previous item's
        // highlight: yellow when checked, gray otherwise.
        if(item.isCheck()){
            rl_img.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_circle_yellow));
        }else {
            rl_img.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_circle_gray));
        }
    }
}
