/*
 * Starts the two topic requests, one to the CGI endpoint and one to the cloud endpoint. Each
 * builds a parameter map from that API's shared parameters, adds the class id and subscribes the
 * caller's observer to the resulting observable. Nothing is returned, and results arrive only
 * through the observer.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description : 专题相关接口
 */
public class ZhuantiApi {
    public static void requestZhuanti(int classId, final NetworkObserver<BaseBean> callback) {
        // The name says headers, but these entries travel as query parameters through @QueryMap.
        Map<String, String> headers = CgiApi.getVersionHeaders();
        headers.put("action", "get_zhtindex");
        headers.put("classid", String.valueOf(classId));
        Observable<Xhn_Zhuanti> observable = CgiApi.createService(CgiZhuantiApiInterface.class).fetchZhuanti(headers);
        // When the service yields null, nothing subscribes, so the callback never hears success,
        // failure or finish.
        if (observable != null) {
            observable.subscribe(callback);
        }
    }

    public static void requestCloudZhuanti(int classId, final NetworkObserver<BaseBean> callback, String originTableId) {
        Map<String, String> headers = ApixhncloudApi.getCommonParams();
        headers.put("classid", String.valueOf(classId));
        // The cloud request also carries the originating table id under the key from.
        headers.put("from", originTableId);
        Observable<XhnCloudZhuantiPackage> observable = ApixhncloudApi.createCloudService(ApixhncloudZhuantiApiInterface.class).fetchCloudZhuanti(headers);
        if (observable != null) {
            observable.subscribe(callback);
        }
    }
}
