/*
 * Integer ids for bindable variables, which DataBinderMapperImpl turns back into names.
 */
package com.evnedor.wxhn.gaodemap;

public class BR {
  public static final int all = 0;

  public static final int secondary = 2;

  public static final int viewModel = 1;

  public static final int poiItem = 3;
}
