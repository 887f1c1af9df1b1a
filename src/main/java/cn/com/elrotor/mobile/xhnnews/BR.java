package cn.com.elrotor.mobile.xhnnews;

/**
 * Binding variable ids; viewModel is 1, item is 2 and pageData is 3.
 */
public class BR {
    public static final int  all = 0;
    public static final int  viewModel = 1;


    public static final int item = 2;

    public static final int pageData = 3;
}
