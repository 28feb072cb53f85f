/*
 * Gson-filled reply holding only a code and msg, returned by getAuthcodeSms.
 */
package com.velnomex.loan.baselib.mvpbase;

public class VCodeBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
