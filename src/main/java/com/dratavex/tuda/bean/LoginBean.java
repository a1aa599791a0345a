package com.dratavex.tuda.bean;

/**
 * The login reply: the store that the account runs.
 */
public class LoginBean {

    private String store_id;

    public String getStore_id() {
        return store_id;
    }
}
