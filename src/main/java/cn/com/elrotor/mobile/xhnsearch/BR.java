/*
 * Holds the integer ids that data-binding code uses for bindable variables.
 */
package cn.com.elrotor.mobile.xhnsearch;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int extra = 2;
}
