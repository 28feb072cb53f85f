/*
 * Unlike the String codes of HelpBean and RegisterBean, the code here is an int. The switch value
 * itself stays text for callers to interpret.
 */
package com.velnomex.loan.market.main.bean;

/**
 * getSwitchOpen's answer: data.value is the switch's value.
 */
public class SwitchOpenBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
