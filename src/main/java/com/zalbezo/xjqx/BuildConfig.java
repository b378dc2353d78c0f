package com.zalbezo.xjqx;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
