/*
 * Static wrappers that build a parameter map for each short-video request and subscribe the
 * caller's Observer to the resulting Retrofit Observable, so results and errors reach only that
 * observer. Most methods branch on BaseApplication.sIsXinhunan: when set, parameters start from
 * CgiApi.getVersionHeaders() and name the server operation under an "action" key; otherwise they
 * start from ApixhncloudApi.getCommonParams() and the shortvideo endpoint itself picks the
 * operation, with no action key. getWitnessChannels, likeWitness and getWitnessClassChannels skip
 * the branch and use one backend. The class holds no fields, so no state carries over between
 * calls.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("CheckResult")
public class WitnessApi {
    /**
     * 获取某用户的视频列表
     */
    public static void getWitnessUserList(String uid, int page, String rtime, Observer<WitnessVideoListBean> observer) {
        // With the flag set, rtime and a "time" value of the current milliseconds are sent as
        // well; the other branch sends only uid and page and drops rtime.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> header = CgiApi.getVersionHeaders();
            header.put("uid", uid);
            header.put("action", "get_mujizhe_user");
            header.put("page", String.valueOf(page));
            header.put("rtime", rtime);
            // The millisecond stamp differs on every call, so two otherwise identical requests
            // never carry the same query string.
            header.put("time", System.currentTimeMillis() + "");
            CgiApi.createService(WitnessApiInterface.class).fetchWitnessQuery(header)
                    .subscribe(observer);
        } else {
            // page goes out as decimal text, e.g. page 2 becomes "2".
            Map<String,String> headers = ApixhncloudApi.getCommonParams();
            headers.put("uid",uid);
            headers.put("page",String.valueOf(page));
            ApixhncloudApi.createApiService(WitnessApiInterface.class).fetchShortVideoList(headers)
                    .subscribe(observer);
        }
    }

    /**
     * 短视频频道导航
     */
    public static void getWitnessChannels(Observer<ChannelListBean> observer) {
        // Unlike its neighbours this ignores sIsXinhunan and always posts only the common
        // parameters to shortVideoNav.
        Map<String, String> header = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.createApiService(WitnessApiInterface.class).fetchWitnessNav(header)
                .subscribe(observer);
    }

    /**
     * 视频点赞
     */
    public static void likeWitness(String id, Observer<BaseBean> observer) {
        // Each value becomes its own multipart part named version, action and id; this request
        // always goes through CgiApi whatever sIsXinhunan holds, and CgiApi.appVersion is read on
        // each call.
        RequestBody version = RequestBody.create(MediaType.parse("multipart/form-data"), CgiApi.appVersion);
        RequestBody action = RequestBody.create(MediaType.parse("multipart/form-data"), "set_mujizhe_zan");
        RequestBody params = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        CgiApi.createService(WitnessApiInterface.class).submitWitnessLike(version,action,params).subscribe(observer);
    }
    /**
     * 视频不感兴趣
     */
    public static void dislikeWitness(String id, Observer<BaseBean> observer) {
        // Both branches send device_number and id to the same dislikeShortVideo declaration; they
        // differ only in the base parameters and in which factory, CgiApi or ApixhncloudApi,
        // builds the service.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getVersionHeaders();
            params.put("device_number", Tools.getDeviceId());
            params.put("id", id);
            CgiApi.createService(WitnessApiInterface.class).dislikeShortVideo(params).subscribe(observer);
        } else {
            Map<String, String> params = ApixhncloudApi.getCommonParams();
            params.put("device_number", Tools.getDeviceId());
            params.put("id", id);
            ApixhncloudApi.createApiService(WitnessApiInterface.class).dislikeShortVideo(params).subscribe(observer);
        }
    }

    /**
     * 通过用户名称检索视频
     */
    public static void searchWitnessUser(String word, int page, Observer<WitnessVideoListBean> observer) {
        // Only the CGI branch names the operation through action; the other branch reaches user
        // search through the searchUser endpoint with just page and word.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> header = CgiApi.getVersionHeaders();
            header.put("action", "get_mujizhe_search_user");
            header.put("page", String.valueOf(page));
            header.put("word", word);
            CgiApi.createService(WitnessApiInterface.class).searchWitnessUsers(header)
                    .subscribe(observer);
        } else {
            Map<String, String> header = ApixhncloudApi.getCommonParams();
            header.put("page", String.valueOf(page));
            header.put("word", word);
            ApixhncloudApi.createApiService(WitnessApiInterface.class).searchShortVideoUsers(header)
                    .subscribe(observer);
        }
    }

    /**
     * 通过关键字搜索视频
     */
    public static void searchWitness(String type, String word, int page, Observer<WitnessVideoListBean> observer) {
        // type is sent only when the flag is set, and String.valueOf turns a null type into the
        // text "null" rather than throwing.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> header = CgiApi.getVersionHeaders();
            header.put("action", "get_mujizhe_search");
            header.put("page", String.valueOf(page));
            header.put("word", word);
            header.put("type", String.valueOf(type));
            CgiApi.createService(WitnessApiInterface.class).fetchWitnessQuery(header)
                    .subscribe(observer);
        } else {
            // This branch ignores type and posts page and word to the same getList endpoint that
            // channel and content listings use.
            Map<String,String> headers = ApixhncloudApi.getCommonParams();
            headers.put("page",String.valueOf(page));
            headers.put("word",word);
            ApixhncloudApi.createApiService(WitnessApiInterface.class).fetchShortVideoList(headers)
                    .subscribe(observer);
        }
    }

    /**
     * 按频道获取视频列表
     */
    public static void getWitnessListByClass(String classId, String order, int page, String rtime,
                                             Observer<WitnessVideoListBean> observer) {
        // The CGI branch sends rtime, classid and order; the cloud branch drops rtime. A null
        // classId becomes the text "null" through String.valueOf, while a null order or rtime is
        // put into the map as is.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> header = CgiApi.getVersionHeaders();
            header.put("action", "get_mujizhe_class");
            header.put("page", String.valueOf(page));
            header.put("rtime", rtime);
            header.put("classid", String.valueOf(classId));
            header.put("order", order);
            CgiApi.createService(WitnessApiInterface.class).fetchWitnessQuery(header)
                    .subscribe(observer);
        } else {
            Map<String,String> headers = ApixhncloudApi.getCommonParams();
            headers.put("classid",String.valueOf(classId));
            headers.put("page",String.valueOf(page));
            headers.put("order",order);
            ApixhncloudApi.createApiService(WitnessApiInterface.class).fetchShortVideoList(headers)
                    .subscribe(observer);
        }
    }

    /**
     * 获取短视频内容列表
     */
    public static void getWitnessContentList(int page, String uid, Observer<WitnessVideoListBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> header = CgiApi.getVersionHeaders();
            // The token is read from stored user info on every call and is not cached here.
            header.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
            header.put("action", "get_mujizhe_content_list");
            header.put("page", String.valueOf(page));
            // In this branch the uid argument travels under the key "id".
            header.put("id", uid);
            CgiApi.createService(WitnessApiInterface.class).fetchWitnessContent(header)
                    .subscribe(observer);
        } else {
            // The cloud branch ignores uid and asks getList for classid "0" and order "0" at the
            // given page.
            Map<String, String> header = ApixhncloudApi.getCommonParams();
            header.put("classid", String.valueOf(0));
            header.put("page", String.valueOf(page));
            header.put("order", "0");
            ApixhncloudApi.createApiService(WitnessApiInterface.class).fetchShortVideoList(header)
                    .subscribe(observer);
        }
    }

    /**
     * 获取短视频的频道
     */
    public static void getWitnessClassChannels(Observer<ChannelListBean> observer) {
        // Same request as VideoApi.loadVideoChannelList except that tab is "mujizhe" instead of
        // "shiting"; it does not branch on sIsXinhunan.
        Map<String, String> header = CgiApi.getVersionHeaders();
        header.put("action", "get_channel_class");
        header.put("tab", "mujizhe");
        CgiApi.createService(WitnessApiInterface.class).fetchChannelList(header)
                .subscribe(observer);
    }

    /**
     * 提交短视频信息
     */
    public static void updateWitnessInfo(Map<String, String> map, Observer<BaseBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getVersionHeaders();
            params.put("action", "set_mujizhe_info");
            // The token is written into the caller's own map before the merge, so the caller's map
            // holds oauth_token after this returns.
            map.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
            // putAll runs after action is set, so a caller map that holds "action" or any base key
            // replaces that value.
            params.putAll(map);
            CgiApi.createService(WitnessApiInterface.class).postWitnessInfo(params)
                    .subscribe(observer);
        } else {
            // This branch adds no token and leaves the caller's map unchanged, only copying its
            // entries over the common parameters.
            Map<String,String> params = ApixhncloudApi.getCommonParams();
            params.putAll(map);
            ApixhncloudApi.createApiService(WitnessApiInterface.class).addShortVideo(params)
                    .subscribe(observer);
        }
    }

    /**
     * 获取自己的视频列表
     */
    public static void getWitnessManagerList(int page, int status, Observer<WitnessVideoListBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> header = CgiApi.getVersionHeaders();
            header.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
            header.put("action", "get_mujizhe_manager");
            header.put("page", String.valueOf(page));
            // status goes out as decimal text, e.g. 1 becomes "1"; only this branch adds the token
            // and a millisecond "time" value.
            header.put("status", String.valueOf(status));
            header.put("time", System.currentTimeMillis() + "");
            CgiApi.createService(WitnessApiInterface.class).fetchWitnessManagerList(header)
                    .subscribe(observer);
        } else {
            Map<String ,String> params = ApixhncloudApi.getCommonParams();
            params.put("page",String.valueOf(page));
            params.put("status",String.valueOf(status));
            ApixhncloudApi.createApiService(WitnessApiInterface.class).fetchMyShortVideos(params)
                    .subscribe(observer);
        }
    }

    /**
     * 更新视频的状态
     */
    public static void updateWitnessStatus(String id, Observer<BaseBean> observer) {
        // With the flag set this posts set_mujizhe_status with the token; otherwise the same id
        // goes to the delShortVideo endpoint with only the common parameters.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getVersionHeaders();
            params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
            params.put("action", "set_mujizhe_status");
            params.put("id", id);
            CgiApi.createService(WitnessApiInterface.class).postWitnessStatus(params)
                    .subscribe(observer);
        } else {
            Map<String,String> params = ApixhncloudApi.getCommonParams();
            params.put("id",id);
            ApixhncloudApi.createApiService(WitnessApiInterface.class).deleteShortVideo(params)
                    .subscribe(observer);
        }
    }
}
