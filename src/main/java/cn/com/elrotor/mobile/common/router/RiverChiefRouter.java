/*
 * Holds the river area page path; IntentUtil opens it for type code 18.
 */
package cn.com.elrotor.mobile.common.router;

public final class RiverChiefRouter {
    private RiverChiefRouter() {
    }
    private static final String PATH_PREFIX = "/riverchief/";

    //河长制区域页
    public static final String AREA_PATH  = PATH_PREFIX + "area";

}
