package com.velnomex.loan.market.news.bean;

/**
 * Asks for a page of the device's collected news: offset is the 0-based page index.
 */
public class CollectionNewListRequestBean {
    private String deviceToken;
    private int limit;
    private int offset;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
