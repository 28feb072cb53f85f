/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.velnomex.loan.market.bookkeep.bean;

public class CurrencyTypeBean {
}
