/*
 * Loads banner entries for one news category: loadBanners returns the cached rows from the News_ad
 * table at once and also fetches fresh items from the network. On success saveAdList turns each
 * NewsItem into a News_ad row and syncs the table with them, and toViewModels wraps the result
 * into at most one BannerViewModel for the callback. Failures and completion go to the same
 * callback, so a caller may get the cached banner as the return value and a fresh one later
 * through onSuccess.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.models

import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.MathUtil
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel
import com.google.gson.Gson

class NewsBannerModel : BaseModel {
    /**
     * Set only by the constructors that take a callback; after the no-arg constructor, loadBanners
     * would throw on this lateinit property.
     */
    private lateinit var mCallbackInterface: BaseCallbackInterface<Any>
    private var classId = ""
    private var from = ""

    constructor()

    constructor(
        classId: String,
        mCallbackInterface: BaseCallbackInterface<Any>
    ) : this() {
        this.classId = classId
        this.mCallbackInterface = mCallbackInterface
    }

    constructor(
        classId: String?,
        from: String?,
        mCallbackInterface: BaseCallbackInterface<Any>
    ) : this() {
        this.classId = classId ?: ""
        this.from = from ?: ""
        this.mCallbackInterface = mCallbackInterface
    }


    companion object {
        /**
         * Builds one News_ad per item in list order, syncs them with the stored rows for classId
         * and returns the new rows; unchanged rows are not written and keep no database id.
         */
        fun saveAdList(dataList: List<NewsListBean.NewsItem>, classId: String): ArrayList<News_ad> {
            val newsAdArrayList = ArrayList<News_ad>()

            val sqliteDao =
                NewsDBHelper.getInstance(BaseApplication.INSTANCE).getRuntimeDao(News_ad::class.java)

            val ad_old = sqliteDao.queryForEq("classId", classId)

            dataList.forEach { lboItem ->
                val news_ad = News_ad()
                // The whole item is also serialised as a News_list into newsListString, so the row
                // carries the full list data.
                val fromJson = News_list.parseNewsItem(News_list(), lboItem, classId, false)
                news_ad.newsListString = GsonUtils.toJson(fromJson)
                if (null != lboItem.tId && MathUtil.isNumeric(lboItem.tId)) news_ad.tid = lboItem.tId.toInt()
                news_ad.ImgUrl = lboItem.ypic

                // The ad id comes from iD under sIsXinhunan and from tId otherwise; a non-numeric
                // value leaves adID unset.
                if (BaseApplication.sIsXinhunan) {
                    if (MathUtil.isNumeric(lboItem.iD)) {
                        news_ad.adID = lboItem.iD.toInt()
                    }
                } else {
                    if (MathUtil.isNumeric(lboItem.tId)) {
                        news_ad.adID = lboItem.tId.toInt()
                    }
                }

                news_ad.classid = classId

                news_ad.ADName = lboItem.title
                // 云采标签
                news_ad.titleTag = lboItem.title_tag
                news_ad.titleTagColor = lboItem.title_tag_color
                news_ad.titleTagBgColor = lboItem.title_tag_bgcolor
                if (!TextUtils.isEmpty(lboItem.title)) news_ad.newsTitle = lboItem.title

                news_ad.LinkUrl = lboItem.url
                news_ad.ADType = lboItem.isAtlas.toString()
                news_ad.reply = lboItem.reply.toString()
                if (null != lboItem.title_tag) news_ad.tag = lboItem.title_tag
                news_ad.from = lboItem.from
                news_ad.live = Gson().toJson(lboItem.live)
                news_ad.publishTime = lboItem.publishTime
                news_ad.classCn = lboItem.classCn
                news_ad.Statusdirect = lboItem.statusdirect

                val videoPackageObject = lboItem.video
                // A video with a non-empty miniUrl replaces ImgUrl with the video cover, so the
                // banner image matches the clip.
                if (videoPackageObject != null && !videoPackageObject.isJsonNull) {
                    val videoPackage = VideoPackage.parser(GsonUtils.toJson(lboItem.video))
                    if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
                        news_ad.miniUrl = videoPackage.miniUrl
                        news_ad.ImgUrl = videoPackage.cover
                    }
                }

                newsAdArrayList.add(news_ad)
            }

            // 新闻库对比
            if (ad_old.size != newsAdArrayList.size) {
                sqliteDao.delete(ad_old)
                newsAdArrayList.forEachIndexed { index, news_ad ->
                    sqliteDao.create(news_ad)
                }
            } else {
                // With equal counts, row i is compared with item i and only changed rows are
                // updated, reusing the stored id so the update targets the existing record; a mere
                // reordering therefore counts as changes.
                ad_old.forEachIndexed { index, news_ad ->
                    if (!ad_old[index].isSameContent(newsAdArrayList[index])) {
                        newsAdArrayList[index].id = ad_old[index].id
                        sqliteDao.update(newsAdArrayList[index])
                    }
                }
            }

            return newsAdArrayList
        }

        private fun toBannerViewModel(list: ArrayList<News_ad>): BannerViewModel {
            val bannerViewModel = BannerViewModel()
            // The banner receives both the JSON of all rows and the list itself.
            bannerViewModel.newsListString = GsonUtils.toJson(list)
            bannerViewModel.setAdList(list)
            return bannerViewModel
        }

        fun toViewModels(newsLists: ArrayList<News_ad>): ArrayList<BaseViewModel>{
            val baseViewModels = ArrayList<BaseViewModel>()
            // An empty list yields no view models, so callers get an empty list and no banner.
            if (newsLists.size > 0) {
                baseViewModels.add(toBannerViewModel(newsLists))
            }
            return baseViewModels
        }
    }

    fun loadBanners(vararg robot: Boolean): ArrayList<BaseViewModel> {
        // A blank or "0" classId finishes the callback at once and returns an empty list, touching
        // neither the cache nor the network.
        if (TextUtils.isEmpty(classId) || classId == "0") {
            mCallbackInterface.onFinish()
            return arrayListOf()
        }

        // Only the first vararg value is used; with none given the flag is false.
        val _robot_ = if (robot.isNotEmpty()) robot[0] else false

        // 取出缓存
        val sqliteDao =
            NewsDBHelper.getInstance(BaseApplication.INSTANCE).getRuntimeDao(News_ad::class.java)
        // Cached rows are read before the request so they can be returned without waiting for the
        // network.
        val ad_old = sqliteDao.queryForEq("classId", classId) as ArrayList<News_ad>

        CommonApi.fetchNewsList(
            classId,
            from,
            object : NetworkObserver<NewsListBean>(this)  {
                override fun onFailure(error: BaseBean) {
                    mCallbackInterface.onFailure(error)
                }

                override fun onComplete() {
                    mCallbackInterface.onFinish()
                }

                override fun onSuccess(value: NewsListBean) {
                    // The items sit under data.value or data.data depending on sIsXinhunan.
                    val dataList = if (BaseApplication.sIsXinhunan) {
                        value.data.value
                    } else {
                        value.data.data
                    }

                    // A null or empty response leaves the table untouched: the callback gets an
                    // empty list while the cached rows stay stored.
                    if (dataList != null && dataList.size > 0){
                        val list = saveAdList(dataList, classId) // 保存最新
                        mCallbackInterface.onSuccess(toViewModels(list))
                    }else{
                        mCallbackInterface.onSuccess(arrayListOf<BaseViewModel>())
                    }
                }

            },
            _robot_
        )

        // Returned synchronously, before the network result arrives; it holds the cached banner,
        // or nothing when the cache is empty.
        return toViewModels(ad_old)
    }

}
