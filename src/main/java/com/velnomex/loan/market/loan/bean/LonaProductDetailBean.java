/*
 * Holds one product's detail answer: the shared list fields inherited from
 * NewLonaProductListBean.DataBean, plus a loan page URL, amount bounds, a period, a monthly
 * interest and a list of application requirements. Callers compare the String code themselves;
 * nothing here checks it.
 */
package com.velnomex.loan.market.loan.bean;

import java.util.List;

/**
 * One product's details. Its code is read as a String.
 */
public class LonaProductDetailBean {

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

    /**
     * Extends the list item, so a detail also carries id, platformName, imgUrl, loanCount and
     * simpleDesc.
     */
    public static class DataBean extends NewLonaProductListBean.DataBean {
        private String loanUrl;
        /**
         * Whole-number bounds; a value that is never filled reads as 0, the int default.
         */
        private int minAmt;
        private int maxAmt;
        /**
         * Period and monthInterest are kept as text, with no parsing here.
         */
        private String period;
        private String monthInterest;
        private List<DlLoanPlatformApplyInfoListBean> dlLoanPlatformApplyInfoList;

        public String getLoanUrl() {
            return loanUrl;
        }

        public int getMinAmt() {
            return minAmt;
        }

        public int getMaxAmt() {
            return maxAmt;
        }

        public String getPeriod() {
            return period;
        }

        public String getMonthInterest() {
            return monthInterest;
        }

        public List<DlLoanPlatformApplyInfoListBean> getDlLoanPlatformApplyInfoList() {
            return dlLoanPlatformApplyInfoList;
        }

        /**
         * One application requirement: its icon and text.
         */
        public static class DlLoanPlatformApplyInfoListBean {
            private String iconImgUrl;
            private String content;

            public String getIconImgUrl() {
                return iconImgUrl;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
