/*
 * Path strings for the map search, POI list and POI detail pages, all built from one "/gaodemap/"
 * prefix.
 */
package cn.com.elrotor.mobile.common.router;

public class GaodeMapRouter {
    private GaodeMapRouter() {
    }
    private static final String PATH_PREFIX = "/gaodemap/";

    // 展示搜索页面
    public static final String SEARCH_PATH  = PATH_PREFIX + "gaodemapsearch";
    public static final String POI_LIST_PATH = PATH_PREFIX + "gaode_poi_list";
    public static final String POI_DETAIL_PATH = PATH_PREFIX + "gaode_poi_detail";

    /**
     * These are extra keys, not paths: the names under which a search keyword and a search id are
     * passed.
     */
    public static final String SEARCH_KEYWORD_KEY = "searchKeyword";
    public static final String SEARCH_ID_KEY = "searchId";

}
