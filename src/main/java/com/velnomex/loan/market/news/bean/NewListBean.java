/*
 * Gson target for one page of news, with code and msg for the outcome and data.list for the items.
 */
package com.velnomex.loan.market.news.bean;

import java.util.List;

/**
 * getNewsList's answer: one page of a category's news.
 */
public class NewListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson leaves this null when the answer has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * CollectionNewsListBean's collected item extends this class, so these fields are the keys
         * both answers share.
         */
        public static class ListBean {
            private int id;
            private String title;
            /** HTML text. */
            private String content;
            private String time;
            private String pic;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
