/*
 * Reuses the shared product item unchanged; its DataBean adds no fields.
 */
package com.velnomex.loan.market.loan.bean;

/**
 * Recommended products.
 */
public class RecommendLonaProductListBean extends LonaListBean<RecommendLonaProductListBean.DataBean> {

    public static class DataBean extends NewLonaProductListBean.DataBean {
    }
}
