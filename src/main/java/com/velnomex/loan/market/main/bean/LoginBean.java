package com.velnomex.loan.market.main.bean;

/**
 * Login's answer. LoginPresenter.saveData stores every field of the result under its own name.
 */
public class LoginBean {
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
        private int uid;
        /** The account the user logs in with (the phone number). */
        private String loginId;
    }
}
