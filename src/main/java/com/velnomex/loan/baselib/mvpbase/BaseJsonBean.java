/*
 * Gson-filled reply of code, msg and a boolean data; an absent data field reads as false.
 */
package com.velnomex.loan.baselib.mvpbase;

public class BaseJsonBean {
    private String code;
    private String msg;
    private boolean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
