/*
 * Holds one order as the order list shows it: its id, time, customer name, sex, phone, address and
 * state. OrderDetailBean extends it, so the detail reply fills these same fields and adds its fees
 * and goods rows, and both screens read the state to pick their state text.
 */
package com.dratavex.tuda.bean;

/**
 * One row of the order list; state 0 is 待接单 and 1 已接单. fastjson fills it through the setters.
 */
public class OrderListBean {

    private String id;
    private String time;
    private String username;
    private String sex;
    private String mobile;
    private String address;
    /**
     * An int, unlike the String fields, so a reply without it leaves 0, the 待接单 value.
     */
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
