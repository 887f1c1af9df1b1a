/*
 * Binds one video news item to a list row, plays its video in the shared VideoPlayer singleton,
 * and handles taps on favourite, like, share, comment, channel and the player area. setDataToView
 * is the entry point for each bind. It parses the item JSON, resets the favourite state to off and
 * asks the news service to check it, wires click listeners, and styles the channel and like
 * controls. The favourite state in shoucangStatusLiveData is changed either by network callbacks
 * or by ShoucangHandler replies, depending on ComposeBaseApplication.isChannelNine. Likes go
 * through addZanModel and are remembered in SharedPreferencesTools, so later binds and onResume
 * show them as done.
 */
package com.evnedor.wxhn.newslist.home.views.video

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent
import cn.com.elrotor.mobile.common.services.IHistoryService
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.webview.WebBusHelper
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBinding
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanModel
import java.lang.ref.WeakReference

/**
 * The row is its own click listener for every wired control, and it is the favourite source that
 * the share popup reads and toggles.
 */
@SuppressLint("ViewConstructor")
class VideoView(context: Context?, reuse: Boolean) : BaseCustomView<ListItemVideoBinding, VideoViewModel>(context, reuse),
    View.OnClickListener, SharePopupViewInterface {

    /**
     * Parsed from newsListString on each bind and null if parsing fails; only its from field is
     * read, when a channel is opened outside the isChannelNine path.
     */
    private var newsList: News_list? = null

    /**
     * News id that the last like request was sent for. addZanModel's callback compares it with the
     * currently bound news so that a late reply does not change the counter of a row rebound to
     * another item.
     */
    private var zanNewsId: String? = null

    /**
     * Recomputed on each bind as true when zhuanti_id is non-empty; it decides whether a tap on
     * the player area navigates to the item or plays the video inline.
     */
    var fromZhuanTi = false

    /**
     * Stays -1 until set from outside; postStopPlayEvent only posts when it is 0 or more.
     */
    var positionInRecyclerView = -1

    /**
     * Like setShoucangOn, this writes LiveData.value, which Android requires to happen on the main
     * thread.
     */
    internal fun setShoucangOff() {
        shoucangStatusLiveData.value = false
    }

    internal fun setShoucangOn() {
        shoucangStatusLiveData.value = true
    }

    /**
     * Returns the same LiveData instance that the popup lambdas in onClick hand out, so every
     * observer sees the same state.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatusLiveData
    }

    /**
     * Starts as false and is only ever set to a boolean, which the !! reads in toggleShoucang rely
     * on.
     */
    internal val shoucangStatusLiveData = MutableLiveData<Boolean>(false)

    /**
     * Can be null, so every use goes through a safe call.
     */
    private val historyService = VocServiceLoader.load(IHistoryService::class.java)

    override fun setViewLayoutId(): Int {
        return R.layout.list_item_video
    }

    /**
     * Receives the result of a local favourite add or remove.
     */
    class ShoucangHandler(view: VideoView?, var isAdding: Boolean) : Handler() {

        /**
         * A reply that arrives after the view has been collected is dropped instead of keeping the
         * view alive.
         */
        var viewRef:WeakReference<VideoView> = WeakReference(view)

        /**
         * Codes in arg1: -99 and -1 only show msg.obj as a toast; 1 sets the state to isAdding,
         * shows the toast and resets the web bus; any other code is ignored. msg.obj is cast to
         * String in every handled case.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            viewRef?.get()?.let {view->
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(view.context, msg.obj as String)
                    1 -> {
                        view.shoucangStatusLiveData.value = isAdding
                        MyToast.show(view.context, msg.obj as String)
                        WebBusHelper.reset(RxBus.getInstance())
                    }
                }
            }
        }
    }

    /**
     * Can only switch the state on, when stateCode is 1 and data.status is 1; any other reply
     * leaves the off state that setDataToView set before the request. On stateCode 1 the response
     * is cast to XhnFavBaseBean.
     */
    var checkShoucangCallBack: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onError(e: ResponseThrowable) {
                if (!TextUtils.isEmpty(e.message)) {
                    MyToast.show(e.message)
                }
            }

            override fun onResult(value: VocBaseResponse, isEmpty: Boolean) {
                if (value.stateCode == 1 && (value as XhnFavBaseBean).data != null) {
                    if (value.data.status != null && value.data.status == 1) {
                        setShoucangOn()
                    }
                }
            }
        }

    /**
     * On stateCode 1 the state is set to favourited, the web bus is reset and any server message
     * is shown; other state codes change nothing and show nothing.
     */
    var newsAddShoucangCallBack: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onError(e: ResponseThrowable) {
                if (!TextUtils.isEmpty(e.message)) {
                    MyToast.show(e.message)
                }
            }

            override fun onResult(value: VocBaseResponse, isEmpty: Boolean) {
                if (value.stateCode == 1) {
                    setShoucangOn()
                    resetWebBus()
                    if (!TextUtils.isEmpty(value.message)) {
                        MyToast.show(value.message)
                    }
                }
            }
        }

    /**
     * Mirrors the add callback but sets the state to off; a failed delete leaves the star shown as
     * favourited.
     */
    var newsDelShoucangCallBack: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onError(e: ResponseThrowable) {
                if (!TextUtils.isEmpty(e.message)) {
                    MyToast.show(e.message)
                }
            }

            override fun onResult(value: VocBaseResponse, isEmpty: Boolean) {
                if (value.stateCode == 1) {
                    setShoucangOff()
                    resetWebBus()
                    if (!TextUtils.isEmpty(value.message)) {
                        MyToast.show(value.message)
                    }
                }
            }
        }

    private val newsService = VocServiceLoader.load(INewsService::class.java)
    private val loginService = VocServiceLoader.load(ILoginService::class.java)
    internal fun resetWebBus() {
        WebBusHelper.reset(RxBus.getInstance())
    }

    /**
     * The current state picks remove or add. On the isChannelNine path both directions need a
     * login and go through newsService. Otherwise the row's item JSON is written to the local
     * favourites through ShoucangUtil, whose reply comes back to ShoucangHandler.
     */
    private fun toggleShoucang() {
        if (ComposeBaseApplication.isChannelNine) {
            if (shoucangStatusLiveData.value!!) {
                if (!SharedPreferencesTools.isLogin()) {
                    // Without a login the user gets a toast and the login screen, and the
                    // favourite state is left unchanged.
                    MyToast.show("\u60a8\u8fd8\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55")
                    loginService.gotoLogin(context)
                } else {
                    viewModel!!.run {
                        newsService.delShoucang(
                            news_id,
                            url,
                            title.toString(),
                            newsDelShoucangCallBack
                        )
                    }
                }
            } else {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("\u60a8\u8fd8\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55")
                    loginService.gotoLogin(context)
                } else {
                    viewModel!!.run {
                        newsService.addShoucang(
                            news_id,
                            url,
                            title.toString(),
                            newsAddShoucangCallBack
                        )
                    }
                }
            }
        } else {
            // If the JSON cannot be parsed, nothing happens and no message is shown.
            val news_list: News_list? = GsonUtils.fromJson<News_list>(
                viewModel!!.newsListString,
                News_list::class.java
            )
            if (news_list != null) {
                if (shoucangStatusLiveData.value!!) {
                    ShoucangUtil.delShoucang(
                        context,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        news_list.newsID,
                        news_list.ClassID,
                        news_list.zt.toString() + "",
                        Messenger(ShoucangHandler(this, false))
                    )
                } else {
                    // Copies the list item's fields into a new favourites record; itemType is
                    // derived from the atlas, big-picture and picture flags.
                    val shoucang = Shoucang(0)
                    shoucang.newsID = news_list.newsID
                    shoucang.ClassID = news_list.ClassID
                    shoucang.zt = news_list.zt
                    shoucang.ClassCn = news_list.ClassCn
                    shoucang.flag = news_list.flag
                    shoucang.IsAtlas = news_list.IsAtlas
                    shoucang.IsPic = news_list.IsPic
                    shoucang.pic = news_list.pic
                    shoucang.PublishTime = news_list.PublishTime
                    shoucang.title = news_list.title
                    shoucang.Url = news_list.Url
                    shoucang.IsBigPic = news_list.IsBigPic
                    shoucang.BigPic = news_list.BigPic
                    shoucang.from = news_list.from
                    shoucang.itemType = News_list.getFavItemType(
                        news_list.IsAtlas,
                        news_list.IsBigPic,
                        news_list.IsPic
                    )
                    // The video field is copied only when non-empty, so an empty value keeps the
                    // record's default.
                    if (!TextUtils.isEmpty(news_list.video)) {
                        shoucang.video = news_list.video
                    }
                    ShoucangUtil.addShoucang(
                        context,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        shoucang,
                        Messenger(ShoucangHandler(this, true))
                    )
                }
                // The add or remove above has already been issued; an empty newsID only changes
                // whether the analytics event is sent or a toast is shown instead.
                if (!TextUtils.isEmpty(news_list.newsID)) {
                    val monitorService = SPIInstance.monitor
                    val params = MonitorParams.obtain()
                    params.put("class_id", news_list.ClassID)
                    params.put("news_id", news_list.newsID)
                    monitorService.onEvent("video_list_fav", params)
                } else {
                    MyToast.show(context, "\u65e0\u5185\u5bb9\u6536\u85cf")
                }
            }
        }
    }

    /**
     * Does nothing when videoPackage is null. History is recorded, keyed by router.newsId, only
     * when the item JSON is non-empty, and before playback starts.
     */
    fun playVideo() {
        viewModel?.apply {
            if (videoPackage != null) {
                if (!TextUtils.isEmpty(newsListString)) {
                    historyService?.addHistory(router.newsId, newsListString)
                }
                VideoPlayer.getInstance().play(
                    context,
                    videoPackage,
                    dataBinding!!.playerContainer,
                    dataBinding!!.prepareView,
                    isLiveVideo()
                )
            }
        }
    }

    /**
     * Same as playVideo but passes clickable on to the player.
     */
    fun playVideoWithFlag(clickable: Boolean) {
        viewModel?.apply {
            if (videoPackage != null) {
                if (!TextUtils.isEmpty(newsListString)) {
                    historyService?.addHistory(router.newsId, newsListString)
                }
                VideoPlayer.getInstance().play(
                    context,
                    videoPackage,
                    dataBinding!!.playerContainer,
                    dataBinding!!.prepareView,
                    isLiveVideo(),
                    clickable
                )
            }
        }
    }

    /**
     * Posts a VideoViewPlayEvent with -1 only for rows that have been given a position of 0 or
     * more.
     */
    @Synchronized
    fun postStopPlayEvent() {
        if (positionInRecyclerView >= 0) {
            RxBus.getInstance()
                .post(VideoViewPlayEvent(-1))
        }
    }

    override fun onShoucangClick() {
        toggleShoucang()
    }

    /**
     * Dispatches on the id of the tapped view; each branch reads the bound viewModel with !!, so a
     * tap before the first bind throws.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_share) {
            SPIInstance.share.showSharePopup(
                context, viewModel!!.url,
                viewModel!!.title.toString(), "", "",
                newsId = viewModel!!.news_id, classId = viewModel!!.ClassID,
                onShoucangClick = {
                    toggleShoucang()
                }, getShoucangStatus = {
                    shoucangStatusLiveData
                }
            )
        } else if (v.id == R.id.not_interest) {
            NotInterestUtil.show(v, viewModel)
        } else if (v.id == R.id.channel_ll) {
            // A channel opens only when the hosting activity's class name contains SplashActivity;
            // setDataToView also enables channel_ll only in that case.
            if (context != null && (context as Activity).javaClass.name.contains("SplashActivity")) {
                if (ComposeBaseApplication.isChannelNine) {
                    SPIInstance.news.openChannel(
                        false,
                        viewModel!!.channel_id,
                        viewModel!!.channel_name,
                        "", "", "", null
                    )
                } else {
                    // Unlike the isChannelNine branch, this one passes the parsed item's from
                    // value, which is null when parsing failed.
                    SPIInstance.news.openChannel(
                        false,
                        viewModel!!.channel_id,
                        viewModel!!.channel_name,
                        "", "", "", from = newsList?.from
                    )
                }
            }
        } else if (v.id == R.id.zan_ll) {
            // Items already marked as liked in preferences send nothing; zanNewsId is stored
            // before the request so the reply can be matched to this item.
            viewModel!!.run {
                if (!SharedPreferencesTools.isZanNews(news_id)) {
                    zanNewsId = news_id + ""
                    addZanModel.addZan(news_id)
                }
            }
        } else if (v.id == R.id.video_title) {
            // A title tap on a recommended video whose router type is 4 does nothing.
            if (viewModel!!.isRecommendedVideo) {
                if (viewModel!!.router?.type == 4) {
                    return
                }
            }
            if (ComposeBaseApplication.isChannelNine) {
                viewModel!!.run {
                    if (router != null) {
                        IntentUtil.startByRouter(context, router)
                    } else {
                        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, url)
                    }
                }
            } else {
                // benType 2 opens the collection view instead of following the router or URL.
                if (viewModel!!.benType == 2) {
                    openCollection()
                } else {
                    viewModel!!.run {
                        if (router != null) {
                            IntentUtil.startByRouter(context, router)
                        } else {
                            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, url)
                        }
                    }
                }
            }
        } else if (v.id == R.id.comment_ll) {
            // The comment service may fail to load; then the tap does nothing.
            var commentService = VocServiceLoader.load(ICommentService::class.java)
            commentService?.openComment(
                context,
                viewModel!!.news_id,
                viewModel!!.ClassID,
                VideoViewOnClickClosure3(0)
            )
        } else if (v.id == R.id.iv_share) {
            SPIInstance.share.showSharePopup(
                context, viewModel!!.url,
                viewModel!!.title.toString(), "", "",
                newsId = viewModel!!.news_id, classId = viewModel!!.ClassID,
                onShoucangClick = {
                    toggleShoucang()
                }, getShoucangStatus = {
                    shoucangStatusLiveData
                }
            )
        } else if (v.id == R.id.prepare_view || v.id == R.id.player_container) {
            // In a topic list a tap on the player area navigates like a title tap. Elsewhere it
            // restarts playback inline in this row and announces it with
            // RecommendedVideoViewPlayEvent(0).
            if (fromZhuanTi) {
                if (viewModel!!.isRecommendedVideo) {
                    if (viewModel!!.router?.type == 4) {
                        return
                    }
                }
                if (ComposeBaseApplication.isChannelNine) {
                    viewModel!!.run {
                        if (router != null) {
                            IntentUtil.startByRouter(context, router)
                        } else {
                            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, url)
                        }
                    }
                } else {
                    if (viewModel!!.benType == 2) {
                        openCollection()
                    } else {
                        viewModel!!.run {
                            if (router != null) {
                                IntentUtil.startByRouter(context, router)
                            } else {
                                SPIInstance.umeng.openUrl(
                                    ComposeBaseApplication.instance,
                                    url
                                )
                            }
                        }
                    }
                }
            } else {
                // Releasing first detaches the singleton player from whichever row had it before
                // it is attached to this row's containers.
                VideoPlayer.getInstance().release()
                playVideo()
                RxBus.getInstance().post(RecommendedVideoViewPlayEvent(0))
            }
        } else if (v.id == R.id.not_interest) {
            NotInterestUtil.show(v, viewModel)
        }
    }

    override fun onRootClick(view: View) {}
    /**
     * The player is a singleton, so this stops playback even if another row owns it.
     */
    override fun onDestroy() {
        VideoPlayer.getInstance().release()
    }

    override fun onPause() {
        VideoPlayer.getInstance().pause()
    }

    /**
     * Only updates rows whose item is already liked; it never switches the like back off. The
     * count shown is at least 1, so a stored "0" shows "1", while a non-numeric count is logged
     * and the label is left as it is.
     */
    override fun onResume() {
        if (SharedPreferencesTools.isZanNews(viewModel!!.news_id)) {
            dataBinding!!.ivZan.setImageResource(R.mipmap.ic_xs_zan_on)
            dataBinding!!.zanLl.isEnabled = false
            try {
                if (!TextUtils.isEmpty(viewModel!!.getZanCount())) {
                    var zanCount = viewModel!!.getZanCount().toInt()
                    if (zanCount == 0) {
                        zanCount = 1
                    }
                    dataBinding!!.tvZanCount.text = "" + zanCount
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true when the player container is shown in full on screen.
     */
    fun isPlayerFullyVisible(): Boolean {
        // A hidden player always counts as not visible.
        if (dataBinding!!.playerContainer.visibility == View.GONE) {
            return false
        }
        // getLocalVisibleRect fills the visible part in the view's own coordinates. For example,
        // with a height of 400 and 50 px clipped at the top, top is 50 and the method returns
        // false. Horizontal clipping is not checked.
        val rect = Rect()
        dataBinding!!.playerContainer.getLocalVisibleRect(rect)
        return rect.top == 0 && rect.height() == dataBinding!!.playerContainer.height
    }

    override fun setDataToView(data: VideoViewModel) {
        // The data binding receives the new model first; the code below reads viewModel and
        // expects it to be this same item.
        dataBinding!!.setViewModel(data)
        fromZhuanTi =
            !TextUtils.isEmpty(data.zhuanti_id)

        newsList = GsonUtils.fromJson<News_list>(
            viewModel!!.newsListString,
            News_list::class.java
        )
        // The reset comes before the asynchronous check, so a reused row does not keep showing the
        // previous item's star; only checkShoucangCallBack can switch it back on.
        setShoucangOff()
        newsService.checkShoucang(
            viewModel!!.news_id + "",
            if (TextUtils.isEmpty(viewModel!!.url)) "" else viewModel!!.url,
            if (viewModel!!.title == null) "" else viewModel!!.title.toString(),
            checkShoucangCallBack
        )
        // All wired controls share onClick, which tells them apart by view id.
        dataBinding!!.videoTitle.setOnClickListener(this)
        dataBinding!!.ivShare.setOnClickListener(this)
        dataBinding!!.zanLl.setOnClickListener(this)
        dataBinding!!.commentLl.setOnClickListener(this)
        dataBinding!!.channelLl.setOnClickListener(this)
        dataBinding!!.prepareView.setOnClickListener(this)
        dataBinding!!.notInterest.setOnClickListener(this)
        // Inside SplashActivity the channel label is highlighted and tappable; anywhere else it is
        // greyed, its more arrow is hidden and it is disabled.
        var isSplash = false
        if (context != null && (context as Activity).javaClass.name.contains("SplashActivity")) {
            isSplash = true
            dataBinding!!.tvChannel.setTextColor(Color.parseColor("#E11513"))
            dataBinding!!.channelMore.visibility = View.VISIBLE
            dataBinding!!.channelLl.isEnabled = true
        }
        if (!isSplash) {
            dataBinding!!.tvChannel.setTextColor(Color.parseColor("#9EA4A9"))
            dataBinding!!.channelMore.visibility = View.GONE
            dataBinding!!.channelLl.isEnabled = false
        }

        // Live videos hide the like control; other videos show it, as done and disabled when
        // preferences already hold the like.
        if (viewModel!!.isLiveVideo()) {
            dataBinding!!.zanLl.visibility = View.GONE
            dataBinding!!.prepareView.setLiveStatus(viewModel!!.liveStatus)
        } else {
            if (SharedPreferencesTools.isZanNews(viewModel!!.news_id)) {
                dataBinding!!.ivZan.setImageResource(R.mipmap.ic_xs_zan_on)
                dataBinding!!.zanLl.isEnabled = false
            } else {
                dataBinding!!.zanLl.isEnabled = true
                dataBinding!!.ivZan.setImageResource(R.mipmap.ic_xs_zan_off)
            }
            dataBinding!!.zanLl.visibility = View.VISIBLE
            dataBinding!!.prepareView.setLiveStatus(viewModel!!.liveStatus)
        }
        dataBinding!!.prepareView.setPreData(viewModel!!.videoPackage)
        // The listener is set on the shared player on every bind, so the row bound last replaces
        // the previous listener.
        val videoPlayer = VideoPlayer.getInstance()
        videoPlayer.setListener(VideoViewSetDataToViewClosure(data))
    }

    fun openCollection() {
        VideoColletionUtil.open(viewModel)
    }

    /**
     * A like counts as successful when stateCode or oldStateCode is 1. If the row still shows that
     * news, the label goes up by one: "12" becomes "13", and non-numeric text counts as 0 and
     * becomes "1". The control is then disabled and the like is saved in preferences.
     */
    var addZanModel: VideoZanModel = VideoZanModel(object : IBaseModelListener<VocBaseResponse> {
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            response: VocBaseResponse?,
            vararg pageResult: PagingResult
        ) {
            if (response != null && (response.stateCode == 1 || response.oldStateCode == 1)
                && zanNewsId == viewModel?.news_id + ""
            ) {
                var count = 0
                try {
                    count = Integer.parseInt(dataBinding!!.tvZanCount.text.toString())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                dataBinding!!.tvZanCount.text = "" + (count + 1)
                dataBinding!!.ivZan.setImageResource(R.mipmap.ic_xs_zan_on)
                dataBinding!!.zanLl.isEnabled = false
                viewModel?.run {
                    SharedPreferencesTools.addZanNews(news_id)
                }
            } else if (response != null && (response.stateCode == 1 || response.oldStateCode == 1)) {
                // The view was rebound meanwhile: the like still counts for the news it was sent for.
                SharedPreferencesTools.addZanNews(zanNewsId)
            }
        }

        // A failed like does nothing, so the control stays enabled and can be tapped again.
        override fun onLoadFail(
            model: MvvmBaseModel<*, *>?,
            response: VocBaseResponse?,
            vararg pageResult: PagingResult
        ) {
        }
    })

}
