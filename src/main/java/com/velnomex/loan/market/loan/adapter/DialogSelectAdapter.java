/*
 * Binds plain strings into item_select rows and colors one row as selected. The row whose layout
 * position equals the stored index gets the primary color, and every other row gets black.
 */
package com.velnomex.loan.market.loan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;

public class DialogSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row shows as selected until
     * setPosition is called.
     */
    private int position;

    public DialogSelectAdapter() {
        super(R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item);
        // Both branches set a color because recycled holders keep the color of their previous
        // binding.
        if (position == helper.getLayoutPosition()){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.textBlack));
        }
    }

    /**
     * Only stores the index. Rows already on screen keep their old color until they are bound
     * again.
     */
    public void setPosition(int position){
        this.position = position;
    }
}
