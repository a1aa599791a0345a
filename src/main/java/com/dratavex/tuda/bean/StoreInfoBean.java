/*
 * Has getters only and no setters; the order list shows order_money, a double, with two decimals,
 * so 62.5 appears as 62.50, and order_number as a plain count.
 */
package com.dratavex.tuda.bean;

/**
 * The store reply: the header of the order list.
 */
public class StoreInfoBean {

    private String logo;
    private String title;
    private String description;
    private double order_money;
    private int order_number;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getOrder_money() {
        return order_money;
    }

    public int getOrder_number() {
        return order_number;
    }
}
