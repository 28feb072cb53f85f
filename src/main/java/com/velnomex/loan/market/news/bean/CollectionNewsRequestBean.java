/*
 * Holds the device token and news detail id that NewsDetailsPresenter turns into JSON when it adds
 * a news item to the collection.
 */
package com.velnomex.loan.market.news.bean;

public class CollectionNewsRequestBean {
    private String deviceToken;
    private int newsDetailId;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getNewsDetailId() {
        return newsDetailId;
    }

    public void setNewsDetailId(int newsDetailId) {
        this.newsDetailId = newsDetailId;
    }
}
