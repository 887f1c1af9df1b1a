/*
 * Loads the detail of one news article and turns the server bean into a single News_detail row for
 * the listener. fetchData picks one of two endpoints, depending on whether url is a router id, and
 * launches the request in a coroutine. A success is passed to postResult as a one-element list,
 * and every other outcome goes to loadFail. convertToNewsDetail copies plain fields,
 * Base64-decodes the text bodies and stores nested objects and lists as Moshi JSON strings.
 * parseRelated is a separate helper that turns a related-news JSON string into list item view
 * models.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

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
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * url is either a router id or a detail address, and tag2 is forwarded only with the non-router
 * request.
 */
class NewsDetailComposeModelForXhnRmt(private val iBaseModelListener: IBaseModelListener<List<News_detail>>, private val url: String?, private val tag2: String?) : MvvmBaseModel<NewsDetailBeanForRmt, List<News_detail>>(false, null, null, listener = iBaseModelListener) {

    companion object {
        /**
         * If the bean has no data, the method returns a News_detail that still holds its defaults.
         * tid and classId are parsed leniently, so a non-numeric tid gives a null ID and a
         * non-numeric classId gives 0.
         */
        fun convertToNewsDetail(newsDetailPackage: NewsDetailBeanForRmt): News_detail {
            val newsDetail = News_detail()
            newsDetailPackage.data?.let {
                newsDetail.ID = it.tid?.toLongOrNull()
                newsDetail.ClassID = it.classId?.toIntOrNull() ?: 0
                // desc and isStore are filled only on that channel, so on other channels they keep
                // their defaults.
                if (ComposeBaseApplication.isChannelNine) {
                    newsDetail.desc = it.description
                    newsDetail.isStore = it.isCollect ?: 0
                }
                newsDetail.css_type = it.cssType ?: 0
                newsDetail.title = it.title
                // Share and channel fields are overwritten only when the server sends a value, so
                // a null never replaces an existing default.
                if (it.shareDesc != null) {
                    newsDetail.share_desc = it.shareDesc
                }
                newsDetail.Source = it.source
                if (it.shareImg != null) {
                    newsDetail.share_img = it.shareImg
                }
                newsDetail.channelId = it.channelId
                newsDetail.channelType = it.channelType
                if (it.channelName != null) {
                    newsDetail.channelName = it.channelName
                }
                newsDetail.icon_like = it.iconLike
                newsDetail.icon_liked = it.iconLiked
                // contentBase64 is decoded outside the try block, so malformed Base64 here throws
                // out of convertToNewsDetail. A null body becomes "" first and then decodes to
                // empty content.
                newsDetail.Content = it.contentBase64 ?: ""
                newsDetail.Content = newsDetail.Content.let {
                    Base64.decode(it, Base64.DEFAULT).toString(charset = kotlin.text.Charsets.UTF_8)
                }
                // Decode failures in this block are swallowed. Because both decodes share one try,
                // a bad textContentBase64 also skips the tuji_info decode.
                try {
                    if (!it.textContentBase64.isNullOrEmpty()) {
                        newsDetail.content_text = it.textContentBase64.let {
                            Base64.decode(it, Base64.DEFAULT).toString(charset = kotlin.text.Charsets.UTF_8)
                        }
                    }
                    if (!it.tuji_info.isNullOrEmpty()) {
                        newsDetail.tuji_info = it.tuji_info.let {
                            Base64.decode(it, Base64.DEFAULT).toString(charset = kotlin.text.Charsets.UTF_8)
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
                newsDetail.Editor = it.editor
                newsDetail.Author = it.author
                newsDetail.PublishTime = it.publishTime ?: 0L
                newsDetail.ClassCn = it.className
                newsDetail.Url = it.url
                newsDetail.absContent = it.description
                // Nested objects and lists from here on are stored as JSON strings, so readers of
                // these columns must parse them back with matching types.
                it.video?.let {
                    newsDetail.video = MoshiUtils.getMoshi().adapter(
                        NewsDetailVideo::class.java
                    ).toJson(it)
                }
                newsDetail.pic = it.pictureUrl
                newsDetail.Hits = it.readNumber ?: 0
                newsDetail.reply = it.commentNumber ?: 0
                // reply falls back to 0 when commentNumber is null, but replynumber stays
                // untouched then. For example, 12 gives reply 12 and replynumber "12".
                if (it.commentNumber != null) {
                    newsDetail.replynumber = "${it.commentNumber}"
                }
                newsDetail.zan = it.supportNumber ?: 0
                newsDetail.isreply = it.canComment ?: 0
                newsDetail.issupport = it.canSupport ?: 0
                newsDetail.isGoushou = it.isGoushou ?: 0
                // tnum and tuji are set only for a non-empty list, so an empty or null tuji leaves
                // both at their defaults.
                it.tuji?.let {
                    if (it.isNotEmpty()) {
                        newsDetail.tnum = it.size
                        if (newsDetail.tnum > 0) {
                            // The adapter is built for the raw List type, so element types are not
                            // checked when the list is serialized.
                            newsDetail.tuji = MoshiUtils.getMoshi().adapter(
                                List::class.java
                            ).toJson(it)
                        }
                    }
                }
                it.contentImages?.let {
                    newsDetail.img = MoshiUtils.getMoshi().adapter(
                        List::class.java
                    ).toJson(it)
                }
                it.contentAudio?.let {
                    newsDetail.audio = MoshiUtils.getMoshi().adapter(
                        List::class.java
                    ).toJson(it)
                }
                it.contentVideo?.let {
                    newsDetail.contentvideo = MoshiUtils.getMoshi().adapter(
                        List::class.java
                    ).toJson(it)
                }
                it.huati?.let {
                    newsDetail.huati = MoshiUtils.getMoshi().adapter(
                        List::class.java
                    ).toJson(it)
                }
                it.adList?.let {
                    newsDetail.adimg = MoshiUtils.getMoshi().adapter(
                        List::class.java
                    ).toJson(it)
                }
                newsDetail.editor_text = it.editText
                if (it.shareDesc != null) {
                    newsDetail.share_desc = it.shareDesc
                }
                if (it.shareImg != null) {
                    newsDetail.share_img = it.shareImg
                }
                it.is_media?.let {
                    newsDetail.is_media = it
                }
                it.media?.let {
                    newsDetail.media = MoshiUtils.getMoshi().adapter(
                        Media::class.java
                    ).toJson(it)
                }
                it.is_topic?.let {
                    newsDetail.is_topic = it
                }
                it.topic?.let {
                    newsDetail.topic = MoshiUtils.getMoshi().adapter(
                        NewsDetailTopic::class.java
                    ).toJson(it)
                }
                it.is_theme?.let {
                    newsDetail.is_theme = it
                }
                it.theme?.let {
                    newsDetail.theme = MoshiUtils.getMoshi().adapter(
                        Theme::class.java
                    ).toJson(it)
                }
                newsDetail.news_type = it.newsType ?: 0
                it.vote?.let {
                    newsDetail.vote = MoshiUtils.getMoshi().adapter(
                        Vote::class.java
                    ).toJson(it)
                }
                // The notice is written only when a summary exists, and it falls back to "" if the
                // notice itself is null.
                it.ai_summary?.let { aiSummary ->
                    newsDetail.ai_summary = aiSummary
                    newsDetail.ai_summary_notice = it.ai_summary_notice ?: ""
                }
                // TextUtils.isEmpty treats both null and "" as empty, so blank values keep the
                // existing defaults.
                if (!TextUtils.isEmpty(it.related_title)) {
                    newsDetail.related_title = it.related_title
                }
                if (!TextUtils.isEmpty(it.can_ask)) {
                    newsDetail.can_ask = it.can_ask
                }
            }
            return newsDetail
        }

        /**
         * An empty input returns null, while a non-empty input always returns a list. That list is
         * empty when parsing fails or when no item converts.
         */
        fun parseRelated(relatedString: String): List<NewsNormalViewModel>? {
            val newsMuiltItemList = mutableListOf<NewsNormalViewModel>()
            if (!TextUtils.isEmpty(relatedString)) {
                val relateRemote: NewsRelatedForRmt? = MoshiUtils.fromJsonWithType(
                    relatedString,
                    NewsRelatedForRmt::class.java
                )
                // Items that the converter cannot turn into a view model are skipped. Each kept
                // item gets a router built from the same source item before it is added.
                relateRemote?.data?.forEach { item ->
                    XhnRmtNewsListConverterUtil.createNewsNormalViewModel(item, true, false)?.let {
                        it.router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                        newsMuiltItemList.add(it as NewsNormalViewModel)
                    }
                }
                return newsMuiltItemList
            }
            return null
        }
    }

    /**
     * The method returns as soon as the coroutine is launched. The outcome reaches the listener
     * later through postResult or loadFail, not through fetchData's return.
     */
    override suspend fun fetchData() {
        // TODO 不是执行suspend函数的正确姿势。
        GlobalScope.launch {
            // For a router id, the news id is extracted and sent to the content endpoint. Both
            // branches dereference the application instance with !!, so a missing instance throws
            // inside the coroutine.
            val response = if(BaseRouter.isRouterId(url)) {
                ZimeitiHaoInterfaceInstance.getInstance()
                    .getNewsContent(BaseRouter.getNewsIdFromString(url), ComposeBaseApplication.instance!!.appId)
            } else {
                val xhnRmtApi = XhnRmtApi.getService(XhnRmtApiInterface::class.java)
                xhnRmtApi.getNewsDetail(
                    url,
                    ComposeBaseApplication.instance!!.appId,
                    tag2,
                )
            }
            // ApiError passes the body text and the HTTP code. NetworkError and UnknownError pass
            // only the error message, and a null response calls loadFail with its defaults.
            when (response) {
                is NetworkResponse.ApiError -> loadFail(
                    message = response.body?.toString(),
                    errorId = response.code
                )
                is NetworkResponse.NetworkError -> loadFail(
                    response.error?.message
                )
                is NetworkResponse.Success -> {
                    // A successful body is converted and delivered as a one-element list, with
                    // exception set to false.
                    val item = convertToNewsDetail(response.body)
                    postResult(null, listOf(item), exception = false)
                }
                is NetworkResponse.UnknownError -> loadFail(
                    response.error?.message
                )
                null -> loadFail()
            }
        }
    }

    /**
     * Left empty because fetchData delivers its results directly through postResult.
     */
    override fun onResult(rmt: NewsDetailBeanForRmt?, isUseCache: Boolean) {
    }

    override fun onError(e: ResponseThrowable) {
        // A 404 is reported with the fixed message "404", which lets the listener tell a missing
        // article apart from other errors. Any other code passes the throwable's own message.
        if (e.code == 404) {
            loadFail("404")
        } else {
            loadFail(e.message)
        }
    }
}
