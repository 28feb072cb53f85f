/*
 * Request body for changing an account: its int id, type, amount as text and name. Each field is
 * set by its own setter and never read here.
 */
package com.velnomex.loan.market.bookkeep.request;

public class ChangeAccountRequestBean {
    private int id;
    private String type;
    private String amount;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }
}
