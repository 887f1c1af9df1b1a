/*
 * Five constant int ids, 0 through 4; VIEW_MODEL and viewModel are distinct ids despite matching
 * names.
 */
package cn.com.elrotor.mobile.xiangwen;

public class BR {
    public static final int ALL = 0;
    public static final int VIEW_MODEL = 1;
    public static final int CONTENT = 2;
    public static final int viewModel = 3;
    public static final int complaintViewModel = 4;
}
