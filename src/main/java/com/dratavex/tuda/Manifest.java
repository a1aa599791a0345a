/*
 * Exposes one custom permission name as a compile-time string constant in a nested permission
 * class.
 */
package com.dratavex.tuda;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dratavex.tuda.permission.JPUSH_MESSAGE";
  }
}
