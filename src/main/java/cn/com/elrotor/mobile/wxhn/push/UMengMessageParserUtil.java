/*
 * Turns a push payload JSON string into an ARouter navigation. parseMessage reads type, id,
 * classid, url and param one at a time. Each field keeps its default (-1 or "") when it is missing
 * or malformed. It then records an "open_push_news" analytics event and calls routePush, which
 * maps the type to a route and its extras. The boolean result tells whether a navigation was
 * started.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析通知栏友盟推送消息
 * 以及点击小米传来的消息
 */
public final class UMengMessageParserUtil {
    private UMengMessageParserUtil() {
    }

    public static boolean parseMessage(String msg, String title) {
        // A null or empty title becomes "", so it can be passed safely as an extra and as an event
        // value.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        JSONObject json = null;
        try {
            // If msg is not valid JSON, json stays null. Every read below then throws and is
            // caught, so all fields keep their defaults; type -1 reaches the default case and
            // false is returned.
            json = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int type = -1;
        try {
            // Numeric fields arrive as strings. For example, {"type":"0","id":"123"} gives type 0
            // and newsId 123, while a missing key or non-numeric text leaves -1.
            type = Integer.parseInt(json.getString("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int newsId = -1;
        try {
            newsId = Integer.parseInt(json.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int classId = -1;
        try {
            classId = Integer.parseInt(json.getString("classid"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "";
        try {
            url = json.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String param = "";
        try {
            param = json.getString("param");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event is recorded before routing, whether or not a route is found.
        Monitor.instance().onEvent("open_push_news", Monitor.getParamMap(
                new Pair("title", title),
                new Pair("push_type", type),
                new Pair("push_news_id", newsId)));

        return routePush(newsId, classId, type, url, title, param);
    }

    /**
     * Each case builds a postcard only when its required value is present. Otherwise postcard
     * stays null and the method returns false.
     */
    private static boolean routePush(int newsId, int classId, int type, String url, String title, String param) {
        Postcard postcard = null;
        switch (type) {
            case 0:
            // Types 0 and 14 share the news detail route; 14 also adds isAtlas. Only an id of 0 is
            // rejected here, so the -1 default still builds the route.
            case 14:
                //新闻
                if (newsId != 0) {
                    postcard = ARouter.getInstance().build("/xhnnews/detail");
                    postcard.withString("newsID", String.valueOf(newsId))
                            .withString("title", title)
                            .withInt("zt", 0)
                            .withString("classid", String.valueOf(classId))
                            .withBoolean("dontShowDingyue", true);
                    if (type == 14) {
                        postcard.withInt("isAtlas", 14);
                    }
                }
                break;
            case 1:
                //专题
                if (newsId != 0) {
                    postcard = ARouter.getInstance().build("/xhnnews/zhuanti");
                    // The url field is passed under the "pic" key for this route.
                    postcard.withString("title", title)
                            .withString("id", String.valueOf(newsId))
                            .withString("pic", url);
                }
                break;
            case 2:
                //图集
                if (newsId != 0) {
                    postcard = ARouter.getInstance().build("/xhnnews/gallery");
                    // This route takes the id under the upper-case key "ID", and classid as a
                    // string.
                    postcard.withString("title", title)
                            .withString("classid", classId + "")
                            .withString("ID", String.valueOf(newsId))
                            .withString("url", url);
                }
                break;
            case 6:
                //网站
                if (!"".equals(url)) {
                    postcard = ARouter.getInstance().build("/social_sdk_library/web");
                    postcard.withString("title", title)
                            .withString("url", url);
                }
                break;
            case 13:
                //打开param中的跳转链接
                if (!TextUtils.isEmpty(param)) {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        String jumpUrl = jsonObject.getString("jump_url");
                        if (!"".equals(jumpUrl)) {
                            postcard = ARouter.getInstance().build("/social_sdk_library/web");
                            postcard.withString("url", jumpUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

        if (postcard != null) {
            // NEW_TASK lets navigation start from a context that is not an activity, such as a
            // push callback.
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation();
            return true;
        } else {
            Logcat.I("推送参数错误");
            return false;
        }
    }
}
