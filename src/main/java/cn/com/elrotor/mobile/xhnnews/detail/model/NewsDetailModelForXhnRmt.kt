/*
 * Loads a news article plus up to three companion payloads at the same time, then flattens them
 * into one News_detail row that is posted as the model's result. fetchData starts the detail
 * request and, unless newsUrl is a router id, the related, list and reporter requests as parallel
 * async jobs in GlobalScope. It waits for all of them, but only the detail response decides
 * between success and loadFail. On success, toNewsDetail copies and Base64-decodes the detail
 * fields, and each successful companion body is stored on the row as JSON text. parseRelatedList
 * goes the other way, turning stored related JSON back into list view models.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailBeanForRmt
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailTopic
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailVideo
import cn.com.elrotor.mobile.common.api.zimeitihao.Theme
import cn.com.elrotor.mobile.common.api.zimeitihao.Vote
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailReporterBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Within this class only newsUrl is read, to choose whether the related, list and reporter
 * requests are started.
 */
class NewsDetailModelForXhnRmt(val iBaseModelListener: IBaseModelListener<List<News_detail>>, val newsUrl: String?, val relatedUrl:String?) : MvvmBaseModel<NewsDetailBeanForRmt, List<News_detail>>(false, null, null, listener = iBaseModelListener) {

    /**
     * A 404 is reported with the fixed text "404" instead of the throwable's message; every other
     * code passes e.message, which may be null.
     */
    override fun onError(e: ResponseThrowable) {
        if (e.code == 404) {
            loadFail("404")
        } else {
            loadFail(e.message)
        }
    }

    /**
     * Passes the bean and reload flag unchanged to onDetailLoaded, whose default body is empty.
     */
    override fun onResult(any: NewsDetailBeanForRmt?, isReload: Boolean) {
        onDetailLoaded(any,isReload)
    }

    /**
     * 详情加载完成后的回调，默认不做处理
     */
    open fun onDetailLoaded(any: NewsDetailBeanForRmt?, isReload: Boolean) {

    }



    /**
     * fetchData returns as soon as the coroutine is launched, because GlobalScope.launch does not
     * suspend the caller; the work is not tied to any lifecycle and is not cancelled with the
     * caller.
     */
    override suspend fun fetchData() {
        GlobalScope.launch {
            // Started first so that the detail request runs alongside the companion requests
            // instead of before them.
            val newsDetailNetworkResponse = async {
                loadNewsDetailNetworkResponse()
            }

            // When BaseRouter.isRouterId(newsUrl) is true, the related, list and reporter
            // requests are never started; their results stay null and the detail is posted without
            // those fields.
            val relatedNetworkResponse = if (BaseRouter.isRouterId(newsUrl))    null else async {
                loadRelated()
            }
            val newsListNetworkResponse = if (BaseRouter.isRouterId(newsUrl))    null else async {
                loadNewsList()
            }
            val reporterNetworkResponse= if (BaseRouter.isRouterId(newsUrl))    null else async {
                loadReporter()
            }

            // All jobs are already running, so awaiting them in this order does not serialize
            // them; the total wait is roughly the slowest request. A companion result that is null
            // or not Success only leaves its field unset.
            val relatedResult = relatedNetworkResponse?.await()
            val newsListResult = newsListNetworkResponse?.await()
            val reporterResult = reporterNetworkResponse?.await()
            // Only the detail response decides the outcome: ApiError passes the body text and
            // errorID, NetworkError and UnknownError pass the error message, and null calls
            // loadFail with no arguments. The companion results are dropped in every non-Success
            // branch.
            when (val newsDetailNetworkResponse = newsDetailNetworkResponse.await()) {
                is NetworkResponse.ApiError -> loadFail(newsDetailNetworkResponse.body.toString(),newsDetailNetworkResponse.errorID)
                is NetworkResponse.NetworkError -> loadFail(newsDetailNetworkResponse.error?.message)
                is NetworkResponse.Success -> {
                    // The companion fields are attached after toNewsDetail, so each one is set
                    // only when its own request returned Success.
                    val news_detail = toNewsDetail(newsDetailNetworkResponse.body)
                    if (relatedResult is NetworkResponse.Success) {
                        val adapter: JsonAdapter<NewsRelatedForRmt> =
                            MoshiUtils.getMoshi().adapter(NewsRelatedForRmt::class.java)
                        // The related body is kept as JSON text in the same NewsRelatedForRmt
                        // shape that parseRelatedList parses back.
                        news_detail.related = adapter.toJson(relatedResult.body)
                    }
                    if (newsListResult is NetworkResponse.Success) {
                        val adapter: JsonAdapter<XhnRmtNewsListBean> =
                            MoshiUtils.getMoshi().adapter(XhnRmtNewsListBean::class.java)
                        news_detail.pushlist = adapter.toJson(newsListResult.body)
                    }
                    if (reporterResult is NetworkResponse.Success) {
                        val adapter: JsonAdapter<NewsDetailReporterBean> =
                            MoshiUtils.getMoshi().adapter(NewsDetailReporterBean::class.java)
                        news_detail.reporter = adapter.toJson(reporterResult.body)
                    }
                    // Wrapped in a one-element list because the listener is typed on
                    // List<News_detail>.
                    postResult(null,listOf(news_detail), exception = false)
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(newsDetailNetworkResponse.error?.message)
                }
                null -> loadFail()

            }

        }
    }

    /**
     * These are thin wrappers over fetchNewsDetail, fetchRelatedNews, fetchNewsList and
     * fetchReporter, and the last two receive this model as their argument.
     */
    private suspend fun loadNewsDetailNetworkResponse() = fetchNewsDetail()
    private suspend fun loadRelated() = fetchRelatedNews()
    private suspend fun loadNewsList() = fetchNewsList(this)
    private suspend fun loadReporter() = fetchReporter(this)

    companion object {
        // Returns null for an empty string, an empty list when the JSON parses to null or has no
        // data, and otherwise one view model per item that converts. For example, three items
        // where the second cannot be converted give a list of two.
        fun parseRelatedList(
            relatedString: String
        ): MutableList<NewsNormalViewModel>? {
            if (TextUtils.isEmpty(relatedString)) {
                return null
            }
            val lists: MutableList<NewsNormalViewModel> = mutableListOf()

            // The result is cast to a nullable type so that a null parse reaches the ?. chain
            // below without throwing.
            val relatedList = MoshiUtils.fromJsonWithType(
                relatedString,
                NewsRelatedForRmt::class.java
            ) as NewsRelatedForRmt?

            relatedList?.data?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    iterator.next().let {
                        // return@let leaves only this item's let block, so an item that cannot be
                        // converted is skipped and the while loop goes on.
                        val mNewsNormalViewModel = XhnRmtNewsListConverterUtil.createNewsNormalViewModel(it, true, false) ?: return@let
                        mNewsNormalViewModel.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                        lists.add(mNewsNormalViewModel as NewsNormalViewModel)
                    }
                }
            }

            return lists
        }



        //转模型
        fun toNewsDetail(newsDetailPackage: NewsDetailBeanForRmt): News_detail {
            val newsDetail = News_detail()
            newsDetailPackage.data?.let {
                newsDetail.ID = it.tid?.toLongOrNull()
                newsDetail.ClassID = it.classId?.toIntOrNull() ?: 0
                // desc and isStore are copied only when isChannelNine is true and otherwise keep
                // their defaults. absContent below is taken from description in every case.
                if (ComposeBaseApplication.isChannelNine) {
                    newsDetail.desc = it.description
                    newsDetail.isStore = it.isCollect ?: 0
                }

                newsDetail.css_type = it.cssType ?: 0
                newsDetail.title = it.title

                it.shareDesc?.let {
                    newsDetail.share_desc = it
                }
                newsDetail.Source = it.source
                it.shareImg?.let {
                    newsDetail.share_img = it
                }
                newsDetail.channelId = it.channelId
                newsDetail.channelType = it.channelType
                it.channelName?.let {
                    newsDetail.channelName = it
                }

                //点赞的图标
                newsDetail.icon_like = it.iconLike
                newsDetail.icon_liked = it.iconLiked

                // This decode sits outside the try below, so an error decoding contentBase64
                // propagates to the caller of toNewsDetail. Errors in the two optional decodes are
                // caught instead.
                newsDetail.Content = String(Base64.decode(it.contentBase64, Base64.DEFAULT))
                // Both optional decodes share one try, so if textContentBase64 fails to decode,
                // tuji_info is not attempted and keeps its default.
                try {
                    //无图新闻内容
                    if (it.textContentBase64?.isNotEmpty() == true) {
                        newsDetail.content_text = String(
                            Base64.decode(
                                it.textContentBase64,
                                Base64.DEFAULT
                            )
                        )
                    }
                    if (it.tuji_info?.isNotEmpty() == true) {
                        newsDetail.tuji_info = String(
                            Base64.decode(
                                it.tuji_info,
                                Base64.DEFAULT
                            )
                        )
                    }
                } catch (e: Exception) {
                    // The exception is discarded, and the fields after it in this function are
                    // still filled.
                    e.message
                }

                newsDetail.Editor = it.editor
                newsDetail.Author = it.author
                newsDetail.PublishTime = it.publishTime ?: 0
                newsDetail.ClassCn = it.className
                newsDetail.Url = it.url

                newsDetail.absContent = it.description

                it.video?.let {video->
                    val videoAdapter: JsonAdapter<NewsDetailVideo> = MoshiUtils.getMoshi().adapter(
                        NewsDetailVideo::class.java)
                    newsDetail.video = videoAdapter.toJson(video)
                }

                newsDetail.pic = it.pictureUrl
                // reply falls back to 0 when commentNumber is null, but replynumber is written
                // only for a non-null count. For example, 12 gives reply 12 and replynumber "12".
                newsDetail.Hits = it.readNumber ?: 0
                newsDetail.reply = it.commentNumber ?: 0
                it.commentNumber?.let {
                    newsDetail.replynumber = it.toString()
                }

                newsDetail.zan = it.supportNumber ?: 0

                newsDetail.isreply = it.canComment ?: 0
                newsDetail.issupport = it.canSupport ?: 0
                newsDetail.isGoushou = it.isGoushou ?: 0
                // A null or empty tuji list leaves tnum and tuji at their defaults. A list of
                // three pictures gives tnum 3, and tuji holds the list as JSON text.
                it.tuji?.let {
                    if (it.isNotEmpty()) {
                        newsDetail.tnum = it.size
                        if (newsDetail.tnum > 0) {
                            newsDetail.tuji =
                                MoshiUtils.toJson(it)
                        }
                    }
                }

                it.contentImages?.let {
                    newsDetail.img = MoshiUtils.toJson(
                        it
                    )
                }

                it.contentAudio?.let {
                    newsDetail.audio = MoshiUtils.toJson(
                        it
                    )
                }
                it.contentVideo?.let {
                    newsDetail.contentvideo =MoshiUtils.toJson(
                        it
                    )
                }
                it.huati?.let {
                    newsDetail.huati = MoshiUtils.toJson(it)
                }
                it.adList?.let {
                    newsDetail.adimg = MoshiUtils.toJson(it)
                }
                newsDetail.editor_text = it.editText
                it.shareDesc?.let {
                    newsDetail.share_desc = it
                }

                it.shareImg?.let {
                    newsDetail.share_img = it
                }
                it.is_media?.let {
                    newsDetail.is_media = it
                }

                // Single nested objects (media, topic, theme, vote, video) are serialized with an
                // adapter for their own class, while lists go through MoshiUtils.toJson.
                it.media?.let {
                    val adapter: JsonAdapter<Media> = MoshiUtils.getMoshi().adapter(
                        Media::class.java)
                    newsDetail.media = adapter.toJson(it)
                }

                it.is_topic?.let {
                    newsDetail.is_topic = it
                }
                it.topic?.let {
                    val adapter: JsonAdapter<NewsDetailTopic> = MoshiUtils.getMoshi().adapter(
                        NewsDetailTopic::class.java)
                    newsDetail.topic = adapter.toJson(it)
                }
                it.is_theme?.let {
                    newsDetail.is_theme = it
                }
                it.theme?.let {
                    val adapter: JsonAdapter<Theme> = MoshiUtils.getMoshi().adapter(
                        Theme::class.java)
                    newsDetail.theme = adapter.toJson(it)
                }

                newsDetail.news_type = it.newsType ?: 0
                it.vote?.let {
                    val adapter: JsonAdapter<Vote> = MoshiUtils.getMoshi().adapter(
                        Vote::class.java)
                    newsDetail.vote = adapter.toJson(it)
                }

                // ai_summary_notice is written only together with ai_summary and becomes an empty
                // string when it is absent. If ai_summary is null, neither field changes.
                it.ai_summary?.let { aiSummary ->
                    newsDetail.ai_summary = aiSummary
                    newsDetail.ai_summary_notice = it.ai_summary_notice?:""
                }

                // related_title and can_ask are copied only when non-empty, so a null or empty
                // value leaves the row's default in place.
                if (!TextUtils.isEmpty(it.related_title)) {
                    newsDetail.related_title = it.related_title
                }

                if (!TextUtils.isEmpty(it.can_ask)) {
                    newsDetail.can_ask = it.can_ask
                }
            }

            return newsDetail


        }

    }
}
