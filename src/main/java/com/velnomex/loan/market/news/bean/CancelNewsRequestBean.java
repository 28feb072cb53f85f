package com.velnomex.loan.market.news.bean;

/**
 * Removes a news item, by its id, from the device's collection.
 */
public class CancelNewsRequestBean {
    private String deviceToken;
    private int id;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setId(int id) {
        this.id = id;
    }
}
