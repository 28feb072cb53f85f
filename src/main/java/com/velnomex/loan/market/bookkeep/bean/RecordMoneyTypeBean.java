/*
 * Gson-filled list of categories under data.items, each with key, des, type and img strings plus a
 * check flag.
 */
package com.velnomex.loan.market.bookkeep.bean;

import java.util.List;

public class RecordMoneyTypeBean {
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

        /** A category of income or expense; check marks the one chosen on screen. */
        public static class ItemsBean {
            private String key;
            private String des;
            private String type;
            private String img;
            /**
             * Gson sets it only when the JSON has a check field; otherwise it starts false, so
             * items begin unchecked.
             */
            private boolean check;

            public String getKey() {
                return key;
            }

            public String getDes() {
                return des;
            }

            public String getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Single selection is left to the caller: setting one item to true does not clear the
             * others.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
