/*
 * Lists category beans by category name in item_select rows and highlights one of them. The row
 * whose layout position matches the stored index is shown in the primary color, and the rest are
 * shown in black.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;

public class DialogSelectTypeAdapter extends BaseQuickAdapter<LonaTypeBean.DataBean, BaseViewHolder> {

    /**
     * Selected row index. It defaults to 0, so the first category is highlighted until setPosition
     * runs.
     */
    private int position;

    public DialogSelectTypeAdapter() {
        super(R.layout.item_select);
    }

    /**
     * Only stores the value. Rows already bound are recolored only when they are bound again.
     */
    public void setPosition(int position){
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, LonaTypeBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item.getCateName());
        // Both branches assign a color because recycled holders retain the last color set.
        if (position == helper.getLayoutPosition()){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.textBlack));
        }
    }
}
