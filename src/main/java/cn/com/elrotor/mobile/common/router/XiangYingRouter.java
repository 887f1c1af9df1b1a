/*
 * Holds the submit page path, formed under the "/xiangying/" prefix; not instantiable.
 */
package cn.com.elrotor.mobile.common.router;

public final class XiangYingRouter {
    private XiangYingRouter() {
    }

    private static final String PATH_PREFIX = "/xiangying/";

    // 乡映
    public static final String SUBMIT_PATH = PATH_PREFIX + "submit";

}
