/*
 * Lists tag beans by tag name in item_select rows, with the same single-selection coloring as the
 * string dialog adapter. A row whose layout position equals the stored index is drawn in the
 * primary color, and all other rows are drawn in black.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;

public class DialogSelectTagAdapter extends BaseQuickAdapter<LonaTagListBean.DataBean, BaseViewHolder> {

    /**
     * Selected row index. It defaults to 0, so the first tag appears selected before any call to
     * setPosition.
     */
    private int position;

    public DialogSelectTagAdapter() {
        super(R.layout.item_select);
    }

    /**
     * Only assigns the field. Visible rows change color only after they are rebound.
     */
    public void setPosition(int position){
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, LonaTagListBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item.getTagName());
        // An explicit color is set in each branch so a recycled selected row does not stay
        // highlighted.
        if (position == helper.getLayoutPosition()){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.textBlack));
        }
    }
}
