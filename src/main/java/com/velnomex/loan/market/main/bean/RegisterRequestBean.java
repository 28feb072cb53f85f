/*
 * Registration request body. All four constructor arguments are Strings, so callers must keep the
 * order code, password, phone, channel.
 */
package com.velnomex.loan.market.main.bean;

public class RegisterRequestBean {
    /** The SMS code. */
    private String code;
    private String password;
    private String phone;
    private String channel;

    public RegisterRequestBean(String code, String password, String phone, String channel) {
        this.code = code;
        this.password = password;
        this.phone = phone;
        this.channel = channel;
    }
}
