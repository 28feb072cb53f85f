/*
 * Product list answer built on LonaListBean; its DataBean is the product item that other product
 * beans extend.
 */
package com.velnomex.loan.market.loan.bean;

/**
 * Products of a category, of a tag, or of tags and an amount range.
 */
public class NewLonaProductListBean extends LonaListBean<NewLonaProductListBean.DataBean> {

    /**
     * Shared product fields: an int id, a platform name, an image URL, a loan count and a short
     * description. The detail, list and recommended beans add to these or reuse them.
     */
    public static class DataBean {
        private int id;
        private String platformName;
        private String imgUrl;
        private int loanCount;
        private String simpleDesc;

        public int getId() {
            return id;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getLoanCount() {
            return loanCount;
        }

        public String getSimpleDesc() {
            return simpleDesc;
        }
    }
}
