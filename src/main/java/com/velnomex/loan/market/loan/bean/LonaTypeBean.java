/*
 * Category list answer built on LonaListBean, with each entry a category that has a String id, a
 * name and an image URL.
 */
package com.velnomex.loan.market.loan.bean;

/**
 * Loan categories.
 */
public class LonaTypeBean extends LonaListBean<LonaTypeBean.DataBean> {

    public static class DataBean {
        private String id;
        private String cateName;
        private String imgUrl;

        public String getId() {
            return id;
        }

        /**
         * id and cateName have setters; imgUrl can only be read.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
