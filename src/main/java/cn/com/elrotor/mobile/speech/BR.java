/*
 * Integer ids of data-binding variables, kept as constants so binding code can match them.
 */
package cn.com.elrotor.mobile.speech;

/**
 * Binding variable ids, as DataBinderMapperImpl's lookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
