package com.velnomex.loan.market.loan.bean;

/**
 * One page of the whole product list.
 */
public class LonaProductListBean extends LonaListBean<LonaProductListBean.DataBean> {

    public static class DataBean extends NewLonaProductListBean.DataBean {
    }
}
