/*
 * Request body of an auth code and a phone, both Strings, so the constructor order matters.
 */
package com.velnomex.loan.market.main.bean;

public class CheckIsRegisterRequestBean {
    private String authCode;
    private String phone;

    public CheckIsRegisterRequestBean(String authCode, String phone) {
        this.authCode = authCode;
        this.phone = phone;
    }
}
