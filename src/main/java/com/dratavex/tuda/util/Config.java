/*
 * Defines string constants whose values each match their own field names, for use as keys.
 */
package com.dratavex.tuda.util;

public class Config {

    public static final String IS_FIRST = "IS_FIRST";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String STORE_ID = "STORE_ID";
    public static final String isAgreeService = "isAgreeService";
    public static final String AUTO_ORDER = "AUTO_ORDER";

}
