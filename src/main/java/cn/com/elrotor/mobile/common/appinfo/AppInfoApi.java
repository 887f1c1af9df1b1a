/*
 * Requests app information through getAppInfo with version "v2" and the shared common parameters,
 * and delivers the response to the caller's RxJava observer.
 */
package cn.com.elrotor.mobile.common.appinfo;

import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.network.xhn.AppInfomationApi;

import io.reactivex.Observer;

import java.util.Map;

public class AppInfoApi {

    public static void loadAppInfo(Observer<AppInfoBean> observer) {
        Map<String, String> commonParams = AppInfomationApi.getCommonParams();
        AppInfomationApi.createService(UserGrowApiInterface.class).getAppInfo("v2", commonParams).subscribe(observer);
    }
}
