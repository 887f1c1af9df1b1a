/*
 * Loads one page of a news column and turns the response into the list of view models handed to
 * the listener. fetchData calls the news-list API, and BaseObserver routes the response to
 * onResult or onError. onResult parses the news items and, under the isBenShiPin flag, adds pinned
 * top items and a hot-items row. It caches the column menu, converts the items, then puts banner
 * and leader rows in front. The lasttime from the first page is kept in lastTime and sent on later
 * pages as a paging cursor.
 */
package com.evnedor.wxhn.newslist.willremove.newslistwithbanner

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.TagUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.squareup.moshi.internal.Util

/**
 * 新闻列表页请求数据
 */
@Deprecated("")
open class NewsListWithBannerModel(
    val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val classIds: String?,
    val columnId: String?,
    val from: String?,
    val useCache:Boolean = true
) :
    MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
        true,
        "${prefKeyPrefix}${columnId}_classIds:${classIds}_from:${from}",
        null,
        listener = iBaseModelListener
    ) {
    /**
     * Set only from a first-page response. fetchData sends it only when it is non-empty and the
     * page is not the first.
     */
    var lastTime: String = "";

    override fun onResult(modelBean: NewsListBean, loadMore: Boolean) {
        if (isFirstPage()) {
            modelBean.data?.lasttime?.let {
                lastTime = it
            }
        }
        // Channel-nine builds read the items from data.value; other builds read data.data.
        val newsArray: MutableList<News_list?>? =
            if (ComposeBaseApplication.isChannelNine) News_list.parseNewsList(modelBean.data.value, columnId, false) else News_list.parseNewsList(
                modelBean.data.data,
                columnId,
                false
            )

        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            // Channel-nine builds parse data.value again; other builds read top_data.
            val top_data: List<News_list?>? = if (ComposeBaseApplication.isChannelNine) News_list.parseNewsList(
                modelBean.data.value,
                columnId,
                false
            ) else News_list.parseNewsList(modelBean.data.top_data, columnId, false)
            if (top_data != null && !top_data.isEmpty()) {
                for (i in top_data) {
                    // Each pinned top item is marked with benType 1 before it joins the list.
                    i!!.benType = 1
                }
                // Pinned items go in front of the regular items, keeping their order.
                newsArray!!.addAll(0, top_data)
            }
            if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
                val hot_data: List<News_list?>? =
                    News_list.parseNewsList(modelBean.data.hot_data, columnId, false)
                if (hot_data != null && !hot_data.isEmpty()) {

                    for (i in hot_data) {
                        i!!.benType = 1
                    }
                    // A single container row with IsAtlas 26 carries all hot items in its data
                    // field. It is inserted right after the pinned items, so with 3 pinned items
                    // it lands at index 3.
                    val newsLists: News_list = News_list()
                    newsLists.IsAtlas = 26
                    newsLists.data = java.util.ArrayList(hot_data) //复用此参数
                    newsArray!!.add(top_data!!.size, newsLists)
                }
            }
        }
        //顺便缓存栏目信息在这里，
        NewsMenu.saveNewsMenu(modelBean.data.menu, columnId)
        // The later add calls use a null-safe call, so a null result skips the banner and leader
        // rows.
        var models = NewsListConverterUtil.convertToViewModels(
            newsArray, columnId
        )

        //添加轮播图
        if (modelBean.data.banner_data != null && !modelBean.data.banner_data.isEmpty()) {
            val bannerData = News_list.parseNewsList(modelBean.data.banner_data, columnId, false)
            if (bannerData != null && !bannerData.isEmpty()) {
                // The banner is inserted at index 0 before the leader row, which also goes to
                // index 0. The final order is leader row, banner, then the converted items.
                BannerViewModel().run {
                    data = convertToAdList(bannerData)
                    videoType = "5"
                    models?.add(0, this)
                }
            }
        }

        //添加领导数据
        if (modelBean.data.leader_data != null && modelBean.data.leader_data.data != null && !modelBean.data.leader_data.data.isEmpty()) {
            // The leader row is added only when the parsed list is non-null and non-empty.
            News_list.parseNewsList(modelBean.data.leader_data.data, columnId, false)?.let { newsItems ->
                if (!newsItems.isEmpty()) {
                    GcdtViewModel().run {
                        imgUrl = modelBean.data.leader_data.img_url
                        url = modelBean.data.leader_data.url
                        items = ArrayList<GcdtItemViewModel>().also {
                            for (model in newsItems) {
                                // Each leader item keeps its title and router. The whole news item
                                // is also stored as JSON.
                                it.add(GcdtItemViewModel().run {
                                    title = model.title
                                    router = model.router
                                    newsListString = GsonUtils.toJson(model)
                                    this
                                })
                            }
                        }
                        models?.add(0, this)
                    }
                }
            }
        }

        // Hands the original bean, the view models and the loadMore flag to the base model's
        // delivery step.
        postResult(
            modelBean,
            models,
            loadMore
        )
    }

    /**
     * Maps each banner news item to a News_ad in input order, copying ids, image, link, titles,
     * tags, time and router.
     */
    fun convertToAdList(dataList: List<News_list>): ArrayList<News_ad> {
        val newsAds = ArrayList<News_ad>()
        for (news_list in dataList) {
            val news_ad = News_ad()
            // A numeric id such as "123" becomes 123. A non-numeric id leaves News_ad's default
            // tid.
            news_ad.tid = news_list.newsID.toIntOrNull() ?: news_ad.tid
            news_ad.ImgUrl = news_list.pic
            // adID mirrors tid, including the default case.
            news_ad.adID = news_ad.tid
            news_ad.classid = news_list.ClassID
            news_ad.ADName = news_list.title
            news_ad.LinkUrl = news_list.Url
            news_ad.ADType = "0"
            news_ad.tagTitle = TagUtil.createTagText(
                news_list.titleTag,
                news_list.title,
                news_list.titleTagColor,
                news_list.titleTagBackgroundColor,
                null
            )

            news_ad.tag = news_list.titleTag
            news_ad.publishTime = news_list.pushtime
            news_ad.classCn = news_list.ClassCn
            if (news_list.video != null) {
                // The video field is first read as a JSON string value by Moshi, and the unwrapped
                // text is then parsed into a VideoPackage.
                val videoPackage: VideoPackage = VideoPackage.parser(
                    MoshiUtils.getMoshi().adapter<String>(String::class.java, Util.NO_ANNOTATIONS).fromJson(
                        news_list.video
                    )
                )
                // Only a non-empty miniUrl switches the banner to the video's mini URL and its
                // cover image.
                if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
                    news_ad.miniUrl = (videoPackage.miniUrl)
                    news_ad.ImgUrl = (videoPackage.cover)
                }
            }
            TagUtil.bindTagToViewModel(
                news_ad,
                news_list.titleTag,
                news_list.titleTagColor,
                news_list.titleTagBackgroundColor,
                8,
                news_list.title,
                null
            )
            news_ad.router = news_list.getRouter()
            newsAds.add(news_ad)
        }
        return newsAds
    }

    companion object {
        /**
         * Begins the base model's cache key. For example, columnId "12", classIds null and from
         * "x" give "news90_pref_key_12_classIds:null_from:x".
         */
        const val prefKeyPrefix = "news90_pref_key_"
    }

    /**
     * 请求新闻列表数据，结果交给 BaseObserver 回调
     */
    override suspend fun fetchData() {
        // Channel-nine builds make no request here.
        if (!ComposeBaseApplication.isChannelNine) {
            var dingyue_list: Dingyue_list? = null
            if (!TextUtils.isEmpty(columnId)) {
                // A non-numeric columnId gives no column record, so the from value falls back
                // below.
                dingyue_list = columnId!!.toIntOrNull()?.let { NewsDBHelper.getColumnById(it) }
            }

            // from takes the stored column's value first, then the constructor's non-empty from,
            // otherwise an empty string.
            var from: String? = ""
            if (dingyue_list != null) {
                from = dingyue_list.getFrom().toString()
            } else if (!TextUtils.isEmpty(this.from)) {
                from = this.from
            }

            if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
                // classIds is sent when it is non-empty. Otherwise columnId is sent in its place,
                // and exactly one of the two is non-null. The current page goes as a string, and
                // lastTime is sent only after the first page.
                ApixhncloudApi.createService(
                    QxrmtApiInterface::class.java
                ).getClassNewsList(
                    ComposeBaseApplication.instance!!.appId,
                    if (TextUtils.isEmpty(classIds)) null else classIds,
                    if (TextUtils.isEmpty(
                            classIds
                        )
                    ) columnId else null,
                    currentPage.toString() + "",
                    if (!TextUtils.isEmpty(
                            lastTime
                        ) && !isFirstPage()
                    ) lastTime else null,
                    from
                ).subscribe(BaseObserver(this, this))
            } else {
                ApixhncloudApi.createService(
                    QxrmtApiInterface::class.java
                ).getClassNewsList(
                    ComposeBaseApplication.instance!!.appId,
                    if (TextUtils.isEmpty(classIds)) null else classIds,
                    if (TextUtils.isEmpty(
                            classIds
                        )
                    ) columnId else null,
                    currentPage.toString() + "",
                    if (!TextUtils.isEmpty(
                            lastTime
                        ) && !isFirstPage()
                    ) lastTime else null,
                    from
                ).subscribe(BaseObserver(this, this))
            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        // Only the error's message is passed to loadFail.
        loadFail(e.message)
    }
}
