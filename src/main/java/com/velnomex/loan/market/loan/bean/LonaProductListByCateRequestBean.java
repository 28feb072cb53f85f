package com.velnomex.loan.market.loan.bean;

/**
 * Body of getProductByTagAndAmt: tag ids ("" for all), the amount bounds ("" for any) and the page
 * number as offset.
 */
public class LonaProductListByCateRequestBean {

    private String tagIds;
    private String beginAmt;
    private String endAmt;
    private int offset;

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setBeginAmt(String beginAmt) {
        this.beginAmt = beginAmt;
    }

    public void setEndAmt(String endAmt) {
        this.endAmt = endAmt;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
