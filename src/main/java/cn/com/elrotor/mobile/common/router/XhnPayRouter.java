/*
 * Holds the cashier page path under the "/pay/" prefix.
 */
package cn.com.elrotor.mobile.common.router;

public class XhnPayRouter {

    private static final String PATH_PREFIX = "/pay/";

    // 收银台界面
    public static final String CASHIER_PATH = PATH_PREFIX + "cashier";

}
