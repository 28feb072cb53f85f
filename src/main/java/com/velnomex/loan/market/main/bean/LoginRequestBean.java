/*
 * Login request body of phone and password, filled through setters and never read here.
 */
package com.velnomex.loan.market.main.bean;

public class LoginRequestBean {
    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
