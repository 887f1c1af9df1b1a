/*
 * Holds the path of the favourites page, formed under the "/shoucang/" prefix.
 */
package cn.com.elrotor.mobile.common.router;

/**
 * 收藏数据
 */

public final class FavouriteRouter {
    private FavouriteRouter() {
    }

    private static final String PATH_PREFIX = "/shoucang/";

    // 我的收藏页
    public static final String ACT_PATH = PATH_PREFIX + "act";

}
