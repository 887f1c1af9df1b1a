/*
 * Data-binding variable ids for this module, with 0 standing for every property at once.
 */
package cn.com.elrotor.mobile.xhnmessage;

public class BR {
  public static final int all = 0;

  public static final int title = 2;

  public static final int viewModel = 1;
}
