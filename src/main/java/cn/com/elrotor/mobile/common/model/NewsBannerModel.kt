/*
 * Loads the banner news for one column. It returns the rows already cached in the local ORMLite
 * News_ad table for classId and also requests the list from CommonApi. The response is turned into
 * News_ad rows, synced into that table, wrapped into at most one BannerViewModel and passed to the
 * callback. The companion functions do the conversion and sync and need no instance. Build the
 * model with a secondary constructor: the no-argument one leaves mCallbackInterface uninitialized,
 * so loadNews would throw on it.
 */
package cn.com.elrotor.mobile.common.model

import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.api.CommonApi
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.MathUtil
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import com.google.gson.Gson
import com.j256.ormlite.dao.RuntimeExceptionDao

/**
 * 首页第一屏子条目的banner的Model
 *
 */
class NewsBannerModel() : BaseModel() {


    /**
     * An empty value or "0" makes loadNews skip both the cache and the network.
     */
    private var classId: String = ""
    /**
     * Passed to fetchNewsList; the two-argument constructor leaves it at its default.
     */
    private var from: String = ""
    private lateinit var mCallbackInterface: BaseCallbackInterface<Any>
    constructor(classId: String?, from: String?, mCallbackInterface: BaseCallbackInterface<Any>) : this() {
        this.classId = classId ?: ""
        this.from = from ?: ""
        this.mCallbackInterface = mCallbackInterface
    }
    constructor(classId: String, mCallbackInterface: BaseCallbackInterface<Any>) : this() {
        this.classId = classId
        this.mCallbackInterface = mCallbackInterface
    }


    companion object {
        /**
         * 将ArrayList<News_ad>转换成ArrayList<BaseViewModel>
         */
        fun toViewModels(newsLists: ArrayList<News_ad>): ArrayList<BaseViewModel> {
            // Every row goes into a single banner, so 5 rows give a list of one BannerViewModel
            // and no rows give an empty list.
            val viewModels: ArrayList<BaseViewModel> = ArrayList()
            if (newsLists.size > 0) {
                viewModels.add(createBannerViewModel(newsLists))
            }
            return viewModels
        }

        /**
         * 创建列表页banner型的viewModel
         */
        private fun createBannerViewModel(newsLists: ArrayList<News_ad>): BannerViewModel {
            return BannerViewModel().also {
                // The banner receives the same rows both as a JSON string and as a list.
                it.newsListString = GsonUtils.toJson(newsLists)
                it.newsList = newsLists
            }
        }

        /**
         * 将List<NewsListBean.NewsItem>转换成ArrayList<News_ad>，并同步到数据库
         */
        fun convertAndSaveNews(dataList: List<NewsListBean.NewsItem>, classId: String): ArrayList<News_ad> {
            val newList = ArrayList<News_ad>()
            val newsAdDao: RuntimeExceptionDao<News_ad, Int> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(News_ad::class.java)
            // The old rows are read before the new list is built so the sync below can compare the
            // two.
            val oldList = newsAdDao.queryForEq("classId", classId)
            for (newsItem in dataList) {
                val news = News_ad()
                // tid is set only when tId is numeric; otherwise it keeps the News_ad default.
                if (newsItem?.tId != null && MathUtil.isNumber(newsItem.tId))
                    news.tid = newsItem.tId.toInt()
                news.ImgUrl = newsItem.ypic
                // The flag chooses the source of adID: iD when it is set, tId otherwise, and only
                // if that value is numeric.
                if (BaseApplication.sIsXinhunan) {
                    if (MathUtil.isNumber(newsItem.iD)) {
                        news.adID = newsItem.iD.toInt()
                    }
                } else {
                    if (MathUtil.isNumber(newsItem.tId)) {
                        news.adID = newsItem.tId.toInt()
                    }
                }
                news.classid = classId
                news.ADName = newsItem.title
                news.LinkUrl = newsItem.url
                news.ADType = newsItem.isAtlas.toString() + ""
                news.reply = newsItem.reply.toString() + ""
                if (newsItem?.title_tag != null)
                    news.tag = newsItem.title_tag
                news.from = newsItem.from
                news.live = Gson().toJson(newsItem.live)
                news.publishTime = newsItem.publishTime
                news.classCn = newsItem.classCn
                //视频新闻
                if (newsItem.video != null && !newsItem.video.isJsonNull) {
                    val videoPackage = VideoPackage.parser(GsonUtils.toJson(newsItem.video))
                    if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
                        news.miniUrl = videoPackage.miniUrl
                        news.ImgUrl = videoPackage.cover
                    }
                }
                newList.add(news)
            }

            // 数量不同时整体重建，否则只更新有变化的条目
            if (oldList.size != newList.size) {
                newsAdDao.delete(oldList)
                for (i in newList.indices) {
                    newsAdDao.create(newList[i])
                }
            } else {
                for (j in oldList.indices) {
                    if (oldList[j] != newList[j]) {
                        // The new object takes the stored row's id so that update overwrites that
                        // row instead of missing it.
                        newList[j].id = oldList[j].id
                        newsAdDao.update(newList[j])
                    }
                }
            }
            return newList
        }
    }

    /**
     * 返回数据库中已缓存的数据，没有时返回空数组
     */
    fun loadNews(vararg robot: Boolean):ArrayList<BaseViewModel>{
        // Calls onFinish and returns at once without reading the cache or starting a request.
        if (TextUtils.isEmpty(classId) || "0" == classId) {
            mCallbackInterface.onFinish()
            return ArrayList<BaseViewModel>()
        }
        // The optional robot flag is the first vararg value, or false when none is given.
        val isRobot = if (robot.isEmpty()) false else robot[0]
        val newsAdDao: RuntimeExceptionDao<News_ad, Int> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(News_ad::class.java)
        val dataList = newsAdDao.queryForEq("classId", classId) as ArrayList<News_ad>

        // The return value comes from the cache read above, not from this request. Fresh rows
        // reach the caller only through mCallbackInterface.onSuccess.
        CommonApi.fetchNewsList(classId, from, object : NetworkObserver<NewsListBean>(this) {
            override fun onSuccess(data: NewsListBean) {
                // Which field holds the list depends on the same flag that chooses the adID
                // source.
                val dataList = if (BaseApplication.sIsXinhunan) {
                    data.data.value
                } else {
                    data.data.data
                }

                if (dataList != null && dataList.size > 0) {
                    val newList = convertAndSaveNews(dataList, classId)
                    mCallbackInterface.onSuccess(toViewModels(newList))
                } else {
                    // An empty response is reported as success with no view models, and the cached
                    // rows are left unchanged.
                    mCallbackInterface.onSuccess(ArrayList<BaseViewModel>())
                }

            }
            override fun onFailure(bean: BaseBean) {
                mCallbackInterface.onFailure(bean)
            }
            override fun onFinish() {
                mCallbackInterface.onFinish()
            }

        },isRobot)
        return toViewModels(dataList)

    }
}
