/*
 * Binds one bill category row: the percentage, title, formatted amount, a proportion bar and a
 * remote icon that falls back to the launcher icon.
 */
package com.velnomex.loan.market.bookkeep.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.baselib.utils.Utils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.bean.AccountBillBean;
import com.velnomex.loan.market.utils.MyUtils;
import com.velnomex.loan.market.view.MoneyProportionView;

public class AccountBillChatAdapter extends BaseQuickAdapter<AccountBillBean.DataBean.ItemsBean, BaseViewHolder> {

    public AccountBillChatAdapter() {
        super(R.layout.item_account_bill_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBillBean.DataBean.ItemsBean item) {
        // The proportion is scaled by 100 and truncated, so 0.257 displays as "25%".
        helper.setText(R.id.tv_pct, (int)(item.getProportion() * 100) + "%");
        helper.setText(R.id.tv_title,item.getCategory())
                .setText(R.id.tv_money, Utils.formatMoney(item.getAmount()));

        MoneyProportionView proportionView = helper.getView(R.id.view_line);
        // The bar colour cycles through seven entries offset by one position, so layout positions
        // 1 and 8 both use color[0].
        proportionView.setProportion(item.getProportion(),MyUtils.color[(helper.getLayoutPosition() - 1) % 7]);

        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(mContext)
                .load(item.getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(iv_image);
    }
}
