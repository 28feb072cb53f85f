/*
 * Tag list answer: the shared code, message and data list of LonaListBean, with each entry a tag
 * that has a String id, a name and an icon URL.
 */
package com.velnomex.loan.market.loan.bean;

/**
 * Loan platform tags.
 */
public class LonaTagListBean extends LonaListBean<LonaTagListBean.DataBean> {

    public static class DataBean {
        private String id;
        private String tagName;
        private String iconImgUrl;

        public String getId() {
            return id;
        }

        /**
         * Only id and tagName can be set from code; iconImgUrl is read-only.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getIconImgUrl() {
            return iconImgUrl;
        }
    }
}
