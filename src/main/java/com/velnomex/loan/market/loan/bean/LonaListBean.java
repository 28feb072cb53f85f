package com.velnomex.loan.market.loan.bean;

import java.util.List;

/**
 * The shape every loan list result shares: a numeric code, a message and a list of items.
 */
public class LonaListBean<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
