/*
 * Logout answer with only a String code and a message, both read-only.
 */
package com.velnomex.loan.market.main.bean;

public class LoginOutBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
