package com.velnomex.loan.market.main.bean;

/**
 * registerCheck's answer: result is true when the phone is not registered yet.
 */
public class CheckIsRegisterBean {
    private String code;
    private String msg;
    private boolean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }
}
