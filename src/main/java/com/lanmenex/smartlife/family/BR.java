/*
 * Binding variable ids for this module: 0 means every variable, 1 is viewModel.
 */
package com.lanmenex.smartlife.family;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
