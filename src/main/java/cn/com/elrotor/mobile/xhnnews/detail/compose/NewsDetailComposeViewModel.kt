/*
 * Drives a Compose news detail screen by holding its state in one StateFlow and sending one-off UI
 * actions through a buffered channel. Construction syncs the audio-playing flag and starts the
 * detail load. The load takes one of two paths, and on success the news is written into the state
 * before the follow-up checks run, because they read it back from there. User actions like liking,
 * favouriting, commenting and following either update the state at once and roll it back on
 * failure, or update it only when the callback reports success. onCleared stops the reading-points
 * timer and passes the article's channel on to subscription handling.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.api.zimeitihao.Vote
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListMvvmModel
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.DingyueColumnPopupWindowEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt
import cn.com.elrotor.mobile.xhnnews.detail.model.NewsDetailComposeModelForXhnRmt
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 新闻详情 Compose ViewModel
 */
class NewsDetailComposeViewModel(
    internal val newsId: String,
    internal val classId: String,
    val commentModeFlag: Boolean = false,
    private val fromPushFlag: Boolean = false,
    val detailType: Int = 0,
    val isAtlas: Int = 0,
    val isBigPic: Int = 0,
    val bigPicUrl: String? = null,
    private val fromSource: String? = null,
) : ViewModel() {

    /**
     * Every write goes through update { copy(...) }, so callbacks that finish at different times
     * each change only their own fields. isVoteNews starts from fromPushFlag and is overwritten
     * when either load path succeeds.
     */
    internal val _uiState = MutableStateFlow(NewsDetailUiState(isVoteNews = fromPushFlag))

    /**
     * Read-only view of _uiState for the UI.
     */
    val uiState: StateFlow<NewsDetailUiState> = _uiState.asStateFlow()
    
    /**
     * A BUFFERED channel keeps events sent while no collector is active, up to its default
     * capacity, instead of dropping them.
     */
    internal val _events = Channel<NewsDetailEvent>(Channel.BUFFERED)
    
    /**
     * receiveAsFlow hands each event to exactly one collector, so toasts and dialog requests are
     * consumed once; a second collector would split the events rather than see copies.
     */
    val events: Flow<NewsDetailEvent> = _events.receiveAsFlow()
    
    private val newsModel = NewsDetailModel()
    
    private val commentModel = CommentModel()
    
    /**
     * Handles the remote favourite check, add and cancel used on the isXhnRmt path.
     */
    private val newsService = VocServiceLoader.load(INewsService::class.java)
    
    //登录服务
    private val loginService  = VocServiceLoader.load(ILoginService::class.java)

    /**
     * Replaced with a new instance on every fetchComments call, so it always refers to the most
     * recent comment request.
     */
    internal var commentListModel: CommentListMvvmModel? = null

    // === 阅读奖励 ===
    private var readingPointsJob: Job? = null

    /**
     * The audio flag is set first so isTtsPlaying is right before the first frame; every check
     * that needs the news is chained from loadNewsDetail's success callback.
     */
    init {
        refreshAudioPlayingState()
        loadNewsDetail()
    }

    /** 检查收藏状态：新华融媒体走网络接口，否则查本地收藏库 */
    internal fun checkFavoriteStatus() {
        // The remote check needs the loaded news for its URL and title, so it quietly does nothing
        // before the detail arrives.
        if (ComposeBaseApplication.isXhnRmt) {
            val detail = _uiState.value.news ?: return
            newsService.isFavorited(
                newsId,
                detail.Url ?: "",
                detail.title,
                object : MvvmNetworkObserver<VocBaseResponse> {
                    // Errors are ignored, so isFavorite keeps its previous value.
                    override fun onError(throwable: ResponseThrowable?) {}
                    override fun onResult(value: VocBaseResponse, responseDelayed: Boolean) {
                        // Only a stateCode of 1 changes the flag: status 1 gives true, and any
                        // other status, or a response that is not an XhnFavBaseBean, gives false.
                        if (value.stateCode == 1) {
                            val fav = (value as? XhnFavBaseBean)?.data
                            _uiState.update { it.copy(isFavorite = fav?.status == 1) }
                        }
                    }
                }
            )
            // Returning here keeps the local-database lookup below from overwriting the remote
            // answer.
            return
        }
        // 本地库查收藏
        val favorited = ShoucangUtil.isStore(
            ComposeBaseApplication.instance,
            newsId,
            classId,
            detailType.toString(),
            _uiState.value.news?.Url ?: ""
        )
        // The local lookup returns an Int; only 1 counts as favourited. It also works before the
        // detail loads, using an empty URL.
        _uiState.update { it.copy(isFavorite = favorited == 1) }
    }

    /** 检查媒体号关注状态 */
    internal fun checkMediaFollowStatus() {
        // Each guard ends the check quietly: the news must be loaded, the user logged in, is_media
        // equal to 1, and the media JSON must parse with a non-empty account_id.
        val data = _uiState.value.news ?: return
        if (!SharedPreferencesTools.isLogin()) return
        if (data.is_media != 1) return
        var media: Media? = null
        try {
            val mediaStr = data.media
            if (mediaStr != null) {
                // An empty string is treated like null, and the catch below swallows parse
                // failures, so in both cases media stays null and the method returns.
                val realData = if (TextUtils.isEmpty(mediaStr)) null else mediaStr
                if (realData != null) media = MoshiUtils.fromJsonWithType(realData, Media::class.java)
            }
        } catch (_: Exception) {
        }
        if (media == null) return
        if (media.account_id.isNullOrEmpty()) return
        val application = ComposeBaseApplication.instance ?: return
        val appId = application.appId
        val uid = SharedPreferencesTools.getUserInfo("uid")

        // The lookup runs in a coroutine tied to this view model, so it is cancelled when the
        // screen's view model is cleared.
        viewModelScope.launch(block = NewsDetailComposeViewModelCheckMediaFollowStatusClosure(appId, media, uid, this))
    }

    /** 同步当前新闻的朗读状态 */
    internal fun refreshAudioPlayingState() {
        val player = SPIInstance.audioPlayer
        // True only when a player exists, its current item's id equals newsId and it is playing;
        // if another article is playing, the result is false.
        val playing = player != null && player.currentModelState().value?.id == newsId && player.isAudioPlaying()
        setAudioPlayingState(playing)
    }

    /** 复制文本到剪贴板 */
    fun copyToClipboard(text: String) {
        // Empty text sends no event.
        if (text.isNotEmpty()) {
            sendEvent(NewsDetailEvent.CopyToClipboard(text))
        }
    }

    /**
     * 拉取并解析评论列表，按标题项分为热门与最新
     */
    internal fun fetchComments() {
        // Results come back through this listener, not from refresh(). It rebuilds both comment
        // lists from the flat item list the model returns.
        val listener = object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                data: List<BaseViewModel>?,
                vararg pageResult: PagingResult
            ) {
                val hotComments = mutableListOf<CommentItemState>()
                val latestComments = mutableListOf<CommentItemState>()
                // Starts as false, so comments that come before any section label go into the
                // latest list.
                var currentIsHot = false

                data?.forEach { item ->
                    when (item) {
                        is TitleLabelViewModel -> {
                            // A label switches the section for the comments after it, and a label
                            // with neither keyword keeps the current section. For [label 热门…, c1,
                            // c2, label 最新…, c3], c1 and c2 go to the hot list and c3 to the
                            // latest list.
                            currentIsHot = when {
                                item.labelTitle?.contains("热门") == true -> true
                                item.labelTitle?.contains("最新") == true -> false
                                else -> currentIsHot
                            }
                        }
                        is Comment -> {
                            val timeDisplay = DateUtil.getTimeAgo(item.AddTime)
                            // The liked flag comes from local preferences, not from the server
                            // response.
                            val isLiked = SharedPreferencesTools.isCommentLiked(ComposeBaseApplication.instance, item.ID)
                            val comment = CommentItemState(
                                id = item.ID,
                                content = item.Content,
                                userName = item.UserName,
                                userAvatar = item.avatar,
                                time = timeDisplay,
                                location = item.location,
                                likeCount = item.upvote,
                                isLiked = isLiked,
                                newsId = newsId,
                                isHot = currentIsHot,
                                isEssence = item.is_recommend == "1"
                            )
                            if (currentIsHot) hotComments.add(comment) else latestComments.add(comment)
                        }
                        else -> {}
                    }
                }

                // Both lists are replaced whole on every successful load, so a refresh never
                // leaves duplicates.
                _uiState.update {
                    it.copy(
                        hotComments = hotComments,
                        comments = latestComments,
                        isCommentsLoading = false,
                        hasCommentError = false
                    )
                }
            }

            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                loadResult: VocBaseResponse?,
                vararg pageResult: PagingResult
            ) {
                // On failure only the loading flag is cleared; the comments already shown stay.
                _uiState.update { it.copy(isCommentsLoading = false) }
            }
        }
        // Building the model and calling refresh run inside a coroutine, so an exception thrown
        // while starting the request is caught and clears the spinner.
        viewModelScope.launch {
            try {
                // A new model is built on each call, and the field keeps a reference to the latest
                // one.
                commentListModel = CommentListMvvmModel(listener, true, 0, newsId, null, true, null, null)
                commentListModel?.refresh()
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.update { it.copy(isCommentsLoading = false) }
            }
        }
    }

    /**
     * 点赞评论
     */
    fun likeComment(commentId: String) {
        // 已点赞
        if (SharedPreferencesTools.isCommentLiked(ComposeBaseApplication.instance, commentId)) return
        // The news ID is needed for the like request, so nothing happens before the detail loads.
        val detail = _uiState.value.news ?: return

        // 本地立即更新
        _uiState.update {
            // Updates the comment in both lists, because the same ID can appear under hot and
            // latest. For example, a likeCount of 4 becomes 5 and isLiked becomes true before the
            // server answers.
            it.copy(
                hotComments = it.hotComments.map { comment ->
                    if (comment.id == commentId) {
                        comment.copy(likeCount = comment.likeCount + 1, isLiked = true)
                    } else comment
                },
                comments = it.comments.map { comment ->
                    if (comment.id == commentId) {
                        comment.copy(likeCount = comment.likeCount + 1, isLiked = true)
                    } else comment
                }
            )
        }

        // 调用 API
        commentModel.addCommentZan(
            detail.ID?.toString() ?: "",
            commentId,
            NewsDetailComposeViewModelLikeCommentClosure2(commentId, this)
        )
    }

    /**
     * 加载附加数据
     */
    internal fun loadAuxiliaryData() {
        // Router-style IDs skip the extra data.
        if (BaseRouter.isRouterId(newsId)) return
        val application = ComposeBaseApplication.instance ?: return
        val appId = application.appId
        // One API client is shared by three coroutines that start together and run on their own;
        // their order of completion is not fixed.
        val xrai = XhnRmtApi.create(XhnRmtApiInterface::class.java)
        viewModelScope.launch(block = NewsDetailComposeViewModelLoadAuxiliaryDataClosure(xrai, this, appId))
        viewModelScope.launch(block = NewsDetailComposeViewModelLoadAuxiliaryDataClosure2(xrai, this, appId))
        viewModelScope.launch(block = NewsDetailComposeViewModelLoadAuxiliaryDataClosure3(xrai, this, appId))
    }

    /** 刷新评论列表 */
    fun refreshComments() {
        // Same effect as reloadComments; both just start a new fetchComments.
        fetchComments()
    }
    
    /**
     * 加载新闻详情
     */
    internal fun loadNewsDetail() {
        // Clears any earlier error and shows loading before either path starts.
        _uiState.update { it.copy(isLoading = true, error = null) }
        // The local model is used only when isXhnRmt is off and the ID is not a router ID; every
        // other case, router IDs included, goes to NewsDetailComposeModelForXhnRmt.
        if (!ComposeBaseApplication.isXhnRmt && !BaseRouter.isRouterId(newsId)) {
            newsModel.getDetailData(
                newsId,
                detailType.toString(),
                0,
                object : BaseCallbackInterface<Any> {
                    override fun onFinish() {}
                    override fun onFailure(data: Any?) {
                        _uiState.update {
                            // Shows the BaseBean message if there is one; any other failure value
                            // shows the fixed fallback text.
                            it.copy(isLoading = false, error = (data as? BaseBean)?.message ?: "加载失败")
                        }
                    }

                    override fun onSuccess(value: Any?) {
                        // The cast is unchecked: a success value that is not a News_detail throws
                        // here.
                        val news = value as News_detail
                        // 解析投票
                        val votedItem = try {
                            // The vote JSON is put on a throwaway XhnRmtNewsItem so the list
                            // converter can build the vote model. A null or empty vote leaves it
                            // null, and any exception makes votedItem null, which sets isVoteNews
                            // to false.
                            val pseudo = XhnRmtNewsItem()
                            pseudo.vote =
                                if (news.vote == null || TextUtils.isEmpty(news.vote)) null else MoshiUtils.fromJsonWithType(
                                    news.vote,
                                    Vote::class.java
                                )
                            XhnRmtNewsListConverterUtil.createVoteViewModel(pseudo)
                        } catch (e: Exception) {
                            e.printStackTrace(); null
                        }
                        // canComment is true only for isreply == 1. The liked flag is read from
                        // local preferences, while the count comes from the server.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                news = news,
                                relatedJson = news.related,
                                pushListJson = news.pushlist,
                                reporterJson = news.reporter,
                                commentCount = news.reply,
                                canComment = news.isreply == 1,
                                isLiked = SharedPreferencesTools.isNewsLiked(newsId),
                                likeCount = news.zan,
                                isVoteNews = votedItem != null,
                                voteModel = votedItem
                            )
                        }
                        // These run after the state update because they read news from _uiState.
                        // This path runs three follow-ups; the other path also checks the media
                        // follow state, loads comments and loads the extra data.
                        checkFavoriteStatus()
                        startReadingPointsTimer()
                        showChangeSizeGuideIfNeeded()
                    }
                },
                "0"
            )
        } else {
            NewsDetailComposeModelForXhnRmt(object :
                IBaseModelListener<List<News_detail>> {
                override fun onLoadFinish(
                    model: MvvmBaseModel<*, *>?,
                    data: List<News_detail>?,
                    vararg pageResult: PagingResult,
                ) {
                    // A null or empty result is shown as a load error.
                    if (data.isNullOrEmpty()) {
                        _uiState.update { it.copy(isLoading = false, error = "加载失败") }
                        return
                    }
                    // Only the first item of the list is used.
                    val news = data[0]
                    // 解析投票
                    val votedItem = try {
                        val pseudo = XhnRmtNewsItem()
                        pseudo.vote =
                            if (news.vote == null || TextUtils.isEmpty(news.vote)) null else MoshiUtils.fromJsonWithType(
                                news.vote,
                                Vote::class.java
                            )
                        XhnRmtNewsListConverterUtil.createVoteViewModel(pseudo)
                    } catch (e: Exception) {
                        e.printStackTrace(); null
                    }
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            news = news,
                            relatedJson = news.related,
                            pushListJson = news.pushlist,
                            reporterJson = news.reporter,
                            commentCount = news.reply,
                            canComment = news.isreply == 1,
                            isLiked = SharedPreferencesTools.isNewsLiked(newsId),
                            likeCount = news.zan,
                            isVoteNews = votedItem != null,
                            voteModel = votedItem,
                            canAskReporter = news.can_ask == "1"
                        )
                    }
                    // Each follow-up reads the news just stored; the three network ones,
                    // favourite, media follow and extra data, run asynchronously and may finish in
                    // any order.
                    checkFavoriteStatus()
                    checkMediaFollowStatus()
                    fetchComments()
                    startReadingPointsTimer()
                    showChangeSizeGuideIfNeeded()
                    loadAuxiliaryData()
                }

                override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?, vararg pageResult: PagingResult) {
                    // Uses the server message when there is one, otherwise the fixed fallback.
                    _uiState.update { it.copy(isLoading = false, error = response?.message ?: "加载失败") }
                }
            }, newsId, classId).refresh()
        }
    }

    /** 将当前新闻 ID 交给新闻服务处理 */
    fun recordNewsView() {
        val data = _uiState.value.news ?: return
        // Saves the loaded article's ID as read in shared preferences; a null ID is saved as an
        // empty string.
        SharedPreferencesTools.saveReadNewsId(data.ID?.toString() ?: "")
    }

    /**
     * 评论 - 打开评论输入弹层
     */
    fun openCommentDialog() {
        val detail = _uiState.value.news
        // A null detail also fails this check, because null?.isreply is not 1, so the dialog never
        // opens before the news loads or when comments are closed.
        if (detail?.isreply != 1) return
        // Not logged in shows a toast and opens login; the !! throws if the application instance
        // is null.
        if (!SharedPreferencesTools.isLogin()) {
            sendEvent(NewsDetailEvent.ShowToast("您还未登录,请先登录"))
            loginService.toLogin(ComposeBaseApplication.instance!!)
            return
        }
        // The click is tracked only after the gates pass.
        SPIInstance.monitor.trackEvent("news_detail_comment", null)
        sendEvent(NewsDetailEvent.OpenCommentDialog)
    }

    /**
     * 评论 - 打开评论弹层并触发表情选择
     */
    fun openCommentDialogWithEmoji() {
        val detail = _uiState.value.news
        // Same gates and tracking as openCommentDialog; only the event asks the UI to open the
        // emoji picker.
        if (detail?.isreply != 1) return
        if (!SharedPreferencesTools.isLogin()) {
            sendEvent(NewsDetailEvent.ShowToast("您还未登录,请先登录"))
            loginService.toLogin(ComposeBaseApplication.instance!!)
            return
        }
        SPIInstance.monitor.trackEvent("news_detail_comment", null)
        sendEvent(NewsDetailEvent.OpenCommentDialogWithEmoji)
    }

    /** 评论 - 打开回复某条评论的弹层 */
    fun openReplyDialog(commentId: String, userName: String) {
        val detail = _uiState.value.news
        // Same gates as the other comment dialogs, but with no tracking event.
        if (detail?.isreply != 1) return
        if (!SharedPreferencesTools.isLogin()) {
            sendEvent(NewsDetailEvent.ShowToast("您还未登录,请先登录"))
            loginService.toLogin(ComposeBaseApplication.instance!!)
            return
        }
        sendEvent(NewsDetailEvent.OpenReplyDialog(commentId, userName))
    }

    /**
     * 评论 - 发布主评论
     */
    fun postComment(content: String, gif: String) {
        // Content that fails CommentModel.isValidContent is dropped without feedback.
        if (!CommentModel.isValidContent(content)) return
        // "8" marks a comment posted in comment mode; any other case sends "0".
        val iscolumn = if (commentModeFlag) "8" else "0"
        commentModel.addCommentWithGif(
            newsId, content, iscolumn, gif,
            object : BaseCallbackInterface<VocBaseResponse> {
                override fun onFinish() {}
                override fun onFailure(response: VocBaseResponse?) {
                    val msg = response?.message ?: "评论失败"
                    sendEvent(NewsDetailEvent.ShowToast(msg))
                }
                override fun onSuccess(response: VocBaseResponse?) {
                    // Success needs a non-null response with stateCode 1. Anything else shows the
                    // server message or the fallback text.
                    if (response != null && response.stateCode == 1) {
                        sendEvent(NewsDetailEvent.ShowToast("评论成功"))
                        // The list is fetched again while the count goes up by one locally, so the
                        // badge changes before the new list arrives.
                        fetchComments()
                        _uiState.update { it.copy(commentCount = it.commentCount + 1) }
                        sendEvent(NewsDetailEvent.CommentPosted)

                        // 埋点
                        val service = SPIInstance.monitor
                        val params = MonitorParams.create()
                        params.put("news_id", newsId)
                        params.put("class_id", classId)
                        // Tracked only after a confirmed post, with news and class IDs.
                        service.trackEvent("news_comment_publish", params)
                    } else {
                        val msg = response?.message ?: "评论失败"
                        sendEvent(NewsDetailEvent.ShowToast(msg))
                    }
                }
            }
        )
    }

    /** 刷新评论列表 */
    fun reloadComments() {
        fetchComments()
    }

    /** 评论 - 回复某条评论 */
    fun postReply(parentCommentId: String, content: String, gif: String) {
        if (!CommentModel.isValidContent(content)) return
        // Same "8"/"0" rule as postComment.
        val currentIsColumn = if (commentModeFlag) "8" else "0"
        commentModel.addCommentReplyWithGif(
            newsId,
            parentCommentId,
            content,
            currentIsColumn,
            gif,
            object : BaseCallbackInterface<VocBaseResponse> {
                override fun onFinish() {}
                override fun onFailure(response: VocBaseResponse?) {
                    // A null failure response shows nothing; a response with a null message shows
                    // an empty toast.
                    response?.let {
                        sendEvent(NewsDetailEvent.ShowToast(it.message ?: ""))
                    }
                }

                override fun onSuccess(response: VocBaseResponse?) {
                    val msg = response?.message
                    // Nothing happens when the message is empty, not even a refresh. Otherwise the
                    // list is fetched again when either stateCode or oldStateCode is 1, and the
                    // server message is always shown.
                    if (response != null && !TextUtils.isEmpty(msg)) {
                        if (response.stateCode == 1 || response.oldStateCode == 1) {
                            fetchComments()
                        }
                        // msg cannot be null here, because the check above requires a non-empty
                        // message.
                        sendEvent(NewsDetailEvent.ShowToast(msg!!))
                    }
                }
            }
        )
    }

    /** 点评论数角标 - 滚动到评论区 */
    fun scrollToComments() {
        sendEvent(NewsDetailEvent.ScrollToComments)
    }
    
    /**
     * 发送事件
     */
    internal fun sendEvent(event: NewsDetailEvent) {
        // Launching lets plain callbacks send events; send suspends only while the buffer is full.
        viewModelScope.launch {
            _events.send(event)
        }
    }

    /** 是否可获得本篇新闻的阅读积分 */
    internal fun canEarnReadingPoints(): Boolean {
        // The award key is the stored mobile value followed by newsId, so each user can earn
        // points once per article; with mobile m and newsId "123" the key is m + "123".
        val iid = SharedPreferencesTools.getUserInfo("mobile")
        // Checked in order: points enabled for the app, the task type enabled, news loaded, user
        // logged in, and finally no award stored under the key.
        if (!AppInfoManager.isPointsEnabled) return false
        if (!AppPointsInfo.isPointsTaskEnabled(AppPointsInfo.RULE_TYPE_SECOND)) return false
        if (_uiState.value.news == null) return false
        if (!SharedPreferencesTools.isLogin()) return false
        val key = iid + newsId
        return !SharedPreferencesTools.getBoolean(key, false)
    }

    /** 需要时提示一次字号调整 */
    internal fun showChangeSizeGuideIfNeeded() {
        // The guide-shown flag is saved before the toast, so it appears at most once even if the
        // toast fails.
        if (!SharedPreferencesTools.needShowChangeSizeGuide()) return
        SharedPreferencesTools.setChangeSizeGuideShown()
        MyToast.showChangeSizeGuide(ComposeBaseApplication.instance)
    }

    /** 阅读 10 秒后发放阅读积分 */
    internal fun startReadingPointsTimer() {
        // Cancelling the previous job first keeps repeated loads from running two timers at once.
        readingPointsJob?.cancel()
        // Checked once before the wait and again after it, because login state or the award flag
        // can change within the 10 seconds.
        if (!canEarnReadingPoints()) return
        readingPointsJob = viewModelScope.launch {
            try {
                // Waits 10,000 ms, that is 10 s; if the job is cancelled during the wait, the
                // coroutine ends without granting points.
                delay(10_000)
            } catch (e: CancellationException) {
                return@launch
            }
            try {
                if (canEarnReadingPoints()) {
                    grantReadingPoints()
                }
            } catch (e: CancellationException) {
                // 取消时静默结束
            }
        }
    }

    /** AI 语音播报：当前新闻已在播放器中则切换播放状态，否则开始播报 */
    fun playAiBroadcast() {
        // Needs the loaded news for the title, picture and URL.
        val data = uiState.value.news ?: return
        val player = SPIInstance.audioPlayer
        // If this article is already the player's current item, playback toggles instead of
        // restarting.
        if (player != null && player.currentModelState().value?.id == newsId) {
            player.toggle()
            return
        }
        val contentText = data.content_text
        // With no content_text, the text is fetched first. A failure shows a toast, and an empty
        // fetched text plays nothing.
        if (contentText.isNullOrEmpty()) {
            // 正文为空时先获取播报文本
            newsModel.loadDetailText(newsId, detailType.toString(), classId, object : BaseCallbackInterface<DetailTextBean> {
                override fun onFailure(rmt: DetailTextBean?) {
                    sendEvent(NewsDetailEvent.ShowToast("语音播报获取失败"))
                }
                override fun onSuccess(rmt: DetailTextBean?) {
                    val text = rmt?.data?.content
                    if (!text.isNullOrEmpty()) {
                        // The player is read again when the callback runs, and nothing plays if no
                        // player is available then.
                        val player2 = SPIInstance.audioPlayer
                        player2?.playItem(
                            AiBroadcastViewModel(
                                1,
                                newsId,
                                data.pic,
                                data.title ?: "",
                                rmt?.data?.content ?: "",
                                url = data.Url
                                )
                        )
                    }
                }
                override fun onFinish() { }
            })
        } else {
            val player1 = SPIInstance.audioPlayer
            // Plays at once using the content text already in the detail.
            player1?.playItem(
                AiBroadcastViewModel(
                    1, 
                    newsId, 
                    data.pic, 
                    data.title ?: "", 
                    data.content_text, 
                    url = data.Url
                    )
            )
        }
    }

    internal fun cancelReadingPointsTimer() {
        // Also clears the reference so a later start begins fresh.
        readingPointsJob?.cancel()
        readingPointsJob = null
    }

    /** 标记本篇已奖励并上报阅读积分 */
    internal fun grantReadingPoints() {
        // 标记已奖励
        val iid2 = SharedPreferencesTools.getUserInfo("mobile")
        // Writes the same key canEarnReadingPoints checks, so later timers for this article stop
        // at the check. The flag is set before the request, so a failed request is not retried.
        SharedPreferencesTools.setBoolean(iid2 + newsId, true)
        val taskType = AppPointsInfo.RULE_TYPE_SECOND
        PointsApiUtil.requestPointApi(taskType)
    }
    
    /**
     * 收藏/取消收藏
     */
    fun toggleFavorite() {
        // The favourite flag is read once here, and success callbacks set it to the opposite of
        // this value.
        val detail = _uiState.value.news ?: return
        val currentFavorited = _uiState.value.isFavorite

        // Only the remote path needs login; the local database path works logged out.
        if (ComposeBaseApplication.isXhnRmt) {
            if (!SharedPreferencesTools.isLogin()) {
                sendEvent(NewsDetailEvent.ShowToast("您还未登录,请先登录"))
                loginService.toLogin(ComposeBaseApplication.instance!!)
                return
            }
            val favCb = object : MvvmNetworkObserver<VocBaseResponse> {
                // Errors only show their message; the favourite flag is not changed.
                override fun onError(throwable: ResponseThrowable?) {
                    throwable?.message?.let { sendEvent(NewsDetailEvent.ShowToast(it)) }
                }
                override fun onResult(value: VocBaseResponse, responseDelayed: Boolean) {
                    // Only stateCode 1 flips the flag and posts the favourite-changed event so
                    // other screens can refresh.
                    if (value.stateCode == 1) {
                        _uiState.update { it.copy(isFavorite = !currentFavorited) }
                        FavoriteEventPoster.post(RxBus.getDefault())
                        value.message?.let { sendEvent(NewsDetailEvent.ShowToast(it)) }
                    }
                }
            }
            // Adds when not favourited, cancels when favourited.
            if (!currentFavorited) {
                newsService.addFavorite(newsId, detail.Url, detail.title, favCb)
            } else {
                newsService.cancelFavorite(newsId, detail.Url, detail.title, favCb)
            }
        } else {
            if (currentFavorited) {
                // The local favourites answer through a Messenger: arg1 1 is success, obj the text to show.
                ShoucangUtil.del_shoucang(
                    ComposeBaseApplication.instance,
                    newsId,
                    classId,
                    detailType.toString(),
                    detail.Url,
                    Messenger(Handler(Looper.getMainLooper()) { msg ->
                        if (msg.arg1 == 1) {
                            _uiState.update { it.copy(isFavorite = false) }
                            FavoriteEventPoster.post(RxBus.getDefault())
                        }
                        (msg.obj as? String)?.let { sendEvent(NewsDetailEvent.ShowToast(it)) }
                        // Returning true marks the message as handled.
                        true
                    })
                )
            } else {
                // The local favourite record copies display fields from the loaded detail and the
                // layout values passed to the constructor.
                val shoucang = Shoucang()
                shoucang.newsID = newsId
                shoucang.ClassID = classId
                shoucang.zt = detailType
                shoucang.ClassCn = detail.ClassCn
                shoucang.flag = detail.flag
                shoucang.IsAtlas = isAtlas
                shoucang.IsPic = detail.IsPic
                shoucang.pic = detail.pic
                shoucang.PublishTime = detail.PublishTime
                shoucang.title = detail.title
                shoucang.Url = detail.Url
                shoucang.IsBigPic = isBigPic
                shoucang.BigPic = bigPicUrl
                // A null or empty fromSource becomes "0", and a value that is not a number falls
                // back to 0, so "abc" stores 0.
                val src = if (TextUtils.isEmpty(fromSource)) "0" else fromSource
                try {
                    shoucang.from = Integer.valueOf(src)
                } catch (e: Exception) {
                    shoucang.from = 0
                }
                // The stored item type comes from isAtlas, isBigPic and the detail's IsPic, so the
                // favourites list can pick a layout.
                shoucang.itemType = News_list.getFavItemType(isAtlas, isBigPic, detail.IsPic)
                // The video field is set only when the detail has a non-empty video.
                if (!TextUtils.isEmpty(detail.video)) {
                    shoucang.video = detail.video
                }
                ShoucangUtil.add_shoucang(ComposeBaseApplication.instance, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang,
                    Messenger(Handler(Looper.getMainLooper()) { msg ->
                        if (msg.arg1 == 1) {
                            // The flag turns true only when the result's arg1 is 1; any text in
                            // obj is shown either way.
                            _uiState.update { it.copy(isFavorite = true) }
                            FavoriteEventPoster.post(RxBus.getDefault())
                        }
                        (msg.obj as? String)?.let { sendEvent(NewsDetailEvent.ShowToast(it)) }
                        true
                    }))
            }
        }

        // Tracked as soon as a request has been sent on either path, before its result arrives;
        // the logged-out return above skips it.
        if (!TextUtils.isEmpty(newsId)) {
            val service = SPIInstance.monitor
            val params = MonitorParams.create()
            params.put("class_id", classId)
            params.put("news_id", newsId)
            service.trackEvent("news_detail_fav", params)
        }
    }
    
    /**
     * 点赞
     */
    fun likeNews() {
        val detail = _uiState.value.news ?: return
        // An article already liked in this state is not liked again.
        if (_uiState.value.isLiked) return // already liked
        // Likes are possible only when issupport is 1; otherwise the tap does nothing.
        if (detail.issupport == 1) {
            // Optimistic update: a count of 10 shows 11 at once.
            _uiState.update { it.copy(isLiked = true, likeCount = it.likeCount + 1) }
            // The default animation plays only when the article has no custom like icons.
            if (TextUtils.isEmpty(detail.icon_like) && TextUtils.isEmpty(detail.icon_liked)) {
                ZanAnimPopupView.showZanAnim()
            }
            // 埋点
            val service = SPIInstance.monitor
            val params = MonitorParams.create()
            params.put("news_id", newsId)
            params.put("class_id", classId)
            service.trackEvent("news_detail_like", params)
            // Only failure changes state, by undoing the optimistic +1; success leaves the shown
            // values as they are.
            newsModel.supportNews(detail, object : BaseCallbackInterface<BaseBean> {
                override fun onFailure(value: BaseBean?) {
                    // 失败时回滚点赞状态
                    _uiState.update { it.copy(isLiked = false, likeCount = it.likeCount - 1) }
                    // Shows the server message when the failure carries one.
                    value?.message?.let { sendEvent(NewsDetailEvent.ShowToast(it)) }
                }
                override fun onSuccess(value: BaseBean?) {
                }
                override fun onFinish() {}
            })
        }
    }
    
    /**
     * 关注/取消关注媒体号
     */
    fun toggleMediaFollow() {
        val detail = _uiState.value.news ?: return
        // Login is checked before is_media, so logged-out users are sent to login even for
        // articles without a media account; this toast goes straight through MyToast, not the
        // event channel.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show("您还未登录,请先登录")
            loginService.toLogin(ComposeBaseApplication.instance!!)
            return
        }
        if (detail.is_media != 1) return

        var media: Media? = null
        try {
            val mediaStr = detail.media
            if (mediaStr != null) {
                val realData = if (TextUtils.isEmpty(mediaStr)) null else mediaStr
                // Empty or unparsable media JSON leaves media null, and the method returns below.
                if (realData != null) media = MoshiUtils.fromJsonWithType(realData, Media::class.java)
            }
        } catch (_: Exception) {
        }
        if (media == null) return
        if (media.account_id.isNullOrEmpty()) return
        val application = ComposeBaseApplication.instance ?: return
        val appId = application.appId
        // The follow state is captured now and passed to the coroutine, which decides between
        // following and unfollowing from this value.
        val isFollowed = _uiState.value.isMediaFollowed

        viewModelScope.launch(block = NewsDetailComposeViewModelToggleMediaFollowClosure(appId, media, isFollowed, this))
    }
    
    /** 更新朗读状态 */
    internal fun setAudioPlayingState(isPlaying: Boolean) {
        // Called from refreshAudioPlayingState and available to other code in the module.
        _uiState.update { it.copy(isTtsPlaying = isPlaying) }
    }

    override fun onCleared() {
        super.onCleared()
        // The timer is cancelled first, so no points are granted after the screen is gone.
        cancelReadingPointsTimer()
        // Runs only if the detail loaded and has both a channel ID and a channel name.
        this._uiState.value.news?.let { newsDetail ->
            if (!TextUtils.isEmpty(newsDetail.channelId) && !TextUtils.isEmpty(newsDetail.channelName)) {
                // The subscribe popup event is posted only when NewsSubscribeModel says it is
                // needed for this channel.
                if (NewsSubscribeModel.needShowSubscribePopup(newsDetail.channelId)) {
                    RxBus.getInstance().post(
                        DingyueColumnPopupWindowEvent(newsDetail.channelId, newsDetail.channelName)
                    )
                }
                // The channel is saved whether or not the popup was posted.
                SharedPreferencesTools.saveChannel(
                    newsDetail.channelId,
                    newsDetail.channelName,
                    newsDetail.channelType
                )
            }
        }
    }
}
