/*
 * Static facade over the ZhengWuApiInterface Retrofit service. Most methods start from
 * ApixhncloudApi.getCommonParams, add their own fields, and get a service from
 * ApixhncloudApi.getService. Methods taking a NetworkObserver subscribe it straight to the
 * returned Observable, so their results arrive through that observer. uploadImage, postNewWz and
 * postComment instead execute the call on the calling thread and return the parsed body.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import android.text.TextUtils;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import model.services.ServicePackage;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZhengWuApi {

    /**
     * Blocking: the byte array from CommonTools.fileToByte becomes an application/octet-stream
     * body and params go as query parameters. A non-2xx reply yields null, and a network failure
     * throws IOException.
     */
    public static ZhengWuUploadImageBean uploadImage(Map<String, String> params, File imageFile) throws IOException {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                CommonTools.fileToByte(imageFile));
        return ApixhncloudApi.getService(ZhengWuApiInterface.class).uploadImage(params, requestBody).execute().body();
    }

    public static void getWzTypes(NetworkObserver<WZTypePackage> observer) {
        Map<String, String> parms = ApixhncloudApi.getCommonParams();
        // all_switch=1 is the one field that sets this apart from getWenZhengTypes, which calls
        // the same wz/gettypelists path.
        parms.put("all_switch", "1");
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWzTypes(parms)
                .subscribe(observer);
    }

    /**
     * Blocking like uploadImage; no common params are added here, so only the caller's map is
     * sent, as form fields.
     */
    public static BaseBean postNewWz(Map<String, String> params) throws IOException {
        BaseBean object = ApixhncloudApi.getService(ZhengWuApiInterface.class).postNewWz(params)
                .execute().body();
        return object;
    }

    public static void getWenZhengTypes(String type, NetworkObserver<WenZhengTypePackage> observer) {
        Map<String, String> parms = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWenZhengTypes(parms)
                .subscribe(observer);
    }

    public static void getWzIndexList(int page, NetworkObserver<WZPackage> observer) {
        HashMap<String, String> parms = ApixhncloudApi.getCommonParams();
        // Callers count pages from 0 and the server from 1, so page 0 is sent as "1".
        parms.put("page", page + 1 + "");
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWzIndexList(parms)
                .subscribe(observer);
    }

    public static void getSubColumn(NetworkObserver<SubColumnPackage> observer,
                                    String classId) {
        Map<String, String> parms = ApixhncloudApi.getCommonParams();
        parms.put("classid", classId);
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getCategories(parms)
                .subscribe(observer);
    }

    public static void getWzList(int typeId, String orgId, final String typeIds, int page, String rtime, boolean isOwner, NetworkObserver<WZPackage> observer) {
        HashMap<String, String> parms = ApixhncloudApi.getCommonParams();
        parms.put("type_id", typeId + "");
        parms.put("page", page + 1 + "");
        // org_id and type_ids are left out entirely when null or empty.
        if (orgId != null && !TextUtils.isEmpty(orgId)) {
            parms.put("org_id", orgId);
        }
        if (!TextUtils.isEmpty(typeIds)) {
            parms.put("type_ids", typeIds);
        }
        if (isOwner) {
            // With isOwner set, the uid stored in preferences is added to the query.
            parms.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        }
        // rtime is sent from the second page on: page 1 goes out as "2" together with rtime, and
        // page 0 never carries it.
        if (page >= 1) {
            parms.put("rtime", rtime);
        }
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWzList(parms)
                .subscribe(observer);
    }

    public static void getServices(NetworkObserver<ServicePackage> observer, String type) {
        Map<String, String> parms = ApixhncloudApi.getCommonParams();
        // type must be non-null; only "zhengwu" or "minsheng" starts a request, and any other
        // value subscribes nothing, so the observer gets no callback.
        if (type.equals("zhengwu")) {
            ApixhncloudApi.getService(ZhengWuApiInterface.class).getZhengwuServices(parms)
                    .subscribe(observer);
        } else if (type.equals("minsheng")){
            ApixhncloudApi.getService(ZhengWuApiInterface.class).getMinshengServices(parms)
                    .subscribe(observer);
        }
    }

    public static void getAppEntrance(String sign, NetworkObserver<AppentrancePackage> observer) {
        Map<String, String> parms = ApixhncloudApi.getCommonParams();
        parms.put("sign", sign);
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getAppEntrance(parms)
                .subscribe(observer);
    }

    public static void getServiceList(NetworkObserver<WZServicePackage> observer) {
        Map<String, String> parms = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getServiceList(parms)
                .subscribe(observer);
    }

    /**
     * 发表问政评论。Blocking, like postNewWz; a failed HTTP status returns null.
     */
    public static VocBaseResponse postComment(Map<String, String> params) throws IOException {
        return ApixhncloudApi.getService(ZhengWuApiInterface.class).postComment(params).execute().body();
    }
}
