package com.lanmenex.smartlife.smart;

/**
 * Binding variable ids for this module; only _all, id 0, exists.
 */
public class BR {
  public static final int _all = 0;
}
