/*
 * Holds the integer ids that data binding uses for layout variables; DataBinderMapperImpl turns
 * them back into names.
 */
package com.evnedor.wxhn.newslist;

/**
 * Binding variable ids of this module's layouts; _all (0) means every variable. The values match
 * cn.com.elrotor.mobile.base.BR, so a binding built in either module reads the same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int commonBottomViewModel = 2;

  public static final int viewModel = 1;
}
