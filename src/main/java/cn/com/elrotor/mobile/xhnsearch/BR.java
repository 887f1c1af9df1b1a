package cn.com.elrotor.mobile.xhnsearch;

/**
 * Binding variable ids. The lookup in DataBinderMapperImpl names only 0 and 1.
 */
public class BR {
  public static final int allId = 0;

  public static final int viewModelId = 1;

  public static final int extraId = 2;
}
