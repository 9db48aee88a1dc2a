/*
 * Data-binding property ids for this module: _all is 0, and userName, which LoginActivity sets, is
 * 1.
 */
package com.lanmenex.smartlife.login;

public class BR {
  public static final int _all = 0;

  public static final int userName = 1;
}
