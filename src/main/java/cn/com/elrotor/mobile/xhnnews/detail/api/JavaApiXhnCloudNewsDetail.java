/*
 * Requests one news detail from the cloud service. A parameter map built on the version headers
 * gets id, plus zt and from when they are non-empty, and then getNews is subscribed with the
 * caller's observer.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import android.text.TextUtils;

import java.util.HashMap;

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;
import io.reactivex.Observer;

/**
 * 云平台客户端的新闻详情请求（news/getcontent），NewsDetailApi.getNewsDetail 在非新湖南客户端时走这里。
 */
public final class JavaApiXhnCloudNewsDetail {
    private JavaApiXhnCloudNewsDetail() {
    }

    public static void fetchNewsDetail(String id, String zt, Observer<NewsDetailPackage> observer, String from) {
        HashMap<String, String> map = ApixhncloudApi.getVersionHeaders();
        map.put("id", id);
        // Null and empty both count as absent, so the key is left out.
        if (!TextUtils.isEmpty(zt)) {
            map.put("zt", zt);
        }
        if (!TextUtils.isEmpty(from)) {
            map.put("from", from);
        }
        ApixhncloudApi.createService(XhnApiCloudNewsDetailApiInterface.class).getNews(map).subscribe(observer);
    }
}
