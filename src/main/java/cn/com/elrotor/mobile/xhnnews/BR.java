package cn.com.elrotor.mobile.xhnnews;

/**
 * Binding variable ids; viewModel is 1 and item is 2.
 */
public class BR {
    public static final int  all = 0;
    public static final int  viewModel = 1;


    public static final int item = 2;
}
