/*
 * Shared constants: the server success code, preference and extra keys, refresh modes, page size
 * and the amount-range filter labels.
 */
package com.velnomex.loan.market.utils;

public interface Constant {
    String SWITCH_ANDROID = "SWITCH_ANDROID";

    //下拉刷新
    int REFRESH_PULL = 101;
    //上拉加载
    int REFRESH_LOAD_MORE = 102;

    //金额范围
    String[] LIMIT_RANGE = {"全部","500～1000","1000～2000","2000～5000","5000～10000","10000～20000","20000～50000"};

    //分页 每页最多条数
    int PAGE_SIZE = 12;

    String OPEN_TYPE = "openType";
    String RECORD_TYPE = "recordType";
    String SP_IS_LOGIN = "isLogin";

    /**
     * Response codes are compared to this string with equals, so only the exact text "200" counts
     * as success.
     */
    String SUCCESS_CODE = "200";
}
