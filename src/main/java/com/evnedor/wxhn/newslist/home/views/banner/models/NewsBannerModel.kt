/*
 * Keeps a column's banners in the News_ad table and serves them cache-first. loadBanners at once
 * returns banners built from the rows already stored for classId, and it starts a request whose
 * callback saves the fresh items and sends them through mCallbackInterface. saveNewsAds syncs the
 * table. When the counts differ it replaces every old row. When the counts match it updates, by
 * position, only the rows that changed. toBannerList and toBannerViewModel wrap a list into at
 * most one BannerViewModel.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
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
import com.google.gson.Gson

class NewsBannerModel() {
    /**
     * Neither constructor sets appId, so it stays empty unless it is assigned before loadBanners.
     */
    var classId: String = ""
    var appId: String = ""

    /**
     * Set only by the two-argument constructor; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCallbackInterface: MvvmNetworkObserver<Any>

    constructor(
        classId: String, mCallbackInterface: MvvmNetworkObserver<Any>
    ) : this() {
        this.classId = classId;
        this.mCallbackInterface = mCallbackInterface;
    }

    companion object{
        fun saveNewsAds(dataList: List<NewsListBean.NewsItem>, classId: String): ArrayList<News_ad> {
            val result = ArrayList<News_ad>()
            val dao = NewsDBHelper.getInstance(ComposeBaseApplication.instance)
                .getRuntimeDao(News_ad::class.java)
            // Stored rows for the class are read before mapping so they can be compared against
            // the new list below.
            var oLDBanner = dao.queryForEq("classId", classId)
            for (item in dataList) {
                val news_ad = News_ad()
                val item_list = News_list()
                val news_list = item_list.parseNewsItem(item, classId, false)
                news_ad.newsListString =
                    GsonUtils.toJson(news_list)

                if (item.tId != null) {
                    news_ad.tid = item.tId
                }

                news_ad.ImgUrl = item.ypic
                if (ComposeBaseApplication.isChannelNine) {
                    if (MathUtil.isNumeric(item.iD))
                        news_ad.adID = item.iD
                } else {
                    if (MathUtil.isNumeric(item.tId))
                        news_ad.adID = item.tId
                }

                news_ad.classid = classId
                news_ad.ADName = item.title
                news_ad.titleWithTag =
                    TagUtil.buildTitleWithTag(
                        item.title_tag,
                        item.title,
                        item.title_tag_color,
                        item.title_tag_bgcolor
                    )
                news_ad.LinkUrl = item.url
                news_ad.ADType = item.isAtlas.toString()
                news_ad.reply = item.reply.toString()
                if (item.title_tag != null) {
                    news_ad.tag = item.title_tag
                }
                news_ad.from = item.from
                news_ad.live = Gson().toJson(item.live)
                news_ad.publishTime = item.publishTime
                news_ad.classCn = item.classCn
                news_ad.Statusdirect = item.statusdirect
                //** 视频---------------------
                if (item.video != null && !item.video.isJsonNull) {
                    val vp = VideoPackage.fromJson(GsonUtils.gson.toJson(item.video))
                    if (!TextUtils.isEmpty(vp.miniUrl)) {
                        news_ad.miniUrl = vp.miniUrl
                        news_ad.ImgUrl = vp.cover
                    }
                }
                //** 视频---------------------
                result.add(news_ad)
            }
            // 储存数据
            if (oLDBanner.size!=result.size){
                // Counts differ, so all old rows for the class are deleted and each new item is
                // inserted; for example, 3 stored and 5 fetched gives 3 deletes and 5 creates.
                dao.delete(oLDBanner)
                var i =0
                while (i < result.size ){
                    dao.create(result[i])
                    i++
                }
            }else{
                // Counts match, so rows are compared pairwise by index. A changed item takes the
                // stored row's id so the update overwrites that row, while unchanged items are
                // left as they are. For example, 4 and 4 with only index 2 different gives one
                // update.
                var i =0
                while (i < oLDBanner.size ){
                    if (!oLDBanner[i].isSame(result[i])){
                        result[i].id =oLDBanner[i].id
                        dao.update(result[i])
                    }
                    i++
                }
            }
            return result
        }

        /**
         * An empty input gives an empty list, otherwise a list holding exactly one
         * BannerViewModel.
         */
        fun toBannerList(newsLists: ArrayList<News_ad>): ArrayList<BaseViewModel> {
            val list = ArrayList<BaseViewModel>()
            // 判断是否有轮播图
            if (newsLists.size > 0) {
                val viewModel = toBannerViewModel(newsLists)
                list.add(viewModel)
            }
            return list
        }

        fun toBannerViewModel(newsLists: ArrayList<News_ad>): com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel {
            val viewModel = com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel()
            // The banner keeps the ads both as a JSON string and as the list object.
            viewModel.newsListString = GsonUtils.toJson(newsLists)
            viewModel.data = newsLists
            return viewModel
        }
    }

    fun loadBanners(vararg robot: Boolean): ArrayList<BaseViewModel> {
        val context = ComposeBaseApplication.instance
        // An empty or "0" classId returns an empty list without a request, so the callback is
        // never called.
        if (TextUtils.isEmpty(classId) || "0" == classId) {
            return ArrayList()
        }
        var isRobot = false
        if (robot.isNotEmpty()) {
            isRobot = robot[0]
        }
        val oldOBannerList = NewsDBHelper.getInstance(context)
            .getRuntimeDao(News_ad::class.java).queryForEq(
                "classId",
                classId
            ) as ArrayList<News_ad>
        CommonApi.getNewsList(classId, appId, object : MvvmNetworkObserver<NewsListBean>() {
            override fun onError(throwable: ResponseThrowable?) {
                mCallbackInterface.onError(throwable)
            }

            override fun onResult(value: NewsListBean, isCache: Boolean) {
                // A null or empty list delivers an empty result with isCache false and leaves the
                // stored rows untouched.
                val dataList  = if(ComposeBaseApplication.isChannelNine) value.data.value else value.data.data
                if (dataList != null && dataList.size > 0) {
                    // 储存数据 并转换类型
                    val newsAds = saveNewsAds(dataList, classId)
                    val result = toBannerList(newsAds)
                    // 返回bannerlist
                    mCallbackInterface.onResult(result, false)
                }else{
                    mCallbackInterface.onResult(ArrayList(), false)
                }
            }
        }, isRobot)
        // 返回老数据bannerList
        val result = toBannerList(oldOBannerList)
        return result
    }


}
