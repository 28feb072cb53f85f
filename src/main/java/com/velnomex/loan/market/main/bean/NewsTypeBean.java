package com.velnomex.loan.market.main.bean;

import java.util.List;

/**
 * getNewsCategorys' answer: the category names, each also the category id of getNewsList.
 */
public class NewsTypeBean {
    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
