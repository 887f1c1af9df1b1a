/*
 * Integer ids for data-binding variables; ids 0 and 1 match the mapper's name table.
 */
package cn.com.elrotor.mobile.zhengwu;

public class BR {
  public static final int all = 0;

  public static final int viewModel = 1;

  public static final int content = 2;
}
