/*
 * Gson-filled account list, two levels deep: data.items groups accounts, and each group has its
 * type, a total allMoney and its accounts in bkAccountList. Each account has an id, a name, a
 * type, an amount, a currency and an image url. An absent list parses as null, not as empty, so
 * code that iterates getItems or getBkAccountList needs a null check.
 */
package com.velnomex.loan.market.bookkeep.bean;

import java.util.List;

public class AccountListBean {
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

        public static class ItemsBean {
            /** The group the accounts belong to, such as "负债账户". */
            private String type;
            /**
             * Has a setter, unlike type and bkAccountList, so a group's total can be replaced
             * after parsing.
             */
            private double allMoney;
            private List<BkAccountListBean> bkAccountList;

            public String getType() {
                return type;
            }

            public double getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(double allMoney) {
                this.allMoney = allMoney;
            }

            public List<BkAccountListBean> getBkAccountList() {
                return bkAccountList;
            }

            public static class BkAccountListBean {
                /**
                 * An int, so a JSON id beyond int range makes Gson fail the reply instead of
                 * wrapping.
                 */
                private int id;
                private String name;
                private String type;
                private double amount;
                /** "yes" for an account the user created, which may be deleted. */
                private String currency;
                private String imgUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public double getAmount() {
                    return amount;
                }

                public String getCurrency() {
                    return currency;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }
    }
}
