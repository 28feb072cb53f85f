/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.velnomex.loan.market.news.activity;

public class CollectionListActivity {

}
