/*
 * Wraps one row of the bookkeeping home list with the same two kinds of row. A title row carries a
 * BookKeepHomeBean ItemsBean and a content row carries one BkAccountBookListBean. getItemType
 * returns the int given at construction, expected to be list_title (1) or list_content (2).
 */
package com.velnomex.loan.market.bookkeep.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookKeepHomeMultiBean implements MultiItemEntity {
  public static final int list_content = 2;
  public static final int list_title = 1;
  private BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean contentBean;
  private int itemType;
  private BookKeepHomeBean.DataBean.ItemsBean titleBean;

  /**
   * Content row: titleBean is left null.
   */
  public BookKeepHomeMultiBean(int itemType,
      BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean contentBean) {
    this.itemType = itemType;
    this.contentBean = contentBean;
  }

  /**
   * Title row: contentBean is left null. setItemType can later change the kind without changing
   * which payload is set.
   */
  public BookKeepHomeMultiBean(int itemType, BookKeepHomeBean.DataBean.ItemsBean titleBean) {
    this.itemType = itemType;
    this.titleBean = titleBean;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public BookKeepHomeBean.DataBean.ItemsBean getTitleBean() {
    return titleBean;
  }

  public void setTitleBean(BookKeepHomeBean.DataBean.ItemsBean titleBean) {
    this.titleBean = titleBean;
  }

  public BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean getContentBean() {
    return contentBean;
  }

  public void setContentBean(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean contentBean) {
    this.contentBean = contentBean;
  }

  @Override public int getItemType() {
    return itemType;
  }
}
