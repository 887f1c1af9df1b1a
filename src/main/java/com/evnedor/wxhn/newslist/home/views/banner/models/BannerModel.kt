/*
 * Fetches the news list for a column and turns its items into one banner view model for the
 * carousel. fetchData picks one of two endpoints by a boolean resource and subscribes with a
 * BaseObserver built from this model. That observer's results come back through onResult and
 * onError. onResult picks the item list by the channel flag, maps it with buildBanners and hands
 * the outcome to postResult, while onError forwards the message to loadFail. The base model gets a
 * preference key built from classId, the robot flag and from, so each combination has its own key.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.MathUtil
import cn.com.elrotor.mobile.common.utils.TagUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.XhnCloudNewsListApiInterface

/**
 * 轮播
 */
class BannerModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    classId: String?,
    from: String?,
    vararg robot: Boolean
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
    true, "$bannerPrefKeyPrefix${classId}" +
            "_classIds:${if (robot.isNotEmpty()) robot[0] else false}_from:$from", null, listener = iBaseModelListener
) {
    /**
     * A null classId becomes an empty string, which fetchData treats like "0" and skips the
     * request.
     */
    private val classId = classId ?: ""
    private val from = from ?: ""

    //是否为机器人服务
    var robot = if (robot.isNotEmpty()) robot[0] else false

    companion object {
        /**
         * The key uses the raw constructor arguments, so classId "12" with no robot flag and a
         * null from gives "banner_view_model_pref_key_12_classIds:false_from:null".
         */
        const val bannerPrefKeyPrefix: String = "banner_view_model_pref_key_"

        /**
         * Maps every item to a News_ad and wraps them all in one BannerViewModel with the given
         * currentIndex, returning a one-element list, or null when dataList is empty.
         */
        @JvmStatic
        fun buildBanners(
            dataList: List<NewsListBean.NewsItem>,
            classid: String?,
            currentIndex: Int
        ): List<BaseViewModel>? {
            val list: MutableList<News_ad> = mutableListOf()
            for (item in dataList) {

                val newsAd = News_ad()
                // The whole item is also kept as News_list JSON, so a tapped slide can rebuild the
                // full news record.
                val news_list = News_list.parseNewsItem(News_list(), item, classid, false)
                newsAd.newsListString =
                    GsonUtils.toJson(news_list)
                if (item.tId != null) {
                    // A non-numeric tId such as "abc" gives null from toIntOrNull, so tid keeps
                    // its default value.
                    newsAd.tid = item.tId.toIntOrNull() ?: newsAd.tid
                }
                newsAd.ImgUrl = item.ypic
                // On the channel-nine flavor adID comes from iD, otherwise from tId, and only when
                // isNumeric passes; a value outside Int range, such as "99999999999", still leaves
                // the default through toIntOrNull.
                if (ComposeBaseApplication.isChannelNine) {
                    if (MathUtil.isNumeric(item.iD))
                        newsAd.adID = item.iD.toIntOrNull() ?: newsAd.adID
                } else {
                    if (MathUtil.isNumeric(item.tId))
                        newsAd.adID = item.tId.toIntOrNull() ?: newsAd.adID
                }

                newsAd.classid = classid
                newsAd.ADName = item.title
                newsAd.LinkUrl = item.url
                newsAd.ADType = item.isAtlas.toString()
                newsAd.reply = item.reply.toString()
                newsAd.tagTitle =
                    TagUtil.createTagText(
                        item.title_tag,
                        item.title,
                        item.title_tag_color,
                        item.title_tag_bgcolor
                    )
                if (item.title_tag != null) {
                    newsAd.tag = item.title_tag
                }
                newsAd.from = item.from
                // The live object is stored as a JSON string, not as a structured field.
                newsAd.live = GsonUtils.gson.toJson(item.live)
                newsAd.publishTime = item.publishTime
                newsAd.classCn = item.classCn
                //** 视频---------------------
                if (item.video != null && !item.video.isJsonNull) {
                    var video_str =
                        GsonUtils.gson.toJson(item.video)
                    val vp = VideoPackage.parser(video_str)
                    if (!TextUtils.isEmpty(vp.miniUrl)) {
                        newsAd.miniUrl = vp.miniUrl
                        newsAd.ImgUrl = vp.cover
                    }
                }
                //** 视频---------------------
                TagUtil.bindTagToViewModel(
                        newsAd,
                        item.title_tag,
                        item.title_tag_color,
                        item.title_tag_bgcolor,
                        9,
                        item.title
                )
                list.add(newsAd)
            }
            // With no items the result is null rather than an empty list, and onResult passes that
            // null on to postResult.
            if (list.size > 0) {
                val viewModel = com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel()
                viewModel.data = ArrayList(list)
                viewModel.currentIndex = currentIndex
                val ts = mutableListOf<BaseViewModel>()
                ts.add(viewModel)
                return ts
            }
            return null
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Picks the item list by the channel flag, then sets currentIndex to 11 when the appid
     * resource equals "122" ignoring case, else to -1. For example, appid "122" builds the banner
     * with currentIndex 11.
     */
    override fun onResult(bean: NewsListBean, isCache: Boolean) {
        var dataList: MutableList<NewsListBean.NewsItem>
        if (ComposeBaseApplication.isChannelNine) {
            dataList = bean.data.value
        } else {
            dataList = bean.data.data
        }

        val context = ComposeBaseApplication.instance!!
        val appid = context.resources.getString(R.string.appid)
        val i_122 = "122".equals(appid, ignoreCase = true)
        val deliveryMode: Int = if (i_122) {
            11
        } else {
            -1
        }
        val list: List<BaseViewModel>? =
            buildBanners(
                dataList,
                classId,
                deliveryMode
            )
        this.postResult(bean, list, isCache)
    }

    override suspend fun fetchData() {
        // An empty or "0" classId returns before any request, so neither a result nor a failure is
        // posted.
        if (TextUtils.isEmpty(classId) || "0" == classId) {
            return
        }
        val context = ComposeBaseApplication.instance!!
        val appid = context.resources.getString(R.string.appid)
        // A value looked up in the database for this classId is sent as the third query argument.
        val tag = NewsDBHelper.getFromByLboClassId(classId)
        // The isBenShiPin resource only chooses between getBspList and getNewsList; both get the
        // same appid, classId and tag.
        if (context.resources.getBoolean(R.bool.isBenShiPin)) {
            val apiInterface = ApixhncloudApi.getService(
                XhnCloudNewsListApiInterface::class.java
            )
            val observable = apiInterface.getBspList(appid, classId, tag)
            // The !! throws if the interface returns a null observable.
            observable!!.subscribe(BaseObserver(this, this))
        } else {
            val apiInterface = ApixhncloudApi.getService(
                XhnCloudNewsListApiInterface::class.java
            )
            val observable = apiInterface.getNewsList(appid, classId, tag)
            observable!!.subscribe(BaseObserver(this, this))
        }
    }
}
