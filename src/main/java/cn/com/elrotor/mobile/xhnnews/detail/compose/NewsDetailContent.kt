/*
 * Renders the news detail body from a NewsDetailUiState, as either a single scrolling article or a
 * video layout whose pinned media area shrinks while the text below it scrolls. Both layouts hand
 * the same ScrollState to NewsContentBody. That function lays the sections out in a fixed order
 * and reports the comment section's vertical offset through LocalOnTargetPositionChanged. Tapping
 * a comment, or its "more" control, opens a bottom menu on the current foreground activity. Reply
 * and copy choices go back to the caller through callbacks, while report opens a web page.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import android.app.Activity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.base.util.ScreenUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailReporterBean
import androidx.compose.runtime.currentComposer
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.AdSectionKt
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.CommentSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.NewsInfoSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.NewsPushSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.RelatedNewsSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.ShareSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.TopicCardSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.renderVideoPlayerSection
import cn.com.elrotor.mobile.xhnnews.detail.compose.sections.WebViewSection
import cn.com.elrotor.mobile.xhnnews.detail.reporter.NewsDetailReporterViewModel
import cn.com.elrotor.mobile.xhnnews.detail.reporter.NewsReporterComposable
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposable

/**
 * 新闻详情主内容容器
 * 按是否视频新闻选择视频布局或图文布局；主新闻对象为空时不展示任何内容
 *
 * @param uiState 详情页整体 UI 状态
 * @param isVideoNews 当前是否按视频新闻布局展示
 * @param scrollState 正文滚动状态；视频模式还用它计算媒体区的收缩比例
 * @param onCommentClick 传给评论区的点击回调
 * @param onFollowMediaClick 传给评论区的回调
 * @param onCommentMenuRequested 评论菜单中选择「回复」时的回调
 * @param onCommentCopyRequested 评论菜单中选择「复制」时的回调，参数为评论内容
 * @param onTtsListenClick 传给视频媒体区的回调
 * @param onTtsStopClick 传给视频媒体区的回调
 * @param onTtsRateClick 传给视频媒体区的回调
 */
@Composable
fun NewsDetailContent(
    uiState: NewsDetailUiState,
    isVideoNews: Boolean,
    scrollState: ScrollState = rememberScrollState(),
    onCommentClick: () -> Unit,
    onFollowMediaClick: (String) -> Unit = {},
    onCommentMenuRequested: (String, String) -> Unit = { _, _ -> },
    onCommentCopyRequested: (String) -> Unit = {},
    onTtsListenClick: () -> Unit = {},
    onTtsStopClick: () -> Unit = {},
    onTtsRateClick: () -> Unit = {},
) {
    // A null news draws nothing at all, not even an empty container. Each nested composable
    // repeats this check so that it can work with a non-null value.
    uiState.news ?: return

    // Only the video branch receives the TTS callbacks. The regular layout drops them.
    if (isVideoNews) {
        VideoNewsContent(
            uiState = uiState,
            scrollState = scrollState,
            onCommentClick = onCommentClick,
            onFollowMediaClick = onFollowMediaClick,
            onCommentMenuRequested = onCommentMenuRequested,
            onCommentCopyRequested = onCommentCopyRequested,
            onListenClick = onTtsListenClick,
            onStopClick = onTtsStopClick,
            onRateClick = onTtsRateClick,
        )
    } else {
        RegularNewsContent(
            uiState = uiState,
            scrollState = scrollState,
            onCommentClick = onCommentClick,
            onFollowMediaClick = onFollowMediaClick,
            onCommentMenuRequested = onCommentMenuRequested,
            onCommentCopyRequested = onCommentCopyRequested,
        )
    }
}

/**
 * 图文新闻内容，支持垂直滚动
 */
@Composable
private fun RegularNewsContent(
    uiState: NewsDetailUiState,
    scrollState: ScrollState,
    onCommentClick: () -> Unit,
    onFollowMediaClick: (String) -> Unit,
    onCommentMenuRequested: (String, String) -> Unit,
    onCommentCopyRequested: (String) -> Unit,
) {
    uiState.news ?: return
    // The whole column scrolls as one page, so the WebView section and every section after it move
    // together under scrollState.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        NewsContentBody(
            uiState = uiState,
            scrollState = scrollState,
            onCommentClick = onCommentClick,
            onMediaFollowClick = onFollowMediaClick,
            onCommentMenuRequested = onCommentMenuRequested,
            onCommentCopyRequested = onCommentCopyRequested,
        )
    }
}

/**
 * 视频新闻内容
 * 媒体区固定在上方，正文区在下方独立滚动；正文滚动比例传给媒体区用于收缩
 */
@Composable
private fun VideoNewsContent(
    uiState: NewsDetailUiState,
    scrollState: ScrollState,
    onCommentClick: () -> Unit,
    onFollowMediaClick: (String) -> Unit,
    onCommentMenuRequested: (String, String) -> Unit,
    onCommentCopyRequested: (String) -> Unit,
    onListenClick: () -> Unit,
    onStopClick: () -> Unit,
    onRateClick: () -> Unit,
) {
    val context = LocalContext.current
    val news = uiState.news ?: return

    // Fullscreen state is owned here. The player section reads it and changes it through the
    // lambda passed below, and it resets to false whenever this composable leaves composition.
    var isFullscreen by remember { mutableStateOf(false) }

    val screenWidth = ScreenUtils.getScreenWidth(ComposeBaseApplication.instance)
    // 媒体区完全收缩所需的滚动距离，至少 100px
    val maxShrinkScroll = (screenWidth * 1.2f -
            context.resources.getDimensionPixelOffset(R.dimen.video_height)).coerceAtLeast(100f)

    // derivedStateOf makes readers recompose only when the clamped fraction changes, not on every
    // scroll pixel. For example, a width of 1080 with a video_height of 600 gives a
    // maxShrinkScroll of 1080 * 1.2 - 600 = 696. A scroll value of 348 then yields 0.5, and
    // anything past 696 stays at 1. If the difference falls below 100, the floor of 100 keeps the
    // divisor positive.
    val scrollFraction by remember {
        derivedStateOf { (scrollState.value / maxShrinkScroll).coerceIn(0f, 1f) }
    }

    // The player section sits outside the scrolling column, so it stays in place. The weighted
    // column below takes all the remaining height.
    Column(modifier = Modifier.fillMaxSize()) {
        // 固定媒体区(不随正文滚动)
        renderVideoPlayerSection(
            news,
            onListenClick,
            onRateClick,
            onStopClick,
            uiState.isTtsPlaying,
            isFullscreen,
            { isFullscreen = it },
            scrollFraction,
        )

        // 正文区域占满剩余高度并独立滚动
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            NewsContentBody(
                uiState = uiState,
                scrollState = scrollState,
                onCommentClick = onCommentClick,
                onMediaFollowClick = onFollowMediaClick,
                onCommentMenuRequested = onCommentMenuRequested,
                onCommentCopyRequested = onCommentCopyRequested,
            )
        }
    }
}

/**
 * 新闻主体内容
 * 按固定顺序排列：新闻信息、正文或投票、相关话题、分享、记者、广告、底部推广、相关推荐与评论区
 */
@Composable
private fun NewsContentBody(
    uiState: NewsDetailUiState,
    scrollState: ScrollState,
    onCommentClick: () -> Unit,
    onMediaFollowClick: (String) -> Unit = {},
    onCommentMenuRequested: (String, String) -> Unit = { _, _ -> },
    onCommentCopyRequested: (String) -> Unit = {},
) {
    val news = uiState.news ?: return
    // The callback comes from an enclosing provider. It receives the comment section's y offset in
    // pixels, measured within this body's parent layout.
    val onCommentSectionPositioned = LocalOnTargetPositionChanged.current
    // 相关推荐、推送和记者字段优先取 uiState，缺省时回退到新闻对象
    val relatedJson = uiState.relatedJson ?: news.related
    val pushListJson = uiState.pushListJson ?: news.pushlist
    val reporterJson = uiState.reporterJson ?: news.reporter
    // Only an is_topic value of exactly 1 counts as a topic. Null or any other number hides the
    // topic card.
    val isTopic = remember(news.is_topic) { news.is_topic == 1 }
    // A null string and an empty string both count as having no related content.
    val hasRelated = remember(relatedJson) { !relatedJson.isNullOrEmpty() }
    // Only a null related_title falls back to the default heading. An empty title is passed
    // through as it is.
    val relatedTitle = remember(news.related_title) { news.related_title ?: "相关推荐" }

    // 1. 新闻信息；有投票数据时不展示菜单
    val showMenu = uiState.voteModel == null
    // The menu is hidden whenever voteModel exists, even if isVoteNews is false and the WebView is
    // the section shown below.
    NewsInfoSection(news, showMenu)

    // 2. 投票新闻且有投票数据时展示投票，否则展示 WebView 正文
    if (uiState.isVoteNews && uiState.voteModel != null) {
        VoteComposable(uiState.voteModel)
    } else {
        WebViewSection(news, scrollState)
    }

    // 3. 相关话题
    if (isTopic) TopicCardSection(news.topic)

    // 4. 分享
    ShareSection(news)

    // 5. 记者模块；同一份 JSON 只解析一次，解析失败不展示
    if (ComposeBaseApplication.isChannelNine && !reporterJson.isNullOrEmpty()) {
        // Keyed on the JSON string, so parsing runs again only when the string changes. Any
        // exception thrown while parsing becomes null, which hides the reporter module instead of
        // failing the page.
        val reporterBean = remember(reporterJson) {
            try {
                MoshiUtils.fromJsonWithType(reporterJson, NewsDetailReporterBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (reporterBean != null) {
            // The view model is rebuilt when the parsed bean or the news ID changes. A null ID is
            // keyed as an empty string.
            val reporterViewModel = remember(reporterBean, news.ID ?: "") {
                NewsDetailReporterViewModel(reporterBean, news.ID)
            }
            NewsReporterComposable(reporterViewModel)
        }
    }

    // 6. 广告
    AdSectionKt.AdSection(news.adimg, Modifier, currentComposer, 0, 0)

    // 7. 底部推广
    NewsPushSection(pushListJson)

    // 8. 相关推荐
    if (hasRelated) {
        // relatedJson here is the uiState value if present, otherwise the news field, matching the
        // check behind hasRelated.
        RelatedNewsSection(relatedTitle, relatedJson, news)
    }

    // 9. 评论区；布局完成后把评论区的纵向位置上报给外层
    Box(modifier = Modifier.onGloballyPositioned { coordinates ->
        onCommentSectionPositioned(coordinates.positionInParent().y.toInt())
    }) {
        // The two comment handlers reach the same menu by different routes. A comment tap supplies
        // only an id, which must be looked up in the state lists, while "more" supplies the item
        // itself.
        CommentSection(
            uiState.hotComments,
            uiState.comments,
            uiState.commentCount,
            uiState.canComment,
            onPlaceholderClick = onCommentClick,
            onCommentClick = { commentId ->
                showCommentMenuById(uiState, news, commentId, onCommentMenuRequested, onCommentCopyRequested)
            },
            onViewAllClick = { openReplyPage(news) },
            onLikeClick = onMediaFollowClick,
            onMoreClick = { comment ->
                showCommentMenu(news, comment, onCommentMenuRequested, onCommentCopyRequested)
            },
        )
    }
}

/**
 * Nothing happens when there is no foreground activity, because the dialog needs an Activity to
 * attach to.
 */
private fun showCommentMenu(
    news: News_detail,
    comment: CommentItemState,
    onReplyRequested: (String, String) -> Unit,
    onCopyRequested: (String) -> Unit,
) {
    val activity = ForegroundManager.getCurrentActivity() ?: return
    showCommentMenuDialog(activity, comment, news, onReplyRequested, onCopyRequested)
}

private fun showCommentMenuById(
    uiState: NewsDetailUiState,
    news: News_detail,
    commentId: String,
    onReplyRequested: (String, String) -> Unit,
    onCopyRequested: (String) -> Unit,
) {
    // Hot comments are searched before regular ones, so an id present in both lists resolves to
    // the hot entry. An id found in neither list silently does nothing.
    val comment = (uiState.hotComments + uiState.comments).firstOrNull {
        it.id == commentId
    } ?: return
    // The activity is looked up only after the comment is found, at tap time rather than when the
    // section was composed.
    val activity = ForegroundManager.getCurrentActivity() ?: return
    showCommentMenuDialog(activity, comment, news, onReplyRequested, onCopyRequested)
}

private fun showCommentMenuDialog(
    activity: Activity,
    comment: CommentItemState,
    news: News_detail,
    onReplyRequested: (String, String) -> Unit,
    onCopyRequested: (String) -> Unit,
) {
    // The index of each menu entry matches its position in the array. Index 0 replies with the
    // comment's id and user name, 1 copies its content and 2 reports it. Any other index is
    // ignored.
    CommonDialog.showBottomMenuDialog(activity, arrayOf("回复", "复制", "举报")) { which, _ ->
        when (which) {
            0 -> onReplyRequested(comment.id, comment.userName)
            1 -> onCopyRequested(comment.content)
            2 -> {
                val appId = ComposeBaseApplication.instance?.appId
                val commentId = comment.id
                // The news id for the report falls back in order: the comment's own newsId, then
                // the page's news ID as text, then an empty string.
                val newsId = comment.newsId ?: news.ID?.toString() ?: ""
                val url =
                    "https://h5.news.example/app/pages/report/index?appid=$appId&type=4&sid=$commentId&newsid=$newsId"
                // The report page is opened through the application instance rather than the
                // activity passed into the dialog.
                SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, url)
            }
        }
    }
}

private fun openReplyPage(news: News_detail) {
    // With no foreground activity the reply page is not opened. A null title, ID or Url is passed
    // on as an empty string.
    val activity = ForegroundManager.getCurrentActivity() ?: return
    // The comment page (CommonService): title, news id, url, type, 湘问/问政 flags, zt, open the input, is_reply, then
    // the reply's id and user, did, 问政 id, isNews, uid and subtype.
    SPIInstance.common.startCommentActivity(
        activity, news.title ?: "", news.ID?.toString() ?: "", news.Url ?: "", "", false, false, news.zt, false,
        news.isreply, "", "", "", "", "", "", null
    )
}
