/*
 * Renders a grouped account list with title rows, which show an account kind and its formatted
 * total, and content rows, which show an account's name, amount and remote icon. A long press on a
 * content row reports the row's position to the registered OnContentLongClick.
 */
package com.velnomex.loan.market.bookkeep.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.baselib.utils.Utils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.bookkeep.bean.AccountListMultiBean;

public class UserAccountAdapter extends BaseMultiItemQuickAdapter<AccountListMultiBean, BaseViewHolder> {
    public UserAccountAdapter() {
        // Starts with no data, and each row kind is registered with its own layout.
        super(null);
        addItemType(AccountListMultiBean.list_title, R.layout.item_user_account_title);
        addItemType(AccountListMultiBean.list_content, R.layout.item_user_account);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AccountListMultiBean item) {
        switch (item.getItemType()) {
            case AccountListMultiBean.list_title: {
                final AccountListBean.DataBean.ItemsBean titleBean = item.getTitleBean();
                helper.setText(R.id.tv_type, titleBean.getType())
                        .setText(R.id.tv_all_money,Utils.formatMoney(titleBean.getAllMoney()));
                break;
            }
            case AccountListMultiBean.list_content:
                final LinearLayout ll_content = helper.getView(R.id.ll_content);
                ll_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The position is read when the press happens, not at bind time, and it
                        // counts title rows as well as account rows.
                        contentLongClick.LongClick(helper.getLayoutPosition());
                        return true;
                    }
                });
                final AccountListBean.DataBean.ItemsBean.BkAccountListBean contentBean = item.getContentBean();
                helper.setText(R.id.tv_title, contentBean.getName())
                        .setText(R.id.tv_money, String.valueOf(contentBean.getAmount()));

                ImageView imageView = helper.getView(R.id.iv_icon);
                Glide.with(mContext)
                        .load(contentBean.getImgUrl())
                        .error(R.mipmap.ic_launcher)
                        .into(imageView);
                break;
        }
    }
    /**
     * Receives the row position of long-pressed content rows; it is set through
     * setContentLongClick.
     */
    public OnContentLongClick contentLongClick;

    public void setContentLongClick(OnContentLongClick contentLongClick) {
        this.contentLongClick = contentLongClick;
    }

    public interface OnContentLongClick {
        void LongClick(int position);
    }
}
