/*
 * Request body that pairs a type string with a user id, both set only through the constructor.
 */
package com.velnomex.loan.market.bookkeep.request;

public class AccountBillChatRequestBean {
    private String type;
    private int userId;

    public AccountBillChatRequestBean(String type, int userId) {
        this.type = type;
        this.userId = userId;
    }
}
