/*
 * Gson target for the user-info answer, whose code is a String and whose result carries only the
 * name.
 */
package com.velnomex.loan.market.user.bean;

/**
 * getUserInfo's answer for the logged-in user: result.name is the nickname.
 */
public class UserInfoBean {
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
        private String name;

        public String getName() {
            return name;
        }
    }
}
