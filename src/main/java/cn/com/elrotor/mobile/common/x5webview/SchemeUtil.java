/*
 * Maps an app-scheme Uri to an in-app action, keyed mostly on its authority and sometimes its
 * path. Actions are ARouter routes carrying query parameters as extras, RxBus events, or calls on
 * loaded services. normalizeScheme rewrites an incoming string before openIfAllowed checks its
 * scheme against a stored allow list and passes matches to dispatchUri. When a dispatchUri branch
 * does not return, control falls to a final step that may show a per-scheme toast through
 * showSchemeToast and start an ACTION_VIEW activity. Both allow lists come from
 * SharedPreferencesTools and are read fresh on every call.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper; the private constructor below keeps it from being instantiated.
 */
public final class SchemeUtil {
    private SchemeUtil() {}
    /**
     * 分发scheme
     *
     * @return 是否已在应用内处理
     */

    public static boolean dispatchUri(Context context,Uri uri) {
        // Every branch runs inside this try. Any runtime exception, such as a
        // NumberFormatException from parseInt or a NullPointerException on a missing path, is
        // logged and turns into a false return with nothing further launched.
        try {
            Logcat.D("scheme---"+uri.getScheme() + "---host---" + uri.getHost());
            String strSpec = uri.getAuthority();
            // An empty or missing authority returns false at once, before any branch and before
            // the ACTION_VIEW step at the end.
            if (TextUtils.isEmpty(strSpec))
                return false;
            if (strSpec.equals("openCommentDetail")) {
                String id = uri.getQueryParameter("id");
                // Only a numeric id opens the reply page. With any other id there is no return
                // here, and control reaches the ACTION_VIEW step after the chain.
                if (!TextUtils.isEmpty(id) && MathUtil.isNumeric(id)) {
                    ARouter.getInstance()
                            .build("/comment/reply")
                            .withString("reply_id", id)
                            .navigation();
                    return true;
                }
            } else if (strSpec.equals("huati")) {
                String path = uri.getPath();
                // getPath can be null for a Uri without a path. In that case equals throws, and
                // the catch returns false.
                if (path.equals("/open")) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        ARouter.getInstance()
                                .build("/xhntopic/detail")
                                .withString("topic_id", id)
                                .navigation();
                        return true;
                    }
                }
            } else if (strSpec.equals("jumpWatchTVPage")) {//跳转到观看页
                // Returns false right after posting, so this case never reaches the ACTION_VIEW
                // step below, unlike the other event-posting branches.
                RxBus.getDefault().post(new JumpWatchTVEvent());
                return false;
            } else if (strSpec.equals("openComplainPage")) {//跳转政务投诉发布页面
                // Query parameters are passed unchecked, so absent ones become null extras. The
                // org_ids query parameter is stored under the extra key gov_ids.
                ARouter.getInstance()
                        .build("/zhengwu/publish")
                        .withString("type_id", uri.getQueryParameter("type_id"))
                        .withString("type_ids", uri.getQueryParameter("type_ids"))
                        .withString("type_name", uri.getQueryParameter("type_name"))
                        .withString("org_id", uri.getQueryParameter("org_id"))
                        .withString("org_name", uri.getQueryParameter("org_name"))
                        .withString("gov_ids", uri.getQueryParameter("org_ids"))
                        .navigation();
                return true;
            } else if (strSpec.equals("openZhengWuComplaintsListPage")) {//跳转问政模块
                String classId = uri.getQueryParameter("classid");
                String title = uri.getQueryParameter("title");
                String orgId = uri.getQueryParameter("org_id");
                String orgIds = uri.getQueryParameter("org_ids");
                String typeIds = uri.getQueryParameter("classids");
                // The three filters are tried in a fixed priority: org_id, then org_ids, then
                // classids. For example, org_ids=5,6 with classids=2 takes the second branch and
                // classids is dropped. The classids branch sends no classid extra. With none of
                // the three, /zhengwu/tousubaoliao opens instead of the complaint list.
                if (!TextUtils.isEmpty(orgId)) {
                    ARouter.getInstance()
                            .build("/zhengwu/mycomplaint")
                            .withBoolean("isNeedUid", false)
                            .withString("classid", classId)
                            .withString("title", title)
                            .withString("org_id", orgId)
                            .navigation();
                    return true;
                } else if (!TextUtils.isEmpty(orgIds)) {

                    ARouter.getInstance()
                            .build("/zhengwu/mycomplaint")
                            .withBoolean("isNeedUid", false)
                            .withString("classid", classId)
                            .withString("title", title)
                            .withString("org_ids", orgIds)
                            .navigation();
                    return true;

                } else if (!TextUtils.isEmpty(typeIds)) {

                    ARouter.getInstance()
                            .build("/zhengwu/mycomplaint")
                            .withBoolean("isNeedUid", false)
                            .withString("title", title)
                            .withString("type_ids", typeIds)
                            .navigation();
                    return true;

                }else {
                    ARouter.getInstance().build("/zhengwu/tousubaoliao")
                            .withBoolean("isNeedUid", false)
                            .withString("classid", classId)
                            .withString("title", title)
                            .navigation();
                    return true;
                }
            } else if (strSpec.equals("openPlayGuiYangPage")) {
                // The query names here are classId in camel case, unlike the lower-case classid
                // read by other branches.
                String classId = uri.getQueryParameter("classId");
                String title = uri.getQueryParameter("title");
                ARouter.getInstance().build("/xinguiyang/play")
                        .withString("title",title)
                        .withString("classId",classId)
                        .navigation();
                return true;
            } else if (strSpec.equals("openNewsPaperPage")){//打开报纸页面
                ARouter.getInstance().build("/newspaper/").navigation();
                return true;
            } else if (strSpec.equals("jumpServicePage")) {//打开生活页面
                // An absent or empty type becomes "0". This branch and the next few post an event
                // without returning, so they continue to the ACTION_VIEW check after the chain.
                String type = !TextUtils.isEmpty(uri.getQueryParameter("type")) ?
                        uri.getQueryParameter("type") : "0";
                RxBus.getDefault().post(new JumpServiceEvent(type));
            } else if (strSpec.equals("jumpZhengWuPage")) {
                RxBus.getDefault().post(new JumpZhengWuEvent());
            } else if (strSpec.equals("jumpNewsChannel")) {
                String classid = !TextUtils.isEmpty(uri.getQueryParameter("classid")) ?
                        uri.getQueryParameter("classid") : "0";
                RxBus.getDefault().post(new JumpNewsChannelEvent(classid));
            } else if (strSpec.equals("jumpMediaPage")) {//跳转新闻页面的媒体中心
                String type = uri.getQueryParameter("type");
                // Defaults to 0 unless type passes Tools.isNumber. For example, type=3 posts 3 and
                // type=abc posts 0.
                int ttype = 0;
                if (!TextUtils.isEmpty(type) && Tools.isNumber(type)) {
                    ttype = Integer.parseInt(type);
                }
                RxBus.getDefault().post(new JumpMediaEvent(ttype));
            } else if (strSpec.equalsIgnoreCase("openTVLivePage")) {//跳转电视直播详情页
                // On a missing type, a toast is shown and control still falls through to the
                // ACTION_VIEW check after the chain.
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {//如果type不为空
                    ARouter.getInstance().build("/watch_tv/tv_live")
                            .withString("type",
                                    uri.getQueryParameter("type"))
                            .navigation();
                    return true;
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
            } else if (strSpec.equals("openGreatVideoPage")) {
                // Both classid and title must be present. The route also gets fixed layout extras,
                // distributeEvenly=true and indicatorWidth=auto.
                if (!TextUtils.isEmpty(uri.getQueryParameter("classid")) &&
                        !TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                    ARouter.getInstance()
                            .build("/xhnnews/cloumn/subColumnTab")
                            .withString("classid",
                                    uri.getQueryParameter("classid"))
                            .withString("title", uri.getQueryParameter("title"))
                            .withBoolean("distributeEvenly", true)
                            .withString("indicatorWidth", "auto")
                            .navigation();
                    return true;
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
            } else if (strSpec.equals("openUrl")) {
                // With an empty url nothing is routed, and the Uri goes on to the ACTION_VIEW
                // check after the chain.
                if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                    String url = uri.getQueryParameter("url");//getQueryParameter已解码url
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", url)
                            .navigation();
                    return true;
                }
            } else if (strSpec.equals("news")) {//如果是跳转到新闻的页面
                String event = uri.getPath();
                // Paths are compared case-sensitively. An unknown path under news falls through to
                // the ACTION_VIEW check.
                if (event.equals("/openChannel")) {
                    Postcard postcard = ARouter.getInstance().build("/xhnnews/cloumn/first");
                    // classids wins over classid: when both are given, only classIds is set and
                    // ParentID is left out. title and lbo are each added on their own when
                    // present.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classids"))) {
                        postcard.withString("classIds",
                                uri.getQueryParameter("classids"));
                    } else if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        postcard.withString("ParentID",
                                uri.getQueryParameter("classid"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                        postcard.withString("ParentName",
                                uri.getQueryParameter("title"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("lbo"))) {
                        postcard.withString("lbo",
                                uri.getQueryParameter("lbo"));
                    }
                    postcard.navigation();
                    return true;
                } else if (event.equals("/openDetail")) {
                    News_list news_list = new News_list();
                    // Each field is set only when its parameter is non-empty, so absent ones keep
                    // the News_list defaults. zt, from and isAtlas go through Integer.parseInt. A
                    // value like zt=abc throws, the catch returns false and no page opens.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                        news_list.newsID = uri.getQueryParameter("id");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        news_list.ClassID = uri.getQueryParameter("classid");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("zt"))) {
                        news_list.zt = Integer.parseInt(uri.getQueryParameter("zt"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                        news_list.from = Integer.parseInt(uri.getQueryParameter("from"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("isAtlas"))) {
                        news_list.IsAtlas = Integer.parseInt(uri.getQueryParameter("isAtlas"));
                    }
                    // The destination comes from the News_list itself via getRouter.
                    // IntentUtil.navigate uses the caller's context instead of calling ARouter
                    // directly.
                    IntentUtil.navigate(context, news_list.getRouter());
                    return true;
                } else if (event.equals("/openOtherNews")) {
                    // A missing classid or title is sent as an empty string rather than null.
                    String classids = !TextUtils.isEmpty(uri.getQueryParameter("classid")) ?
                            uri.getQueryParameter("classid") : "";
                    String title = !TextUtils.isEmpty(uri.getQueryParameter("title")) ?
                            uri.getQueryParameter("title") : "";
                    ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                            .withString("classid",classids)
                            .withString("title",title)
                            .navigation();
                    return true;
                }
            } else if (strSpec.equals("searchPoi")) {//搜索poi
                String serviceId = uri.getQueryParameter("serviceId");
                // Both branches open the same POI list with the raw keyword, which may be null.
                // serviceId only adds searchId to the route and life_service_id to the analytics
                // event. The branch always returns true.
                if (!TextUtils.isEmpty(serviceId)) {
                    ARouter.getInstance().build("/gaodemap/gaode_poi_list")
                            .withString("searchKeyword", uri.getQueryParameter("keyword"))
                            .withString("searchId", serviceId)
                            .navigation();
                    Monitor.instance().onEvent("life_service",
                            Monitor.getParamMap(new Pair("life_service_name", uri.getQueryParameter("keyword")),
                                    new Pair("life_service_id", serviceId)));
                } else {
                    ARouter.getInstance().build("/gaodemap/gaode_poi_list")
                            .withString("searchKeyword", uri.getQueryParameter("keyword"))
                            .navigation();
                    Monitor.instance().onEvent("life_service",
                            Monitor.getParamMap(new Pair("life_service_name", uri.getQueryParameter("keyword"))));
                }
                return true;
            } else if ("zhengwu".equalsIgnoreCase(strSpec)) {
                String path = uri.getPath();
                // Path matching here ignores case. An unknown path still reaches the return true
                // below, so nothing falls through to ACTION_VIEW.
                if ("/showDepartmentPage".equalsIgnoreCase(path)) {//如果显示所有部门
                    Postcard postcard = ARouter.getInstance().build("/zhengwu/dept");
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type_id"))) {
                        postcard.withString("type_id", uri.getQueryParameter("type_id"));
                    }
                    postcard.navigation();
                } else if ("/searchWenzheng".equalsIgnoreCase(path)) {//搜索问政
                    // sIsXinhunan picks which search route opens; both routes get type 2.
                    if (BaseApplication.sIsXinhunan) {
                        ARouter.getInstance().build("/xhnsearch/search_v2").withInt("type", 2).navigation();
                    } else {
                        ARouter.getInstance().build("/xhnsearch/search").withInt("type", 2).navigation();
                    }
                }
                return true;
            } else if (strSpec.equals("openLiveBroadcastPage") ){
                String type = uri.getQueryParameter("type");
                String title = uri.getQueryParameter("title");
                // Only a non-empty type opens search, and title is passed under the extra key
                // titile. With no type, control falls through to the ACTION_VIEW check.
                if (type != null && !TextUtils.isEmpty(type)){
                    if (BaseApplication.sIsXinhunan) {
                        ARouter.getInstance().build("/xhnsearch/search_v2").withString("type", type).withString("titile", title).navigation();
                    }else{
                        ARouter.getInstance().build("/xhnsearch/search").withString("type", type).withString("titile", title).navigation();
                    }
                    return true;
                }
            } else if (strSpec.equals("openGovermentLeader")){
                // A missing title or type becomes an empty string.
                String title = !TextUtils.isEmpty(uri.getQueryParameter("title"))?uri.getQueryParameter("title"):"";
                String type = !TextUtils.isEmpty(uri.getQueryParameter("type"))?uri.getQueryParameter("type"):"";
                ARouter.getInstance().build("/leader/commonactivity")
                        .withString("title",title)
                        .withString("type",type)
                        .navigation();
                return true;
            } else if (strSpec.equals("openComplaintsPage")){//跳转政务投诉

                // No parameters are read; all the work is done by initialize on the loaded
                // XiangWenService.
                VocServiceLoader.load(XiangWenService.class).initialize();
                return true;
            } else if (strSpec.equals("openWitnessSubmitPage")){
                ARouter.getInstance().build("/video/witness/submit").navigation();
                return true;
            } else if (strSpec.equals("openXiangYingSubmitPage")){//跳转相营页面
                ARouter.getInstance().build("/xiangying/submit").navigation();
                return true;
            } else if (strSpec.equals("openPersonalCenter")){
                ARouter.getInstance().build("/user/activityxhn").navigation();
                return true;
            } else if (strSpec.equalsIgnoreCase("openMiniProgram")){//打开小程序
                // The provider is looked up by route, and the Uri is skipped without notice if the
                // provider is absent. Neither this branch nor the next returns, so the ACTION_VIEW
                // check still runs.
                IUmengService umengService = RouteServiceManager.getProvider(IUmengService.class,"/social_sdk_library/custom_share_service");
                if (umengService != null) {
                    umengService.handleUri(uri);
                }
            }else if (strSpec.equalsIgnoreCase("shareMiniProgram")){//分享小程序
                IUmengService umengService = RouteServiceManager.getProvider(IUmengService.class,"/social_sdk_library/custom_share_service");
                if (umengService != null) {
                    umengService.parseShareUri(uri);
                }
            } else if (strSpec.equals("jumpTab")) {
                String tabId = uri.getQueryParameter("id");
                // A missing or non-numeric id makes parseInt throw. The catch turns that into a
                // false return with no event posted.
                RxBus.getDefault().post(new JumpTabMsgEvent(Integer.parseInt(tabId)));
            } else if (strSpec.equals("openShortVideoDetail")){//打开短视频具体页面
                String params = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)){
                    // params carries a Witness as JSON. A null parse result, or empty params,
                    // leads to the error toast instead of navigation.
                    Witness video = GsonUtils.fromLocalJson(params,Witness.class);
                    if (video != null) {
                        // Returning here skips the ACTION_VIEW check, so nothing opens at all for
                        // such a video.
                        if (video.status == -1){//如果为删除状态
                            return false;
                        }
                        ArrayList<Witness> videoList = new ArrayList<>();
                        videoList.add(video);
                        String openType = uri.getQueryParameter("type");//打开类型
                        Postcard postcard = null;
                        // type=1 opens the author's personal page by userid. Any other value opens
                        // the detail page with a one-element list holding this video. Neither path
                        // returns, so the ACTION_VIEW check still runs after navigation.
                        if (!TextUtils.isEmpty(openType) && openType.equals("1")){//如果打开直接打开个人主页
                            postcard = ARouter.getInstance().build("/witness/personal_home_page")
                                    .withString("uid",video.userid);
                        } else {
                            postcard = ARouter.getInstance().build("/video/witness/detail")
                                    .withString("witnessId", video.id).withBoolean("isFromNewsList", true)
                                    .withSerializable("videoList", videoList);
                        }
                        if (postcard != null) {
                            postcard.navigation();
                        }
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
                    }
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
                }
            } else if (strSpec.equals("openShortVideoActivity")){
                TextUtils.isEmpty(uri.getQueryParameter("params"));
            } else if (strSpec.equals("openCloudPayment")){//进入云缴费页面
                String itemCode = uri.getQueryParameter("itemCode");
                if (!TextUtils.isEmpty(itemCode)){
                     // Logged-in users refresh the payment model for itemCode. Others are sent to
                     // login, and the payment flow is not reached in this call. The branch returns
                     // true even when itemCode is missing.
                     if (SharedPreferencesTools.isLogin()) {//如果登录
                         CloudPaymentModel.getInstance(itemCode).refresh();
                     } else {
                         ARouter.getInstance().build("/user/login").navigation();
                     }
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
                return true;
            } else if (strSpec.equals("openCashier")){//进入收银台,进入前传递siteId和orderId
                String siteId = uri.getQueryParameter("siteId");//站点ID
                String orderId = uri.getQueryParameter("orderId");//订单id
                if (!TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(orderId)){//如果siteId和orderId不为空
                    ARouter.getInstance().build("/pay/cashier")
                            .withString("siteId",siteId)
                            .withString("orderId",orderId)
                            .navigation();
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
                // Returns true whether or not the cashier opened, so the toast is the only signal
                // that an id was missing.
                return true;
            } else if (strSpec.equals("openMessageList")){//打开消息列表页面
                String typeId = uri.getQueryParameter("message_type_id");
                String tagTypeId = uri.getQueryParameter("tag_type_id");
                String needLogin = uri.getQueryParameter("need_login");//是否需要登录
                String title = uri.getQueryParameter("title");
                // With a type id, the result of MessageUtil.openMessage becomes the return value.
                // Without one, a toast is shown and control falls through to the ACTION_VIEW
                // check.
                if (!TextUtils.isEmpty(typeId)) {
                    return MessageUtil.openMessage(typeId, tagTypeId, title, needLogin, true);
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
            } else if (strSpec.equals("openPushList")){//跳转到新的推送列表页面
                ARouter.getInstance().build("/xhnnews/pushlist")
                        .withString("title","要闻推送")
                        .navigation();
                return true;
            }else if (strSpec.equals("openXiangWenComplaintList")) {
                String type = uri.getQueryParameter("type");
                String channel_name = uri.getQueryParameter("title");
                // An empty type defaults to "0". The title is passed as-is and may be null.
                if (TextUtils.isEmpty(type)) {
                    type = "0";
                }
               VocServiceLoader.load(XiangWenService.class).report(type, channel_name);
                return true;
            }

            // Reached by every branch that did not return. A Uri whose text starts with the
            // app_ua_key string is not launched. Any other Uri may get a toast for its scheme and
            // is then started as ACTION_VIEW. NEW_TASK is required because the application context
            // is not an Activity.
            if ((uri != null) && uri.toString() != null && !uri.toString().startsWith(BaseApplication.INSTANCE.getString(R.string.app_ua_key))) {
                showSchemeToast(uri.getScheme());
                BaseApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            Logcat.E("Uri Parse Error");
        }
        // false means the Uri was not fully handled in-app, even when an activity was started
        // above or an event was posted.
        return false;
    }

    /**
     * 清理url
     */
    public static String normalizeScheme(String url) {
        // Null or empty input is returned unchanged. Otherwise the string is trimmed, and every
        // occurrence of xhnscheme anywhere in it is replaced by the app_ua_key string. replaceAll
        // reads the pattern as a regex, but this one has no metacharacters.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.contains("xhnscheme")) {
                url = url.replaceAll("xhnscheme", BaseApplication.INSTANCE.getString(R.string.app_ua_key));
            }
        }
        return url;
    }

    /**
     * 白名单内的scheme在应用内打开
     */
    public static boolean openIfAllowed(String url) {
        // The rewrite happens before parsing, so an xhnscheme link is checked under the replaced
        // scheme.
        url = normalizeScheme(url);
        List<String> allowScheme = SharedPreferencesTools.getAllowScheme();
        // A null allow list allows nothing, and the method returns false.
        if (allowScheme != null) {
            Uri uri = Uri.parse(url);
            for (int i = 0; i < allowScheme.size(); i++) {
                String scheme = allowScheme.get(i);
                // Scheme comparison is exact and case-sensitive. The first match returns true
                // whatever dispatchUri reports, so callers learn only that the scheme was allowed.
                if (uri.getScheme().equals(scheme)) {
                    dispatchUri(BaseApplication.INSTANCE, uri);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The two stored lists are parallel: the message for an allowed scheme sits at the same index
     * in the toast list.
     */
    private static void showSchemeToast(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        List<String> allowScheme = SharedPreferencesTools.getAllowScheme();
        List<String> allowSchemeToast = SharedPreferencesTools.getAllowSchemeToast();

        // Both lists must exist and the toast list must be non-empty, otherwise no toast is shown.
        if (allowScheme != null && allowSchemeToast != null && allowSchemeToast.size() > 0) {
            for (int i = 0; i < allowScheme.size(); i++) {
                String apScheme = allowScheme.get(i);
                if (apScheme.equals(scheme)) {
                    // The toast list may be shorter than the allow list. With three allowed
                    // schemes and two messages, a match at index 2 shows nothing. The break stops
                    // at the first match, so later duplicates of the scheme are never consulted.
                    if (allowSchemeToast.size() > i) {
                        if (!TextUtils.isEmpty(allowSchemeToast.get(i))) {
                            MyToast.show(BaseApplication.INSTANCE, allowSchemeToast.get(i));
                        }
                    }
                    break;
                }
            }
        }
    }
}
