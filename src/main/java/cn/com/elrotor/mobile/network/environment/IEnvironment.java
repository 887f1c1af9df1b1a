/*
 * Supplies the release and test base URLs that BaseNetworkApi chooses between.
 */
package cn.com.elrotor.mobile.network.environment;

/**
 * description. 切换环境等接口
 */
public interface IEnvironment {
    String getReleaseUrl();

    String getTestUrl();

}
