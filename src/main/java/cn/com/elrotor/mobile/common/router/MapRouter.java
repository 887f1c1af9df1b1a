/*
 * Holds the location-choosing path, built from the "/map/" prefix.
 */
package cn.com.elrotor.mobile.common.router;

public class MapRouter {
    private MapRouter() {
    }
    private static final String PATH_PREFIX = "/map/";

    //搜索地址
    public static final String CHOICE_LOCATION_PATH  = PATH_PREFIX + "/choicelocation";

}
