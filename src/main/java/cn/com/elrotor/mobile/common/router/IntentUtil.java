/*
 * Turns a BaseRouter item into the page it should open, switching on its isAtlas type code.
 * buildPostcard either returns an ARouter Postcard with extras for navigate to launch, or acts
 * itself and returns null. Acting itself means a direct navigation, an RxBus event, a scheme
 * handler or a toast. For several types it also logs analytics events through Monitor. navigate is
 * the entry point, and the static disableNavigation flag only stops a returned Postcard from being
 * launched.
 */
package cn.com.elrotor.mobile.common.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentUtil {

    /**
     * Checked only in navigate. While it is true, direct navigations, RxBus posts, scheme handling
     * and Monitor events inside buildPostcard still happen.
     */
    public static boolean disableNavigation = false;

    /**
     * context and router must both be non-null, otherwise null is returned and nothing runs. A
     * null result tells the caller there is nothing left to launch.
     */
    private static Postcard buildPostcard(Context context, BaseRouter router) {
        if (context == null || router == null) {
            return null;
        }
        Postcard postcard = null;

        // Type 33 reuses the first-level column page with a fixed parent name and the item's
        // classId as ParentID.
        if (router.isAtlas == 33) {//党报头版栏目
            postcard = ARouter.getInstance().build("/xhnnews/cloumn/first")
                    .withBoolean("isSecondColumn", true)
                    .withString("ParentName", "党报头版")
                    .withString("ParentID", String.valueOf(router.classId))
                    .withString("topPic", router.toppic);
        } else if (router.isAtlas == 1) { //图集
            postcard = ARouter.getInstance().build("/xhnnews/gallery")
                    .withString("title", router.title)
                    .withString("ID", router.newsId)
                    .withString("classid", router.classId)
                    .withString("absContent", router.absContent)
                    .withString("url", router.url)
                    .withString("pic", router.smallPicUrl)
                    .withInt("zt", router.zt)
                    .withInt("IsBigPic", router.IsBigPic)
                    .withString("BigPic", router.BigPic)
                    .withString("serverFrom", String.valueOf(router.from));

            // The event is sent while the postcard is being built, before any navigation, so it
            // fires even when disableNavigation is set.
            Monitor.instance().onEvent("news_detail", Monitor.getParamMap(new Pair<>("title", router.title), new Pair<>("news_id", router.newsId), new Pair<>("class_id", router.classId)));

        } else if (router.isAtlas == 2) {//专题
            postcard = ARouter.getInstance().build("/xhnnews/zhuanti")
                    .withString("title", router.title)
                    .withString("pic", router.smallPicUrl)
                    .withLong("publishTime", router.publishTime)//发布时间
                    .withString("classCn", router.classCn)
                    .withInt("IsBigPic", router.IsBigPic)
                    .withString("from", String.valueOf(router.from))
                    .withString("BigPic", router.BigPic)
                    .withString("id", router.newsId);

            Monitor.instance().onEvent("zhuanti_detail", Monitor.getParamMap(new Pair<>("title", router.title), new Pair<>("topic_id", router.newsId)));

        } else if (router.isAtlas == 20) {//话题
            postcard = ARouter.getInstance().build(TopicRouter.DETAIL_PATH)
                    .withString("url", router.url)
                    .withString("topic_id", router.newsId);
        } else if (router.isAtlas == 6 || router.isAtlas == 7 || router.isAtlas == 3) {
            // Web-style types 3, 6 and 7 do nothing at all when url is empty.
            if (!TextUtils.isEmpty(router.url)) {
                // When SchemeUtil takes the url, postcard stays null, so navigate stops there.
                if (SchemeUtil.openIfAllowed(router.url)) {//链接已由SchemeUtil处理 不再跳转网页
                    postcard = null;
                } else {
                    //跳转网页界面
                    postcard = ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", router.url)
                            .withString("title", router.title)
                            .withString("content", router.absContent)
                            .withInt("IsBigPic", router.IsBigPic)
                            .withLong("publishTime", router.publishTime)
                            .withString("classCn", router.classCn)
                            .withString("BigPic", router.BigPic);
                }
                // For these types the news_detail event fires only when newsId is exactly "-1",
                // whichever way the url was opened.
                if (!TextUtils.isEmpty(router.newsId) && "-1".equals(router.newsId)) {
                    Monitor.instance().onEvent("news_detail", Monitor.getParamMap(new Pair<>("title", router.title), new Pair<>("news_id", router.newsId), new Pair<>("class_id", router.classId)));

                }
            }
        } else if (router.isAtlas == 4) {//推荐视频

            // Navigates at once and leaves postcard null, so navigate does nothing further and
            // disableNavigation has no effect here.
            ARouter.getInstance().build("/xhnnews/recommended_videos")
                    .withString("title", "推荐视频")
                    .withString("classId", router.classId)
                    .withString("newsId", router.newsId)
                    .navigation();

        } else if (router.isAtlas == 9 || router.isAtlas == 10) {
            //无需跳转
        } else if (router.isAtlas == 11) {
            // No page is opened here; the jump is left to subscribers of JumpXiangWenEvent on the
            // RxBus.
            RxBus.getDefault().post(new JumpXiangWenEvent());
        } else if (router.isAtlas == 12 || router.isAtlas == 13) {
            //无需跳转
        } else if (router.isAtlas == 15) {
            // A columnId of 2736 opens the xiangying column with ParentID "2736". Any other value
            // opens the first-level column keyed by classId.
            if (router.columnId == 2736) {
                // Types 15 to 18 return from inside their branch, so they log no Monitor event.
                return ARouter.getInstance().build("/xhnnews/xiangying/cloumn")
                        .withString("ParentName", router.title)
                        .withString("ParentID", String.valueOf(router.columnId));
            } else {
                return ARouter.getInstance().build("/xhnnews/cloumn/first")
                        .withBoolean("isSecondColumn", true)
                        .withString("ParentName", router.title)
                        .withString("ParentID", String.valueOf(router.classId))
                        .withString("topPic", router.toppic);
            }
        } else if (router.isAtlas == 16) {//投诉爆料
            // The classid extra carries columnId, not classId.
            return ARouter.getInstance().build(ZhengWuRouter.TOUSUBAOLIAO_PATH)
                    .withString("title", router.title)
                    .withString("classid", String.valueOf(router.columnId));
        } else if (router.isAtlas == 17) {//乡映栏目
            return ARouter.getInstance().build("/xhnnews/xiangying/show")
                    .withString("title", router.title)
                    .withString("classId", router.classId)
                    .withInt("columnId", router.columnId);

        } else if (router.isAtlas == 18) {//河长制
            return ARouter.getInstance().build(RiverChiefRouter.AREA_PATH);
        } else if (router.isAtlas == 19) {
            router.newsId.equals("2");
        } else if (router.isAtlas == 21) {//见证
            // Builds a one-item video list from witnessJson and navigates at once. An empty
            // witnessJson shows a toast instead, and JSON that parses to null does nothing.
            if(!TextUtils.isEmpty(router.witnessJson)) {
                Witness witness = GsonUtils.fromLocalJson(router.witnessJson, Witness.class);
                ArrayList<Witness> data = new ArrayList <>();
                data.add(witness);
                if (witness != null) {
                    ARouter.getInstance().build(VideoRouter.WITNESS_DETAIL_PATH)
                            .withString("witnessId", witness.id)
                            .withSerializable("videoList", (Serializable) data)
                            .withBoolean("isFromNewsList", true)
                            .navigation();
                }
            } else {
                MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
            }
        } else {//默认跳转至新闻
            // Every type code not listed above, including 0, lands on the news detail page, which
            // also receives isAtlas itself as an extra.
            postcard = ARouter.getInstance().build("/xhnnews/detail")
                    .withString("newsID", router.newsId)
                    .withString("classid", router.classId)
                    .withString("channleId", String.valueOf(router.columnId))
                    .withString("title", router.title)
                    .withString("pic", router.smallPicUrl)
                    .withString("Url", router.url)
                    .withInt("zt", router.zt)
                    .withInt("flag", router.flag)
                    .withInt("isAtlas", router.isAtlas)
                    .withInt("IsBigPic", router.IsBigPic)
                    .withString("BigPic", router.BigPic)
                    .withString("from", String.valueOf(router.from));


// 点埋
            Monitor.instance().onEvent("news_detail", Monitor.getParamMap(new Pair<>("title", router.title), new Pair<>("news_id", router.newsId), new Pair<>("class_id", router.classId)));
        }

        // Null here for every type that acted by itself, found no url, or needs no jump.
        return postcard;
    }

    /**
     * A null context or router, or a null postcard from buildPostcard, ends the call without any
     * navigation.
     */
    public static void navigate(Context context, BaseRouter router) {
        // Equivalent to context == null || router == null.
        if (context == null?true:router == null) {
            return;
        }
        Postcard postcard = buildPostcard(context, router);
        if (postcard == null) {
            return;
        }
        if (!disableNavigation) {
            postcard.navigation();
        }
    }



}
