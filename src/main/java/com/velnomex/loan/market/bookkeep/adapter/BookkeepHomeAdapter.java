/*
 * Renders a bookkeeping list that mixes two row kinds, date title rows and entry rows, each with
 * its own layout chosen by item type. Title rows show the date, weekday and that item's income and
 * spending. Entry rows show the category icon, a signed amount and a note, and forward taps and
 * long presses on the row to listeners that callers may set.
 */
package com.velnomex.loan.market.bookkeep.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;

public class BookkeepHomeAdapter extends BaseMultiItemQuickAdapter<BookKeepHomeMultiBean, BaseViewHolder> {

    ItemLongClickListemer itemLongClickListemer;
    ItemClickListemer itemClickListemer;

    public BookkeepHomeAdapter() {
        // Starts with no data; rows are added later, and each item type is mapped to its layout
        // here.
        super(null);
        addItemType(BookKeepHomeMultiBean.list_title, R.layout.item_book_keep_home_title);
        addItemType(BookKeepHomeMultiBean.list_content, R.layout.item_book_keep_home_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookKeepHomeMultiBean item) {
        switch (item.getItemType()) {
            case BookKeepHomeMultiBean.list_title: {
                final BookKeepHomeBean.DataBean.ItemsBean contentBean = item.getTitleBean();
                // Builds the date from the year, month and day with Chinese unit suffixes, then a
                // full-width space and the weekday; income and spending follow on a second line.
                helper.setText(R.id.tv_time, contentBean.getYear() + "年"
                        + contentBean.getMonth() + "月" + contentBean.getDay() + "日　"
                        + contentBean.getWeek())
                        .setText(R.id.tv_out_and_come, "收入：" + contentBean.getInCome() + "　支出：" + contentBean.getOutCome());
                break;
            }
            case BookKeepHomeMultiBean.list_content:
                final BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean contentBean = item.getContentBean();
                // "+" is the default, and only the type "EXPENDITURE" turns it into "-"; a null or
                // any other type keeps "+". For example, an expense of 12.5 shows "-12.5".
                String sign = "+";
                if (contentBean.getType()!=null&&contentBean.getType().equals("EXPENDITURE")) {// EXPENDITURE：支出
                    sign = "-";
                }
                ImageView iv_img = helper.getView(R.id.iv_img);
                Glide.with(mContext)
                        .load(contentBean.getImgUrl())
                        .error(R.mipmap.ic_launcher)
                        .into(iv_img);
                helper.setText(R.id.tv_title, contentBean.getCategory())
                        .setText(R.id.tv_money, sign + contentBean.getAmount())
                        .setText(R.id.tv_note, contentBean.getNote());
                final LinearLayout ll_content = helper.getView(R.id.ll_content);
                // Listeners are reattached on every bind, so a recycled row always reports the
                // bean it currently shows.
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no listener has been set, the tap is ignored.
                        if (itemClickListemer != null) {
                            itemClickListemer.click(contentBean);
                        }
                    }
                });
                ll_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListemer != null) {
                            itemLongClickListemer.longClick(contentBean);
                        }
                        // Returning true consumes the long press, so the ordinary click listener
                        // does not also fire.
                        return true;
                    }
                });
                break;
        }
    }
    public void setItemClickListemer(ItemClickListemer l) {
        itemClickListemer = l;
    }

    public void setItemLongClickListemer(ItemLongClickListemer l) {
        itemLongClickListemer = l;
    }

    public interface ItemLongClickListemer {
        void longClick(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean msg);
    }

    public interface ItemClickListemer {
        void click(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean msg);
    }
}
