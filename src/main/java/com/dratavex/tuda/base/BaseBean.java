package com.dratavex.tuda.base;

/**
 * The API's reply envelope. status 1 is success, and data then holds the payload; any other status
 * is a refusal that message explains.
 */
public class BaseBean {

  public static final int SUCCESS = 1;

  private int status;
  private String message;
  private Object data;

  public boolean isSuccess() {
    return status == SUCCESS;
  }

  public String getMessage() {
    return message;
  }

  public Object getData() {
    return data;
  }
}
