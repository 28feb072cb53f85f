/*
 * The code is a String here, and result holds only the int id; an id absent from result stays 0.
 */
package com.velnomex.loan.market.main.bean;

/**
 * registerSave's answer: result.id is the new user's id.
 */
public class RegisterBean {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
