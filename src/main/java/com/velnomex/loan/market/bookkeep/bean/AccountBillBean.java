/*
 * Gson-filled reply shared by the week, month and year queries. data holds a type, a total
 * allMoney and a list of per-category items, each with a category, an image url, an amount and a
 * proportion. Only type, allMoney and proportion have setters, so client code can overwrite those
 * after parsing, while the rest stay as the server sent them.
 */
package com.velnomex.loan.market.bookkeep.bean;

import java.util.List;

public class AccountBillBean {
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
        private String type;
        private double allMoney;
        private List<ItemsBean> items;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(double allMoney) {
            this.allMoney = allMoney;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String category;
            private String imgUrl;
            private double amount;
            /**
             * A float, unlike the double amount, so values parsed from JSON keep only about seven
             * significant digits.
             */
            private float proportion;

            public String getCategory() {
                return category;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public double getAmount() {
                return amount;
            }

            public float getProportion() {
                return proportion;
            }

            public void setProportion(float proportion) {
                this.proportion = proportion;
            }
        }
    }
}
