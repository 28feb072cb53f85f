/*
 * Gson-filled reply where data.items is a list of days. Each day carries its date split into year,
 * month, day and week strings, income and expense totals as strings, and the day's records in
 * bkAccountBookList. Each record has two int ids, a double amount, a category, a type, a note and
 * an image url. inCome, outCome and a record's amount have setters, so client code can change them
 * after parsing.
 */
package com.velnomex.loan.market.bookkeep.bean;

import java.util.List;

public class BookKeepHomeBean {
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

        /** One day and its records. */
        public static class ItemsBean {
            private String year;
            private String month;
            private String day;
            private String week;
            /**
             * Kept as text, not numbers, so any arithmetic on them needs parsing, e.g.
             * Double.parseDouble("12.50") gives 12.5; both are null if absent.
             */
            private String inCome;
            private String outCome;
            private List<BkAccountBookListBean> bkAccountBookList;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getWeek() {
                return week;
            }

            public String getInCome() {
                return inCome;
            }

            public void setInCome(String inCome) {
                this.inCome = inCome;
            }

            public String getOutCome() {
                return outCome;
            }

            public void setOutCome(String outCome) {
                this.outCome = outCome;
            }

            public List<BkAccountBookListBean> getBkAccountBookList() {
                return bkAccountBookList;
            }

            public static class BkAccountBookListBean {
                /**
                 * Both ids are ints, so a JSON number with a fraction or beyond int range makes
                 * Gson fail the whole reply.
                 */
                private int id;
                private int accountId;
                private double amount;
                private String category;
                private String type;
                private String note;
                private String imgUrl;

                public int getId() {
                    return id;
                }

                public int getAccountId() {
                    return accountId;
                }

                public double getAmount() {
                    return amount;
                }

                /**
                 * The only record setter, so amount is the one record field client code can change
                 * after parsing.
                 */
                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getCategory() {
                    return category;
                }

                public String getType() {
                    return type;
                }

                public String getNote() {
                    return note;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }
    }
}
