/*
 * Request body for a new account. Three of the four constructor arguments are Strings, so callers
 * must keep the order name, type, userId, amount.
 */
package com.velnomex.loan.market.bookkeep.request;

public class CreatAccountRequestBean {
    private String name;
    private String type;
    private int userId;
    private String amount;

    public CreatAccountRequestBean(String name, String type, int userId, String amount) {
        this.name = name;
        this.type = type;
        this.userId = userId;
        this.amount = amount;
    }
}
