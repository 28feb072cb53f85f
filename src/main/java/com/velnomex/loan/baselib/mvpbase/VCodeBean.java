package com.velnomex.loan.baselib.mvpbase;

public class VCodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
