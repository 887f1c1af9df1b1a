/*
 * Static wrappers that turn each feature call into a POST to api.php through an XWApiInterface
 * proxy obtained from TsApi.createService. Every asynchronous method starts from
 * TsApi.getCommonParams, adds an "op" value naming the server operation plus its own fields, and
 * passes the resulting Observable to the caller's observer, so replies and errors come back only
 * through that observer. uploadImage and postSync instead run the request with execute() and
 * return the parsed body, blocking the calling thread and throwing IOException on transport
 * failure. Methods that act for the current user read uid, nickname, city and coordinates from
 * SharedPreferencesTools at call time.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWAreaPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWDetailPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMainPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMyplPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMyztPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWPinglunPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWTypePackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWUploadImageBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWZanPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWlistPackage;

import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class XWApi {

    /**
     * Sends params in the URL query string and the file's contents, converted by
     * CommonTools.fileToByte, as a raw application/octet-stream body; the answer is read as an
     * XWUploadImageBean with imgPath and status. Retrofit's body() is null for a non-2xx response,
     * so callers must check for null as well as catching IOException.
     */
    public static XWUploadImageBean uploadImage(Map<String, String> params, File file) throws IOException {
        RequestBody fileBody = RequestBody.create((MediaType.parse("application/octet-stream")), CommonTools.fileToByte(file));
        return TsApi.createService(XWApiInterface.class).uploadFile(params, fileBody).execute().body();
    }

    /*
     * 获取所有类型分类
     */
    public static void getTypes(Observer<XWTypePackage> observer) {// types

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "types");

        TsApi.createService(XWApiInterface.class).fetchTypes(params)
                .subscribe(observer);
    }

    /*
     * 获取所有城市
     */
    public static void getAreas(Observer<XWAreaPackage> observer) {// areas

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "areas");

        TsApi.createService(XWApiInterface.class).fetchAreas(params)
                .subscribe(observer);
    }

    /**
     * Posts the caller's params unchanged as a form, so the caller must supply "op" and any common
     * parameters itself; blocks until the reply arrives and returns its BaseBean body, which is
     * null on a non-2xx status.
     */
    public static BaseBean postSync(Map<String, String> params) throws IOException {
        return TsApi.createService(XWApiInterface.class).submitForm(params).execute().body();
    }

    /*
     * 乡闻详情 @param id 乡闻id @param isNews 是否新闻
     */
    public static void getDetail(String id, String isNews, Observer<XWDetailPackage> observer) {// view

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "view");
        // Retrofit's FieldMap rejects null values, so id and isNews must be non-null; the same
        // precondition holds for every value added in the methods below, including those read from
        // preferences.
        params.put("id", id);
        params.put("isNews", isNews);

        TsApi.createService(XWApiInterface.class).fetchDetail(params)
                .subscribe(observer);
    }

    /*
     * 获取分类乡闻列表
     *
     * @param page 当前页码 @param cid 分类id
     */
    public static void getList(int page, String cid, String area, Observer<XWlistPackage> observer) {// list
        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "list");
        // Page numbers travel as text: page 3 becomes the form field page=3.
        params.put("page", String.valueOf(page));
        params.put("cid", cid);
        params.put("area", area);

        TsApi.createService(XWApiInterface.class).fetchList(params).subscribe(observer);
    }

    /*
     * 获取 我的评论列表
     *
     * @param page 当前页码
     */
    public static void getMyComments(int page, Observer<XWMyplPackage> observer) {

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "mycmts");
        params.put("page", String.valueOf(page));
        // uid and device_id identify whose comments to list; the same pair is sent by getMyTopics
        // and addComment.
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("device_id", Tools.getDeviceId());

        TsApi.createService(XWApiInterface.class).fetchMyComments(params)
                .subscribe(observer);
    }

    public static void getIndex(Observer<XWMainPackage> observer) {// index

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "index");

        TsApi.createService(XWApiInterface.class).fetchIndex(params)
                .subscribe(observer);
    }

    /*
     * 我的主题列表
     *
     * @param page 页码
     */
    public static void getMyTopics(int page, Observer<XWMyztPackage> observer) {

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "myts");
        params.put("page", String.valueOf(page));
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("device_id", Tools.getDeviceId());

        TsApi.createService(XWApiInterface.class).fetchMyTopics(params)
                .subscribe(observer);
    }

    /*
     * 乡闻提交评论接口
     *
     * @param id 乡闻bean的id @param isNews 是否为新闻
     *
     * @param content 评论内容
     */
    public static void addComment(String id, String isNews, String content, Observer<XWPinglunPackage> observer) {

        Map<String, String> params = TsApi.getCommonParams();
        params.put("op", "addcmt");
        params.put("id", id);
        params.put("isNews", isNews);
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("device_id", Tools.getDeviceId());
        // name comes from the stored nickname and location from the stored city name, both read at
        // the moment of posting.
        params.put("name", SharedPreferencesTools.getUserInfo("nickname"));
        params.put("location", SharedPreferencesTools.getRealCtiy(BaseApplication.INSTANCE));

        params.put("content", content);

        //noinspection ConstantConditions
        String[] location = SharedPreferencesTools.getLocation(BaseApplication.INSTANCE);
        // Element 0 of the stored location is sent as yindex and element 1 as xindex, so the array
        // needs at least two entries.
        params.put("yindex", location[0]);
        params.put("xindex", location[1]);

        TsApi.createService(XWApiInterface.class).postComment(params)
                .subscribe(observer);
    }

    /*
     * 点赞
     *
     * @param id 乡闻bean的id @param isNews 是否为新闻
     *
     */
    public static void praise(String id, String isNews, Observer<XWZanPackage> observer) {

        Map<String, String> params = TsApi.getCommonParams();
        // Unlike addComment, a like sends no uid or device_id, only the item id and its isNews
        // flag.
        params.put("op", "zan");
        params.put("id", id);
        params.put("isNews", isNews);

        TsApi.createService(XWApiInterface.class).praise(params)
                .subscribe(observer);
    }
}
