package cn.com.elrotor.composebase.network.base;

import android.app.Application;
import android.content.Context;

/**
 * 描述:网络请求必须信息
 */
public interface INetworkRequiredInfo {
    /**
     * Supplies only the context, channel and version; the remaining values come through
     * setRequiredInfo.
     */
    void init(Context context, String channel, String versionName);

    /**
     * Nine strings in a fixed positional order; swapping two arguments of the same type still
     * compiles.
     */
    void setRequiredInfo(String appId, String appName, String channel, String versionName, String deviceId,
                         String token, String baseUrl, String serverUrl, String apiKey);

    /**
     * 应用唯一标识
     *
     * @return String
     */
    String getAppId();

    /**
     * 当前版本
     *
     * @return String
     */
    String getVersionName();

    /**
     * 当前渠道号
     *
     * @return String
     */
    String getChannel();

    /**
     * Application
     *
     * @return Application
     */
    Application getApplication();

    /**
     * 服务器地址
     *
     * @return url
     */
    String getBaseUrl();

    /**
     * 用户Token
     *
     * @return token
     */
    String getToken();

    /**
     * 设备号
     *
     * @return deviceId
     */
    String getDeviceId();


    /**
     * 是否开启log
     */
    boolean isLogEnabled();

    /**
     * 实验室模式
     */
    boolean isLabMode();

    /**
     * 获取是否是Debug
     */
    boolean isDebug();
}
