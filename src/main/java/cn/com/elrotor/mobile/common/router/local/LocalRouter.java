/*
 * Holds the router path for the local resource service, which resolves to "/local/localservice".
 */
package cn.com.elrotor.mobile.common.router.local;

public class LocalRouter {

    private  static final String PATH_PREFIX="/local/";


    private LocalRouter(){

    }

    /* 获取本地资源service*/
    public static final String LOCAL_SERVICE_PATH = PATH_PREFIX + "localservice";
}
