/*
 * Fetches welcome-page data from one of two backends. loadWelcome uses the CGI service when
 * ComposeBaseApplication.isChannelNine is set, and the cloud one otherwise. Each branch adds its
 * own keys to that client's version-header map and subscribes the given observer. The observer
 * receives a WelcomeBean from CGI or a CloudWelcomeBean from cloud.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.util.Map;

/**
 * @desc：欢迎页信息拉取
 */
public class WelcomeApi {
    // 拉取欢迎页信息，API接口不同需分别拉取
    public static void loadWelcome(NetworkObserver observer) {
        if (ComposeBaseApplication.isChannelNine) {
            loadCgiWelcome(observer);
        } else {
            loadCloudWelcome(observer);
        }
    }

    public static void loadCloudWelcome(NetworkObserver observer) {
        Map<String, String> params = ApixhncloudApi.getVersionHeaders();
        // WelcomeInstance.isTallScreen picks android2k or android. The CGI branch sends the same
        // value under phone_title instead of phone.
        params.put("phone", WelcomeInstance.isTallScreen ? "android2k" : "android");

        ApixhncloudApi.createService(WelcomeApiInterface.class)
                .fetchCloudWelcome(params)
                .subscribe(observer);
    }

    public static void loadCgiWelcome(NetworkObserver observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();

        params.put("action", "get_index_lbo");
        params.put("phone_title", WelcomeInstance.isTallScreen ? "android2k" : "android");
        params.put("udid", Tools.getDeviceId());

        CgiApi.createService(WelcomeApiInterface.class)
                .fetchWelcome(params)
                .subscribe(observer);
    }

}
