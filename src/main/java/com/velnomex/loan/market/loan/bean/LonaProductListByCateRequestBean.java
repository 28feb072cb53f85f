package com.velnomex.loan.market.loan.bean;

/**
 * Body of getProductByTagAndAmt: tag ids ("" for all) and the amount bounds ("" for any).
 */
public class LonaProductListByCateRequestBean {

    private String tagIds;
    private String beginAmt;
    private String endAmt;

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setBeginAmt(String beginAmt) {
        this.beginAmt = beginAmt;
    }

    public void setEndAmt(String endAmt) {
        this.endAmt = endAmt;
    }
}
