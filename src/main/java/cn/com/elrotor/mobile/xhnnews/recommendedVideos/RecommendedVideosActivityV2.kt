/*
 * Drives a screen with one news video in a collapsible top player and a scrolling list of
 * recommended videos below it, with pull-to-refresh and load-more. createViewModel reads newsId,
 * classId and from from the intent. onNetworkResponded then fills the list adapter and, the first
 * time only, binds the top VideoViewModel, which starts the shared VideoPlayer in playerContainer.
 * Scroll callbacks, RxBus events and clicks decide which player runs: collapsePlayerContainer
 * hides the top one, and list VideoView rows play themselves. shoucangStatus holds the favorite
 * state. When isChannelNine is set, network observers update it; otherwise ShoucangUtil replies
 * through weakly held Handlers.
 */
package cn.com.elrotor.mobile.xhnnews.recommendedVideos

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBinding
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil

import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoData
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.views.MyRecommendedVideoRecyclerViewAdapter
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener

import java.lang.ref.WeakReference

/**
 * Acts as the click listener for the back buttons, the reopen row and the close button. As the
 * SharePopupViewInterface, it exposes shoucangStatus and toggles the favorite when the popup is
 * dismissed.
 */
class RecommendedVideosActivityV2 : MvvmActivity<ActivityRecommendedVideosBinding, RecommendedVideoViewModel, BaseViewModel>(), View.OnClickListener, SharePopupViewInterface {
    /**
     * Set only by onNetworkResponded from a cached response. bindVideoInfo, likeObserver,
     * toggleFavorite and sendCommentRequest dereference it with !!, so they throw if it is still
     * null.
     */
    var recommendedVideoData: RecommendedVideoData? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Model of the video in the top player. It stays null until bindVideoViewModel receives a
     * VideoViewModel, and the scroll and play logic treat null as meaning no top video.
     */
    private var videoViewModel: VideoViewModel? = null
    /**
     * Filled once, from the header's height after its first global layout; a zero height leaves it
     * open to a later write.
     */
    private var headerHeight = 0
    var adapter: MyRecommendedVideoRecyclerViewAdapter = MyRecommendedVideoRecyclerViewAdapter()
    /**
     * Last completely visible position seen when scrolling went idle. Starting at -1 lets the
     * first idle event through, unless nothing is completely visible, because
     * findLastCompletelyVisibleItemPosition then also returns -1.
     */
    private var lastPosition = -1
    var newsId: String = ""
    var classId: String = ""
    var from = ""
    var shareContent = ""
    /**
     * Cleared on the first onScrolled whose top child is a VideoView, even when no video was
     * started.
     */
    private var firstScrollPending = true //第一次进来自动播放推荐视频，此为辅助标记
    /**
     * Goes through scrollRecyclerTo, so a row already on screen is nudged into place instead of
     * being jumped to.
     */
    fun scrollToPosition(i: Int) {
        val recyclerView = viewDataBinding.recyclerView
        scrollRecyclerTo(recyclerView, i)
    }
    /**
     * 收藏状态变更liveData
     */
    private val shoucangStatus = MutableLiveData<Boolean>(false)
    /**
     * The share popup also gets this same LiveData through its getShoucangStatus lambda.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    /**
     * Handed to the share popup as its contentDetailVMListener, so a favorite action in the popup
     * runs the same toggle as the favorite button.
     */
    private fun refreshFavoriteToggled(activity: RecommendedVideosActivityV2) {
        activity.toggleFavorite()
    }

    private fun refreshFromTips(activity: RecommendedVideosActivityV2) {
        activity.viewModel.refresh()
    }

    /**
     * When the top player is visible, a pull ends at once without reloading data. onHeaderPulling
     * shows the player whenever a pull starts while it is hidden.
     */
    private fun onRefreshListener(activity: RecommendedVideosActivityV2, layout1: RefreshLayout) {
        if (activity.viewDataBinding.playerContainer.visibility == View.VISIBLE) {
            activity.viewDataBinding.refreshLayout.finishRefresh()
        } else {
            activity.viewModel.refresh()
        }
    }

    /**
     * Asks the view model for the next page; the spinner stops in onNetworkResponded.
     */
    private fun loadMoreFromRefresh(activity: RecommendedVideosActivityV2, layout1: RefreshLayout) {
        activity.viewModel.loadNextPage()
    }

    override fun getFragmentTag(): String = "RecommendedVideosActivityV2"

    override fun getLayoutId(): Int = R.layout.activity_recommended_videos

    override fun getNoDataResID(): Int = R.mipmap.tips_no_data

    /**
     * 顶部插入状态栏高度的黑色占位view
     */
    fun needStatusBar(): Boolean {
        // Adds a black view, as tall as the status bar, at index 0 of rootLayout, so it sits above
        // every other child. The method always returns true.
        val view = View(this)
        view.setBackgroundColor(resources.getColor(R.color.black, theme))
        viewDataBinding.rootLayout.addView(view, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getStatusBarHeight(this)))
        return true
    }

    /**
     * Reads the orientation from the activity's current resources rather than from newConfig.
     * Orientations other than landscape and portrait leave the window flags as they were.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //切换横竖版需要修改的地方
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val lp = this.window.attributes
            // The OR adds only the fullscreen bit and keeps every other flag already in the
            // attributes.
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            this.window.attributes = lp
            this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val lp = this.window.attributes
            // ANDing with the inverse clears just the fullscreen bit, the reverse of the landscape
            // branch.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            this.window.attributes = lp
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * VideoPlayer is a shared singleton, so the activity pauses and resumes it with its own
     * lifecycle and releases it in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        VideoPlayer.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.getInstance().resume()
    }

    /**
     * Wires the list, the refresh layout and the click handlers. The like icon's initial state
     * reads newsId, which createViewModel fills from the intent.
     */
    override fun onViewCreated() {
        //初始化rxBus
        bindRxBus()
        viewDataBinding.recyclerView.setHasFixedSize(true)
        // A fresh LinearLayoutManager is attached, and the field below keeps a typed reference to
        // it for the position lookups used by every scroll handler.
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        layoutManager = viewDataBinding.recyclerView.layoutManager as LinearLayoutManager
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // getChildAt(0) is the topmost attached row, so autoplay happens only when the
                // first row on screen is a video.
                if (layoutManager!!.getChildAt(0) != null && layoutManager!!.getChildAt(0) is VideoView) {
                    if (firstScrollPending) {
                        // Autoplay in the list happens only when there is no top video and its
                        // container is GONE, so two players are never started by this path.
                        if (videoViewModel == null && viewDataBinding.playerContainer.visibility == View.GONE) {
                            val viewAt = layoutManager!!.getChildAt(0)
                            (viewAt as VideoView).playVideo()
                        }
                        firstScrollPending = false
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first position may be only partly visible, but the last must be fully
                    // visible, so the row chosen to play is one the user can see whole.
                    val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager!!.findLastCompletelyVisibleItemPosition()
                    // Idle events that leave the same row last and fully visible do nothing, so a
                    // finished scroll does not restart the same video.
                    if (lastVisibleItem == lastPosition) {
                        return
                    } else {
                        lastPosition = lastVisibleItem
                    }
                    // List autoplay is skipped while a bound top player is on screen.
                    if (videoViewModel == null || viewDataBinding.playerContainer.visibility != View.VISIBLE) {
                        // Turns an adapter position into a child index, counting from the first
                        // attached row. For example, first visible 3 and last completely visible 4
                        // give index 1, the second attached child.
                        val index = lastVisibleItem - firstVisibleItem

                        if (layoutManager != null && layoutManager!!.getChildAt(index) != null && layoutManager!!.getChildAt(index) is VideoView) {
                            val viewAt = layoutManager!!.getChildAt(index)
                            (viewAt as VideoView?)?.playVideo()
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //手指滑动屏幕
                    if (videoViewModel != null && viewDataBinding.playerContainer.visibility == View.VISIBLE
                            && !VideoPlayer.getInstance().isPlaying()) {
                        // A drag collapses the top player only when it is visible and not playing,
                        // so a running top video is never hidden by a scroll.
                        collapsePlayerContainer()
                    }
                    // Called on each drag start, so a list video scrolled out of view is stopped.
                    pauseOffscreenVideo()
                }
            }
        })
        viewDataBinding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { layout -> loadMoreFromRefresh(this, layout) })
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        viewDataBinding.refreshLayout.setOnRefreshListener(OnRefreshListener { layout -> onRefreshListener(this, layout) })
        // Only onHeaderPulling acts; every other callback is an empty override the interface
        // requires.
        viewDataBinding.refreshLayout.setOnMultiPurposeListener(object : OnMultiPurposeListener {
            override fun onHeaderReleasing(header: RefreshHeader, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {}
            override fun onHeaderReleased(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {}
            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {}
            override fun onFooterPulling(footer: RefreshFooter, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {}
            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {}
            override fun onFooterReleased(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {}
            override fun onHeaderPulling(header: RefreshHeader, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
                if (viewDataBinding.playerContainer.visibility != View.VISIBLE) {
                    showVideoPlayer()
                }
            }

            override fun onFooterReleasing(footer: RefreshFooter, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {}
            override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {}
            override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {}

            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // 初始化tips
        initTips(viewDataBinding.refreshLayout, { refreshFromTips(this) }, *booleanArrayOf(false))
        viewDataBinding.btnBack.setOnClickListener(this)
        viewDataBinding.btnBackBar.setOnClickListener(this)
        viewDataBinding.btnBackTwo.setOnClickListener(this)

        // The extra is optional and may be null; it is passed to markAsRead as it is.
        val messageTagId = intent.getStringExtra("messageTagId")
        MessageTypeUtil.markAsRead(messageTagId)
        viewDataBinding.videoOpenLayout.setOnClickListener(this)
        viewDataBinding.shareButton.setOnClickListener { v: View -> shareClick(this, v) }
        viewDataBinding.favoriteLayout.setOnClickListener { v: View -> onFavoriteClick(this, v) }
        viewDataBinding.commentButton.setOnClickListener { view: View -> onCommentClick(this, view) }
        // Both like targets call addZan through likeObserver. This one also adds classId to the
        // tracked event.
        viewDataBinding.likeCountText.setOnClickListener { view: View -> onLikeWithClassClick(this, view) }

        viewDataBinding.likeIcon.setOnClickListener { view: View -> onLikeClick(this, view) }
        // The liked icon is set here and by likeObserver; nothing in this class resets it to
        // unliked.
        if (SharedPreferencesTools.isNewsLiked(newsId)) {
            viewDataBinding.likeIcon.setImageResource(R.mipmap.btn_liked)
        }
    }


    /**
     * Missing extras become empty strings, and the same values are stored in the fields used
     * across the activity. The Bundle acts as the SavedStateViewModelFactory's default arguments,
     * and the key newsId gives each news id its own view model instance in this activity's store.
     */
    override fun createViewModel(): RecommendedVideoViewModel {
        val arguments = Bundle()
        newsId = intent.getStringExtra("newsId") ?: ""
        classId = intent.getStringExtra("classId") ?: ""
        from = intent.getStringExtra("from") ?: ""
        arguments.putString("newsId", newsId)
        arguments.putString("classId", classId)
        arguments.putString("from", from)
        return ViewModelProvider(this, SavedStateViewModelFactory(ComposeBaseApplication.instance, this, arguments)).get(newsId, RecommendedVideoViewModel::class.java)
    }

    /**
     * Both spinners stop for every response, but data is applied only when isCache is true. A
     * response with isCache false ends the refresh and load-more without changing the list.
     */
    override fun onNetworkResponded(list: List<BaseViewModel?>?, isCache: Boolean) {
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
        if (isCache) {
            showSuccess()
            if (!list.isNullOrEmpty()) {
                // The first element must be a RecommendedVideoData; any other type throws
                // ClassCastException.
                val baseViewModelList = list[0] as RecommendedVideoData
                recommendedVideoData = baseViewModelList
                shareContent = baseViewModelList.shareText ?: ""
                adapter.setItems(baseViewModelList.items)
                adapter.notifyDataSetChanged()
                // The top video is bound only while videoViewModel is null. Later refreshes
                // replace the list items but leave the top player as it is.
                if (videoViewModel == null && recommendedVideoData!!.baseViewModel != null) {
                    val baseViewModel = recommendedVideoData!!.baseViewModel
                    bindVideoViewModel(baseViewModel!!)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * A BaseViewModel that is not a VideoViewModel is ignored, and the top player stays unbound.
     */
    fun bindVideoViewModel(baseViewModel: BaseViewModel) {
        if (baseViewModel is VideoViewModel) {
            videoViewModel = baseViewModel
            refreshShoucangState()
            bindVideoInfo()
        }
    }

    /**
     * 刷新收藏状态
     */
    private fun refreshShoucangState() {
        // With isChannelNine set, the state comes from the server. Otherwise the local store
        // decides: only an isStore result of 1 counts as stored, and any other value sets the
        // state to false.
        if (ComposeBaseApplication.isChannelNine) {
            loadFavoriteStatus()
        } else {
            // 其余版本使用本地收藏查询
            if (ShoucangUtil.isStore(this, newsId, classId, "0", "") == 1) {
                shoucangStatus.setValue(true)
                viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_shoucang)
            } else {
                shoucangStatus.setValue(false)
                viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_unshoucang)
            }
        }
    }

    /**
     * 点赞成功后的监听
     * 设置点赞view为liked样式
     */
    var likeObserver: MvvmNetworkObserver<VocBaseResponse> = object : MvvmNetworkObserver<VocBaseResponse> {
        override fun onError(throwable: ResponseThrowable?) {
            // The toast appears only for a non-empty message. The wait dialog is dismissed on both
            // the error and the success path.
            if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                MyToast.show(throwable.message)
            }
            dismissCustomDialog()
        }

        override fun onResult(response: VocBaseResponse, isCache: Boolean) {
            val likeCount: Int
            viewDataBinding.likeIcon.setImageResource(R.mipmap.btn_liked)
            if (ComposeBaseApplication.isChannelNine) {
                if (!TextUtils.isEmpty(recommendedVideoData!!.news?.supportNumber)) {
                    likeCount = recommendedVideoData!!.news?.supportNumber!!.toInt() + 1
                    recommendedVideoData!!.news?.supportNumber = "" + likeCount
                } else {
                    likeCount = 1
                }
            } else {
                if (!TextUtils.isEmpty(videoViewModel?.support)) {
                    likeCount = videoViewModel!!.support.toInt() + 1
                    videoViewModel!!.support = "" + likeCount
                } else {
                    likeCount = 1
                }
            }
            viewDataBinding.likeCountText.setText(likeCount.toString())
            dismissCustomDialog()
        }
    }
    private fun shareClick(activity: RecommendedVideosActivityV2, v: View) {
        activity.shareVideo()
    }
    /**
     * Replays the top video in playerContainer. This listener is set only by bindVideoInfo when
     * videoViewModel and its videoPackage are non-null.
     */
    fun onPrepareViewClick(activity: RecommendedVideosActivityV2, v: View) {
        VideoPlayer.getInstance().play(activity, activity.videoViewModel!!.videoPackage, activity.viewDataBinding.playerContainer, activity.viewDataBinding.prepareView)
    }

    private fun onLikeClick(activity: RecommendedVideosActivityV2, view: View) {
        // Nothing is sent once SharedPreferences already marks this newsId as liked. The wait
        // dialog shown here is dismissed by likeObserver.
        if (!SharedPreferencesTools.isNewsLiked(newsId)) {
            activity.showCustomDialog(R.string.please_wait)
            newsService.addZan(newsId, BaseObserver(null, likeObserver))
            val monitor = SPIInstance.monitor
            val params = MonitorParams.create()
            params.addParam("news_id", newsId)
            monitor.trackEvent("news_detail_like", params)
        }
    }

    private fun onFavoriteClick(activity: RecommendedVideosActivityV2, v: View) {
        activity.toggleFavorite()
    }

    /**
     * 点击评论按钮
     */
    private fun onCommentClick(activity: RecommendedVideosActivityV2, view: View) {
        // Opens the comment page with the input open and an empty prefix and reply id, so a new
        // comment is started rather than a reply.
        activity.sendCommentRequest(true, "", "")
    }

    /**
     * 点赞按钮，统计时带上栏目id
     */
    private fun onLikeWithClassClick(activity: RecommendedVideosActivityV2, view: View) {
        if (!SharedPreferencesTools.isNewsLiked(newsId)) {
            activity.showCustomDialog(R.string.please_wait)
            newsService.addZan(newsId, BaseObserver(null, likeObserver))
            val monitor = SPIInstance.monitor
            val params = MonitorParams.create()
            params.addParam("news_id", newsId)
            params.addParam("class_id", classId)
            monitor.trackEvent("news_detail_like", params)
        }
    }
    /**
     * 分享文章
     */
    private fun shareVideo() {
        // Without a bound top video, sharing only shows a toast. With one, the popup gets the
        // video's url, title and pic plus shareContent, and uses the two lambdas to read and
        // toggle the favorite state.
        if (videoViewModel != null) {
            SPIInstance.share.showSharePopup(this, videoViewModel!!.url, videoViewModel!!.title.toString(), shareContent, videoViewModel!!.pic,
                    pengpaiDetailId = newsId, contId = classId, contentDetailVMListener = { refreshFavoriteToggled(this) },
                    getShoucangStatus = { shoucangStatus })
        } else {
            MyToast.show("无数据分享")
        }
    }

    /**
     * Closing the share popup toggles the favorite each time it runs.
     */
    override fun dismissPopup() {
        toggleFavorite()
    }

    /**
     * Acts only in portrait. When the top player is hidden, it finds the finished item by identity
     * and scrolls to it. For example, a playedPosition of 5 yields the item at 5, and the loop
     * returns the first index holding that same instance, normally 5. If no match is found, -1 is
     * passed on. When the top player is visible, it collapses and a fully visible list video
     * starts instead.
     */
    @Subscribe
    fun onVideoPlayFinished(event: VideoViewPlayFinishedEvent) {
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (viewDataBinding.playerContainer.visibility != View.VISIBLE) {// 顶部播放器已收起，滚动到播放完成的条目
                val finishPlayViewModel = adapter.getItem(event.playedPosition)
                var finishedPlayViewModelPosition = -1
                val count = adapter.itemCount
                for (n in 0 until count) {
                    val baseViewModel = adapter.getItem(n)
                    if (finishPlayViewModel === baseViewModel) {
                        finishedPlayViewModelPosition = n
                        break
                    }
                }
                scrollToPosition(finishedPlayViewModelPosition)
            } else {// 收起顶部播放器，播放列表中可见的视频
                collapsePlayerContainer()
                playVisibleVideo()
            }
        }
    }

    /**
     * Any play started in the recommended list collapses the top player, so only one player stays
     * in view.
     */
    @Subscribe
    fun onRecommendedPlayEvent(event: RecommendedVideoViewPlayEvent?) {
        collapsePlayerContainer()
    }

    /**
     * 登录成功后加载收藏状态
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // After login the status is always reloaded from the server, whether or not isChannelNine
        // is set.
        if (event.loggedIn) {
            loadFavoriteStatus()
        }
    }

    @Subscribe
    fun onVideoPlayEvent(event: VideoViewPlayEvent) {
        // Stores the adapter position of the row that started playing; pauseOffscreenVideo
        // compares it with the visible range.
        playingPosition = event.position
    }

    /**
     * -1 means no list video has reported playing yet.
     */
    var playingPosition = -1
    /**
     * 查询用户是否已收藏此文档
     */
    private fun loadFavoriteStatus() {
        if (videoViewModel != null) {
            newsService.isFavorited(newsId, videoViewModel!!.url, videoViewModel!!.title.toString(), object : MvvmNetworkObserver<VocBaseResponse> {
                override fun onResult(response: VocBaseResponse, isCache: Boolean) {
                    if (response != null && response.stateCode == 1) {
                        val baseBean = response as XhnFavBaseBean?
                        if (baseBean?.data != null && baseBean.data?.status != null && baseBean.data?.status == 1) {
                            shoucangStatus.setValue(true)
                            viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_shoucang)
                            return
                        }
                        shoucangStatus.setValue(false)
                        viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_unshoucang)
                    }
                }

                override fun onError(throwable: ResponseThrowable?) {
                    if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                        MyToast.show(throwable.message)
                    }
                }
            })
        }
    }

    private val newsDetailModel: NewsDetailModel = NewsDetailModel()
    /**
     * VocServiceLoader resolves these interfaces when the activity is constructed, so they are
     * ready before any click handler runs.
     */
    private val newsService: INewsService = VocServiceLoader.load(INewsService::class.java)
    private val loginService: ILoginService = VocServiceLoader.load(ILoginService::class.java)

    /**
     * 收藏按钮状态切换
     * x9使用接口收藏，其余版本使用本地收藏及handler回调
     */
    private fun toggleFavorite() {
        // With isChannelNine set, both directions need a login; without one, the user is sent to
        // the login screen and the state stays as it was. Otherwise the local store is changed,
        // and the reply comes later through a Messenger to a handler. Both ways dereference
        // videoViewModel with !!.
        if (shoucangStatus.value!!) {
            //删除收藏夹  x9 或者其余版本
            if (ComposeBaseApplication.isChannelNine) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.gotoLogin(this)
                } else {
                    newsService.cancelFavorite(newsId, videoViewModel!!.url, videoViewModel!!.title.toString(), object : MvvmNetworkObserver<VocBaseResponse> {
                        override fun onResult(value: VocBaseResponse, isCache: Boolean) {
                            shoucangStatus.setValue(false)
                            viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_unshoucang)
                            FavoriteEventPoster.post(RxBus.getDefault())
                            MyToast.show(value.message)
                        }

                        override fun onError(throwable: ResponseThrowable?) {
                            MyToast.show(throwable!!.message)
                        }
                    })
                }
            } else {
                ShoucangUtil.del_shoucang(this, newsId, classId, "0", videoViewModel!!.url, Messenger(DelShoucangHandler(this)))
            }
        } else {
            // 添加收藏夹 x9 或者其余版本
            if (ComposeBaseApplication.isChannelNine) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.gotoLogin(this)
                } else {
                    newsService.addFavorite(newsId, videoViewModel!!.url, videoViewModel!!.title.toString(), object : MvvmNetworkObserver<VocBaseResponse> {
                        override fun onResult(value: VocBaseResponse, isCache: Boolean) {
                            // postValue delivers the new value on the main thread later, unlike
                            // the setValue used in the cancel path.
                            shoucangStatus.postValue(true)
                            FavoriteEventPoster.post(RxBus.getDefault())
                            viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_shoucang)
                            MyToast.show(value.message)
                        }

                        override fun onError(throwable: ResponseThrowable?) {
                            MyToast.show(throwable!!.message)
                        }
                    })
                }
            } else {
                // Builds the local favorite row from the top video's fields. The video JSON is
                // taken from news.video through Moshi and set only when it is non-empty.
                val shoucang = Shoucang()
                shoucang.newsID = newsId
                shoucang.ClassID = classId
                shoucang.zt = 0
                shoucang.ClassCn = videoViewModel!!.channel_name
                shoucang.flag = 0
                shoucang.IsAtlas = videoViewModel!!.IsAtlas
                shoucang.IsPic = 0
                shoucang.pic = videoViewModel!!.pic
                shoucang.PublishTime = videoViewModel!!.publish_time
                shoucang.title = videoViewModel!!.title.toString()
                shoucang.Url = videoViewModel!!.url
                shoucang.from = 0
                shoucang.itemType = News_list.getFavItemType(videoViewModel!!.IsAtlas, 0, 0)
                val video = recommendedVideoData!!.news?.video?.let { MoshiUtils.toJson(it) }
                if (!TextUtils.isEmpty(video)) {
                    shoucang.video = video
                }
                shoucang.livePackage = videoViewModel!!.livePackage
                // The stored user token goes along with the row. AddShoucangHandler updates the
                // state when the store replies.
                ShoucangUtil.add_shoucang(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, Messenger(AddShoucangHandler(this)))
            }
        }
        // Tracking runs after every branch above, including the login redirect and before any
        // async reply, as long as the video has a news_id.
        if (videoViewModel != null && !TextUtils.isEmpty(videoViewModel!!.news_id)) {
            val monitor = SPIInstance.monitor
            val params = MonitorParams.create()
            params.addParam("class_id", videoViewModel!!.ClassID)
            params.addParam("news_id", videoViewModel!!.news_id)
            monitor.trackEvent("news_detail_fav", params)
        }
    }

    private fun postRxBusEvent() {
        FavoriteEventPoster.post(RxBus.getDefault())
    }

    /**
     * 添加收藏handler
     */
    class AddShoucangHandler(activity: RecommendedVideosActivityV2?) : Handler() {
        var activityRef: WeakReference<RecommendedVideosActivityV2?>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                // arg1 of 1 marks the row as added, updates the icon and posts the favorite event.
                // -99 and -1 show the text in obj only. Every other value is ignored.
                when (msg.arg1) {
                    1 -> {
                        activityRef.get()!!.shoucangStatus.setValue(true)
                        activityRef.get()!!.viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_shoucang)
                        MyToast.show(msg.obj as String)
                        activityRef.get()!!.postRxBusEvent()
                    }
                    -99, -1 -> MyToast.show(msg.obj as String)

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 删除收藏handler
     */
    class DelShoucangHandler(activity: RecommendedVideosActivityV2?) : Handler() {
        var activityRef: WeakReference<RecommendedVideosActivityV2?>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                when (msg.arg1) {
                    1 -> {
                        activityRef.get()!!.shoucangStatus.setValue(false)
                        activityRef.get()!!.viewDataBinding.favoriteIcon.setImageResource(R.mipmap.ic_video_unshoucang)
                        MyToast.show(msg.obj as String)
                        activityRef.get()!!.postRxBusEvent()
                    }
                    -99, -1 -> MyToast.show(msg.obj as String)

                    else -> {
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player so it no longer holds this activity's container views.
        VideoPlayer.getInstance().release()
    }

    /**
     * 绑定视频相关信息基础数据
     */
    fun bindVideoInfo() {
        viewDataBinding.titleText.text = videoViewModel!!.title
        // The description starts hidden and holds the title. It takes the details text only when
        // that text is non-empty.
        viewDataBinding.videoDescription.visibility = View.GONE
        viewDataBinding.videoDescription.text = videoViewModel!!.title
        if (!TextUtils.isEmpty(videoViewModel!!.ClassIcon)) {
            Glide.with(mContext).load(videoViewModel!!.ClassIcon).into(viewDataBinding.classIcon)
        } else {
            viewDataBinding.classIcon.visibility = View.GONE
        }
        //x9获取正确栏目
        viewDataBinding.classNameText.text = if (ComposeBaseApplication.isChannelNine) {recommendedVideoData!!.news?.className} else {videoViewModel!!.channel_name}
        // The publish time is formatted through DateUtil.formatDateTimeWithDay.
        viewDataBinding.publishTimeText.text = DateUtil.formatDateTimeWithDay(videoViewModel!!.publish_time)
        //描述字段
        val details : String? = if (ComposeBaseApplication.isChannelNine) {recommendedVideoData!!.news?.description} else {videoViewModel!!.absContent}
        if (!TextUtils.isEmpty(details)) {
            viewDataBinding.videoDescription.text = details
        }
        // Empty counts are shown as blank text rather than zero.
        viewDataBinding.likeCountText.text = if (TextUtils.isEmpty(videoViewModel!!.support)) "" else videoViewModel!!.support
        viewDataBinding.commentCountText.text = if (TextUtils.isEmpty(videoViewModel!!.replynumber)) "" else videoViewModel!!.replynumber
        //布局完成后记录头部高度
        viewDataBinding.headerLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback, so the height is read only
                // once per bindVideoInfo call.
                viewDataBinding.headerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (headerHeight == 0) {
                    headerHeight = viewDataBinding.headerLayout.height
                }
            }
        })
        if (videoViewModel != null && videoViewModel!!.videoPackage != null) {
            val prepareView = viewDataBinding.prepareView
            prepareView.setOnClickListener { v: View -> onPrepareViewClick(this, v) }
            prepareView.setPreData(videoViewModel!!.videoPackage)
            VideoPlayer.getInstance().play(this, videoViewModel!!.videoPackage, viewDataBinding.playerContainer, viewDataBinding.prepareView)
        }
    }

    /**
     * Both branches make the same call. It runs only when news is non-null, and it passes 1 when
     * commentNumber is non-empty and 0 otherwise.
     */
    fun sendCommentRequest(isComment: Boolean, contentPrefix: String, comment_id: String) {
        if (ComposeBaseApplication.isChannelNine) {
            if (recommendedVideoData!!.news != null) {
                // The comment page (CommonService): title, news id, url, type, 湘问/问政 flags, zt, open the input, is_reply,
                // then the reply's id and user, did, 问政 id, isNews, uid and subtype.
                SPIInstance.common.startCommentActivity(
                    this, recommendedVideoData!!.news?.title ?: "", recommendedVideoData!!.news?.tid.toString(), recommendedVideoData!!.news?.url.toString(),
                    "", false, false, 0, isComment, if (!TextUtils.isEmpty(recommendedVideoData!!.news?.commentNumber)) 1 else 0, comment_id, contentPrefix, "", "", "", "", classId
                )
            }
        } else {
            if (recommendedVideoData!!.news != null) {
                SPIInstance.common.startCommentActivity(
                    this, recommendedVideoData!!.news?.title ?: "", recommendedVideoData!!.news?.tid.toString(), recommendedVideoData!!.news?.url.toString(),
                    "", false, false, 0, isComment, if (!TextUtils.isEmpty(recommendedVideoData!!.news?.commentNumber)) 1 else 0, comment_id, contentPrefix, "", "", "", "", classId
                )
            }
        }
    }

    /**
     * Expands the container to video_height, resumes the shared player, hides the reopen row and
     * the title bar, then rebinds the header when a top video is bound.
     */
    fun showVideoPlayer() {
        ViewVisibleGoneAnimation.visible(viewDataBinding.playerContainer, this.resources.getDimensionPixelSize(R.dimen.video_height))
        VideoPlayer.getInstance().resume()
        viewDataBinding.videoOpenLayout.visibility = View.GONE
        ViewVisibleGoneAnimation.gone(viewDataBinding.titleBar)
        if (videoViewModel != null) {
            bindVideoInfo()
        }
    }

    override fun onClick(v: View?) {
        // v!! throws for a null view. Ids not listed fall into the empty else branch.
        when (v!!.id) {
            R.id.ll_video_open -> {
                showVideoPlayer()
                if (videoViewModel != null) {
                    bindVideoInfo()
                }
            }
            R.id.btnBack, R.id.btn_back, R.id.btn_back_two -> {
                // Calls the superclass's back handling directly, the same as the onBackPressed
                // override, which adds nothing.
                super.onBackPressed()
            }
            R.id.btn_close_up -> {
                // The same tag is set again inside collapsePlayerContainer.
                viewDataBinding.playerContainer.tag = true
                collapsePlayerContainer()
                VideoPlayer.getInstance().pause()
            }
            else -> {
            }
        }
    }

    /**
     * Collapses the top player: shows the reopen row and the title bar at action_bar_height.
     */
    fun collapsePlayerContainer() {
        viewDataBinding.playerContainer.tag = true
        ViewVisibleGoneAnimation.gone(viewDataBinding.playerContainer)
        viewDataBinding.videoLayout.tag = true
        viewDataBinding.videoOpenLayout.visibility = View.VISIBLE
        ViewVisibleGoneAnimation.visible(viewDataBinding.titleBar, this.resources.getDimensionPixelSize(R.dimen.action_bar_height))
    }

    /**
     * Uses the same index rule as the idle-scroll handler: last completely visible minus first
     * visible, counted among the attached children.
     */
    fun playVisibleVideo() {
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        // The value returned by findLastVisibleItemPosition is discarded here. The index is again last minus first, as in
        // the idle-scroll handler.
        layoutManager!!.findLastVisibleItemPosition()
        val lastVisibleItem = layoutManager!!.findLastCompletelyVisibleItemPosition()
        val index = lastVisibleItem - firstVisibleItem
        if (layoutManager != null && layoutManager!!.getChildAt(index) != null && layoutManager!!.getChildAt(index) is VideoView) {
            val viewAt = layoutManager!!.getChildAt(index)
            (viewAt as VideoView?)?.playVideo()
        }
    }

    /**
     * Rows before or after the attached range are reached with smoothScrollToPosition. A row
     * already attached is scrolled by its top offset less the x60 dimension, leaving that gap
     * above it. For example, with rows 4 to 8 attached, position 6 gives movePosition 2, and the
     * list scrolls by child 2's top minus x60.
     */
    fun scrollRecyclerTo(rv: RecyclerView, position: Int) {
        //显示的第一个view的position
        val firstItem = rv.getChildLayoutPosition(rv.getChildAt(0))
        //显示的最后一个view的position
        val lastItem = rv.getChildLayoutPosition(rv.getChildAt(rv.childCount - 1))

        if (position < firstItem) {
            //如果指定position在显示的第一个view的position前面，直接使用smoothScrollToPosition
            rv.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            //如果指定position在已显示的view范围内，那么就获取对应的view，并且使用smoothScrollBy来移动，以免没有必要的滚动
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < rv.childCount) {
                val top = rv.getChildAt(movePosition).top - this.resources.getDimension(R.dimen.x60).toInt()
                rv.smoothScrollBy(0, top)
            }
        } else {
            //没有在显示范围内，直接使用smoothScrollToPosition移动
            rv.smoothScrollToPosition(position)
        }
    }

    @Synchronized
    fun pauseOffscreenVideo() {
        if (layoutManager != null) {
            // findViewByPosition is given the adapter position playingPosition. It returns null
            // when that row is not attached, and the stop is then skipped.
            if (playingPosition > layoutManager!!.findLastVisibleItemPosition() || playingPosition < layoutManager!!.findFirstVisibleItemPosition()) {
                val recyclerView = viewDataBinding.recyclerView
                val layoutManager = recyclerView.layoutManager
                val view = layoutManager!!.findViewByPosition(playingPosition) as? VideoView
                view?.releasePlayer()
            }
        }
    }
}
