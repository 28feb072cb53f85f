package com.velnomex.loan.market.news.bean;

import java.util.List;

/**
 * getNewsCollectionCategorys' answer: one page of the device's collected news.
 */
public class CollectionNewsListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** When it was collected, in milliseconds. */
        private long updateTime;
        private DlNewsDetailBean dlNewsDetail;

        public long getUpdateTime() {
            return updateTime;
        }

        public DlNewsDetailBean getDlNewsDetail() {
            return dlNewsDetail;
        }

        /** The collected item, with the keys of a news list item. */
        public static class DlNewsDetailBean extends NewListBean.DataBean.ListBean {
        }
    }
}
