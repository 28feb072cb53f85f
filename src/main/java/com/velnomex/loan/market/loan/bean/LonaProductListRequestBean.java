package com.velnomex.loan.market.loan.bean;

/**
 * Body of getLonaProductList: offset is the page number, limit the page size.
 */
public class LonaProductListRequestBean {

    private int offset;
    private int limit;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
