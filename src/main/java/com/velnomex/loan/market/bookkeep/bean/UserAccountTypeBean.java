/*
 * Holds an answer made of a String code, a message and a data object whose items list account
 * types. Each item carries a key, a description and an image. The classes expose getters only, so
 * nothing in this file sets or changes a value after it is filled.
 */
package com.velnomex.loan.market.bookkeep.bean;

import java.util.List;

public class UserAccountTypeBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /** An account type a new account can have. */
        public static class ItemsBean {
            private String key;
            private String des;
            private String img;

            public String getKey() {
                return key;
            }

            public String getDes() {
                return des;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
