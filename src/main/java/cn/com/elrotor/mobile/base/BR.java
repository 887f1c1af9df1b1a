/*
 * Integer ids that name bindable variables; 0 stands for all of them.
 */
package cn.com.elrotor.mobile.base;

public class BR {
  public static final int _all = 0;

  public static final int commonBottomViewModel = 2;

  public static final int viewModel = 1;
}
