/*
 * Gson-filled reply carrying three double totals, assets, liabilities and netAssets, under data; a
 * missing number reads as 0.0, and a missing data object leaves getData null.
 */
package com.velnomex.loan.market.bookkeep.bean;

public class AccountAssetsBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double assets;
        private double liabilities;
        private double netAssets;

        public double getAssets() {
            return assets;
        }

        public double getLiabilities() {
            return liabilities;
        }

        public double getNetAssets() {
            return netAssets;
        }
    }
}
