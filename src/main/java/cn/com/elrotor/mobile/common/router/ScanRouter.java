/*
 * Holds the scan activity path, formed under the "/scan/" prefix.
 */
package cn.com.elrotor.mobile.common.router;

public final class ScanRouter {
    private ScanRouter() {
    }
    private static final String PATH_PREFIX = "/scan/";

    // 展示扫描页面
    public static final String ACTIVITY_PATH  = PATH_PREFIX + "activity";

}
