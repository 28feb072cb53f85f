/*
 * HelpPresenter compares the String code with Constant.SUCCESS_CODE and then reads only
 * data.content; the title is carried but not used there.
 */
package com.velnomex.loan.market.main.bean;

/**
 * getHelpInfo's answer: the text of one type ("注册协议", "帮助中心").
 */
public class HelpBean {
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
        private String title;
        /**
         * The text that HelpActivity puts into its text view.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
