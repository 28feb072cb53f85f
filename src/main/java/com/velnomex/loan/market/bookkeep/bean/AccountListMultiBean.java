/*
 * Wraps one row of a multi-type account list: either a group title taken from an ItemsBean or an
 * account entry taken from a BkAccountListBean. getItemType returns the int given at construction,
 * expected to be list_title (1) or list_content (2), so a MultiItemEntity adapter can pick the row
 * layout. The constructor used decides which payload is set, and the other stays null unless
 * assigned later.
 */
package com.velnomex.loan.market.bookkeep.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AccountListMultiBean implements MultiItemEntity {
    private int itemType;
    public static final int list_title = 1;

    private AccountListBean.DataBean.ItemsBean titleBean;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AccountListBean.DataBean.ItemsBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(AccountListBean.DataBean.ItemsBean titleBean) {
        this.titleBean = titleBean;
    }

    public AccountListBean.DataBean.ItemsBean.BkAccountListBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(AccountListBean.DataBean.ItemsBean.BkAccountListBean contentBean) {
        this.contentBean = contentBean;
    }

    public static final int list_content = 2;

    private AccountListBean.DataBean.ItemsBean.BkAccountListBean contentBean;

    /**
     * Content-row constructor; titleBean stays null, so code reading such a row must use
     * getContentBean.
     */
    public AccountListMultiBean(int itemType,
                                AccountListBean.DataBean.ItemsBean.BkAccountListBean contentBean) {
        this.itemType = itemType;
        this.contentBean = contentBean;
    }

    public AccountListMultiBean(int itemType,
                                AccountListBean.DataBean.ItemsBean titleBean,
                                AccountListBean.DataBean.ItemsBean.BkAccountListBean contentBean) {
        this.itemType = itemType;
        this.titleBean = titleBean;
        this.contentBean = contentBean;
    }

    /**
     * Title-row constructor; contentBean stays null.
     */
    public AccountListMultiBean(int itemType, AccountListBean.DataBean.ItemsBean titleBean) {
        this.itemType = itemType;
        this.titleBean = titleBean;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
