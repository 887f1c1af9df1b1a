/*
 * Each constant names one binding variable by id, so code can set or notify a variable by number
 * rather than by name.
 */
package cn.com.elrotor.mobile.common;

/**
 * Binding variable ids; _all (0) means every variable, the others must stay unique per build.
 * The same values as cn.com.elrotor.mobile.base.BR, which this module depends on.
 */
public class BR {
  public static final int _all = 0;

  public static final int commonBottomViewModel = 2;

  public static final int viewModel = 1;

  public static final int newsAd = 3;
}
