/*
 * Supplies the app's version name to the network layer.
 */
package cn.com.elrotor.network.base;

/**
 * What the common request interceptor needs from the app.
 */
public interface INetworkRequiredInfo {
    String getAppVersionName();
}
