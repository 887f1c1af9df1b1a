/*
 * Static helpers that start search requests against three backends. Each method begins from that
 * backend's shared parameter map, adds the keyword and page entries, builds a Retrofit service for
 * the matching interface, and subscribes the caller's NetworkObserver, which then receives the
 * parsed bean or the error; nothing is returned. Page numbers differ by backend: searchWz and
 * searchXhnCloud send page + 1, while searchTs and searchNews send the page as given.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.WZPackage;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnSearchResultBean;

import java.util.Map;

public final class SearchApi {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private SearchApi() {

    }


    /**
     * 获取问政搜索数据
     */
    public static void searchWz(int page, String rtime, String keyword, NetworkObserver<WZPackage> subscriber) {
        Map<String, String> parameters = ApixhncloudApi.getCommonParams();
        parameters.put("keyword", keyword);
        // The caller counts pages from 0 and this backend counts from 1, so page 0 is sent as "1".
        parameters.put("page", String.valueOf(page + 1));
        // String.valueOf on a null rtime produces the text "null", and that text is sent as the
        // value.
        parameters.put("rtime", String.valueOf(rtime));
        ApixhncloudApi.createService(XhnCloudSearchApiInterface.class)
                .getWzLists(parameters)
                .subscribe(subscriber);
    }


    /**
     * 按时间+范围 搜索新闻
     * 获取新闻搜索数据
     */
    public static void searchXhnCloud(int page, String rtime, String keyword,String sTime,String eTime, NetworkObserver<XhnSearchResultBean> subscriber) {
        Map<String, String> parameters = ApixhncloudApi.getCommonParams();
        parameters.put("keyword", keyword);
        parameters.put("page", String.valueOf(page + 1));
        parameters.put("rtime", String.valueOf(rtime));
        // The time range is sent only when both ends are non-empty; a start time without an end
        // time, or the reverse, means neither parameter is sent.
        if(!TextUtils.isEmpty(sTime)&&!TextUtils.isEmpty(eTime)) {
            parameters.put("sTime", sTime);
            parameters.put("eTime", eTime);
        }
        ApixhncloudApi.createService(XhnCloudSearchApiInterface.class)
                .getNewsSearch(parameters)
                .subscribe(subscriber);
    }

    /**
     * TS搜索
     */
    public static void searchTs(int page, String keyword, NetworkObserver<XWSearchResultBean> subscriber) {
        Map<String, String> parameters = TsApi.getCommonParams();
        parameters.put("op", "search");
        parameters.put("keyword", keyword);
        // Unlike the two cloud searches, no offset is added here, so page 0 is sent as "0".
        parameters.put("page", String.valueOf(page));
        TsApi.createService(TsSearchApiInterface.class)
                .getSearchResult(parameters)
                .subscribe(subscriber);
    }

    /**
     * 新闻搜索
     */
    public static void searchNews(int page, String keyword, NetworkObserver<XhnSearchResultBean> subscriber) {

        // Starts from the CGI backend's version header map and sends its entries as query
        // parameters through searchPush.
        Map<String, String> parameters = CgiApi.getVersionHeaders();

        parameters.put("action", "get_news_search");
        parameters.put("word", keyword);
        parameters.put("page", String.valueOf(page));

        CgiApi.createService(SearchApiInterface.class)
                .searchPush(parameters)
                .subscribe(subscriber);
    }
}
