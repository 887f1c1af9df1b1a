/*
 * Turns a BaseRouter describing a tapped item into navigation: route checks both arguments for
 * null and hands off to dispatch, which picks a destination first by newsType and, only when
 * newsType is null, by the numeric isAtlas code. Branches build an Intent or Bundle and pass it to
 * a service reached through SPIInstance or VocServiceLoader, post an RxBus event, show a toast, or
 * fall back to a web page when the router carries a URL. detailBundle supplies the shared extras,
 * so the 0/14 codes and the NORMAL_NEWS-style types hand openNewsWithBundle the same bundle. Both
 * topic-page branches also send a tracking event.
 */
package cn.com.elrotor.mobile.common.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.topic.ITopicService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity
import kotlin.jvm.JvmStatic

object IntentUtil {
    /**
     * 对外的跳转入口
     */
    @JvmStatic
    fun route(context: Context?, router: BaseRouter?) {
        // A null context or router makes the call a no-op; nothing is logged or thrown.
        if (context != null && router != null) {
            dispatch(context, router)
        }
    }

    /**
     * 根据 router 的新闻类型或路由类型分发跳转
     */
    fun dispatch(context: Context?, router: BaseRouter?) {
        // dispatch is public and repeats the null check, so calling it directly is also a no-op on
        // null input.
        if (context != null && router != null) {
            // A non-null newsType takes priority: the isAtlas switch below is reached only when
            // newsType is null.
            if(router.newsType != null) {
                when(router.newsType) {
                    NewsType.ZHUANTI -> { // ZHUANTI
                        // Topic pages opened by type pass five arguments, while isAtlas code 2
                        // also forwards from, IsBigPic and BigPic.
                        SPIInstance.news.openZhuanti(router.newsId,router.title,router.smallPicUrl,router.publishTime,router.classCn)
                        // Tracking runs after the page request, reporting classId under the name
                        // topic_id.
                        SPIInstance.monitor.trackEvent("zhuanti_detail", MonitorParams.create().apply {
                            addParam("title",router.title)
                            addParam("topic_id",router.classId)
                        })
                    }
                    NewsType.TUJI -> { // TUJI
                        // The Intent names GalleryActivity but is passed to openNewsIntent rather
                        // than started with context.
                        val intent = Intent(context, GalleryActivity::class.java)
                        intent.putExtra("title", router.title)
                        intent.putExtra("ID", router.newsId)
                        intent.putExtra("classid", router.classId)
                        intent.putExtra("absContent", router.absContent)
                        intent.putExtra("url", router.url)
                        intent.putExtra("pic", router.smallPicUrl)
                        intent.putExtra("zt", router.zt)
                        SPIInstance.news.openNewsIntent(intent)
                    }
                    NewsType.LIST_VIDEO, NewsType.SHORT_VIDEO -> { // LIST_VIDEO
                        val params = BenVideoDetailParams()
                        params.classId = router.classId
                        params.videoId = router.newsId

                        // A non-empty collectionId sends the serialized params with the collection
                        // fields to startLiveHomeActivity; otherwise startBenVideoDetailActivity
                        // gets them flagged isSingle=false and isFromNewsList=true.
                        if (!TextUtils.isEmpty(router.collectionId)) {
                            params.videoId = router.newsId
                            params.collectionId = router.collectionId
                            params.collectionTitle = router.collectionTitle
                            params.collectionUrl = router.collectionUrl
                            SPIInstance.media.startLiveHomeActivity(GsonUtils.gson.toJson(params))
                        } else {
                            params.isSingle = false
                            params.isFromNewsList = true
                            SPIInstance.media.startBenVideoDetailActivity(GsonUtils.toJson(params))
                        }
                    }
                    NewsType.NORMAL_NEWS, NewsType.DETAIL_VIDEO, NewsType.VOTE -> {// NORMAL_NEWS  DETAIL_VIDEO VOTE
                        // Items that belong to a video collection go to the collection page
                        // instead; the early return skips the article bundle, and null collection
                        // fields become empty strings in the JSON.
                        if(!TextUtils.isEmpty(router.collectionId)) {//查看视频合集
                            val params = BenVideoDetailParams()
                            params.classId = router.classId
                            params.videoId = router.newsId
                            params.collectionId = (router.collectionId ?: "")
                            params.collectionTitle = (router.collectionTitle ?: "")
                            params.collectionUrl = (router.collectionUrl ?: "")
                            val data = GsonUtils.toJson(params)
                            SPIInstance.media.startLiveHomeActivity(data)
                            return
                        }

                        SPIInstance.news.openNewsWithBundle(detailBundle(router))
                    }
                    NewsType.VIDEO_COLLECTION -> {
                        // There is no else here: with an empty collectionId this type opens
                        // nothing and dispatch reaches the return below.
                        if(!TextUtils.isEmpty(router.collectionId)) {//查看视频合集
                            val params = BenVideoDetailParams()
                            params.classId = router.classId ?: ""
                            params.videoId = router.newsId ?: ""
                            params.collectionId = (router.collectionId ?: "")
                            params.collectionTitle = (router.collectionTitle ?: "")
                            params.collectionUrl = (router.collectionUrl ?: "")
                            val data = GsonUtils.toJson(params)
                            SPIInstance.media.startLiveHomeActivity(data)
                            return
                        }
                    }
                    NewsType.ZHUANTI_QUICK -> { // ZHUANTI_QUICK
                        //跳转到新闻专题详情页面
                        VocServiceLoader.load(INewsListFragmentService::class.java).openQuickZhuanti(
                            router.newsId,
                            router.title,
                            router.url
                        )
                    }
                    else -> {
                        // Unknown newsType values open the URL as a web page; with an empty URL
                        // the tap does nothing.
                        if (!TextUtils.isEmpty(router.url)){
                            // 兜底用router.url
                            SPIInstance.umeng.openWebPageDetailed(ComposeBaseApplication.instance, router.url, router.title,
                                router.absContent, router.smallPicUrl)
                        }
                    }
                }
                // Returning here keeps a router that has both a newsType and an isAtlas code from
                // navigating twice.
                return
            }
            when (router.isAtlas) {
                // Code 33 opens a column list under a fixed title string instead of router.title.
                33 -> SPIInstance.news.startColumnListActivity(
                    true,
                    router.classId.toString(),
                    "党报头版",
                    router.toppic
                )
                1 -> {
                    // Unlike the TUJI branch, this Intent names no component; it also carries
                    // IsBigPic, BigPic and serverFrom before going to openNewsIntent.
                    val intent = Intent()
                    intent.putExtra("title", router.title)
                    intent.putExtra("ID", router.newsId)
                    intent.putExtra("classid", router.classId)
                    intent.putExtra("absContent", router.absContent)
                    intent.putExtra("url", router.url)
                    intent.putExtra("pic", router.smallPicUrl)
                    intent.putExtra("zt", router.zt)
                    intent.putExtra("IsBigPic", router.IsBigPic)
                    intent.putExtra("BigPic", router.BigPic)
                    intent.putExtra("serverFrom", router.from.toString())
                    SPIInstance.news.openNewsIntent(intent)
                }
                6, 7, 10 -> {
                    // The URL is first offered to SchemeUtil.handleSchemeFromPrefs and opened as a
                    // web page only when that returns false; an empty URL skips both calls.
                    if (!TextUtils.isEmpty(router.url) && !SchemeUtil.handleSchemeFromPrefs(router.url)) {
                        SPIInstance.umeng.openWebPageDetailed(ComposeBaseApplication.instance, router.url, router.title,
                                router.absContent, router.smallPicUrl)
                    }
                }
                2 -> {
                    SPIInstance.news.openZhuanti(
                        router.newsId,
                        router.title,
                        router.smallPicUrl,
                        router.publishTime,
                        router.classCn,
                        router.from.toString(),
                        router.IsBigPic,
                        router.BigPic
                    )
                    SPIInstance.monitor.trackEvent("zhuanti_detail", MonitorParams.create().apply {
                        addParam("title",router.title)
                        addParam("topic_id",router.classId)
                    })
                }
                4//推荐视频
                    -> VocServiceLoader.load(INewsService::class.java).openNewsAlbum(
                        "推荐视频",
                        router.classId,
                        router.newsId,
                        router.from.toString()
                    )
                11
                    -> RxBus.getDefault().post(JumpXiangWenEvent(0))
                0, 14
                    -> SPIInstance.news.openNewsWithBundle(detailBundle(router))
                // Column 2736 opens the XiangYing column page (as router/IntentUtil.java does);
                // any other column opens the column list by classid.
                15
                -> if (router.columnId == 2736) {
                    // Only columnId 2736 reaches this line, so ParentID is always the string
                    // "2736".
                    val intent = Intent(context, XiangyingColumnActivity::class.java)
                    intent.putExtra("ParentName", router.title)
                    intent.putExtra("ParentID", router.columnId.toString())
                    SPIInstance.news.openNewsIntent(intent)
                } else {
                    SPIInstance.news.startColumnListActivity(
                        true,
                        router.classId.toString(),
                        router.title,
                        router.toppic
                    )
                }
                // The !! throws NullPointerException out of dispatch when SPIInstance.zhengWu is
                // null.
                16
                    -> SPIInstance.zhengWu!!.startTouSuBaoLiaoActivity(
                    router.columnId.toString(),
                    router.title
                )
                17
                    -> SPIInstance.news.openNewsShare(router.classId, router.title, router.columnId.toString())
                20//进话题
                -> {
                    // The safe call skips the topic page when the loader returns null, and a null
                    // newsId is sent as an empty string.
                    VocServiceLoader.load(ITopicService::class.java)?.openTopicDetail(router.newsId?:"")
                }
                21//打开视频
                -> if (!TextUtils.isEmpty(router.witnessJson)) {
                    // A non-null parse result is wrapped in a one-element list and passed with its
                    // own id; a null result opens nothing, since the toast below fires only when
                    // witnessJson is empty.
                    val witness: Witness? = GsonUtils.fromJson(router.witnessJson, Witness::class.java)
                    if (witness != null) {
                        val arrayList: ArrayList<Witness> = ArrayList<Witness>()
                        arrayList.add(witness)
                        SPIInstance.media.startWitnessDetailActivity(witness.id, null, arrayList, false)
                    }
                } else {
                    MyToast.show(ComposeBaseApplication.instance, "视频数据出错")
                }
                else -> {
                    // Unrecognised isAtlas codes fall back to the web page, the same way unknown
                    // newsType values do above.
                    if (!TextUtils.isEmpty(router.url)) {
                        SPIInstance.umeng.openWebPageDetailed(ComposeBaseApplication.instance, router.url, router.title,
                                router.absContent, router.smallPicUrl)
                    }
                }
            }
        }
    }

    /**
     * 新闻详情页参数（与 router/IntentUtil.java 默认分支相同的键）
     */
    private fun detailBundle(router: BaseRouter): Bundle = Bundle().apply {
        // Keys such as newsID, channleId and Url are looked up by name on the receiving side, so
        // their spelling and case must stay exactly as written.
        putString("newsID", router.newsId)
        putString("classid", router.classId)
        // columnId is stored as a string, for example 2736 becomes "2736", while zt, flag, isAtlas
        // and IsBigPic stay ints.
        putString("channleId", router.columnId.toString())
        putString("title", router.title)
        putString("pic", router.smallPicUrl)
        putString("Url", router.url)
        putInt("zt", router.zt)
        putInt("flag", router.flag)
        putInt("isAtlas", router.isAtlas)
        putInt("IsBigPic", router.IsBigPic)
        putString("BigPic", router.BigPic)
        putString("from", router.from.toString())
    }
}
