/*
 * Holds the JPUSH_MESSAGE permission name as a string constant.
 */
package com.zalbezo.xjqx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zalbezo.xjqx.permission.JPUSH_MESSAGE";
  }
}
