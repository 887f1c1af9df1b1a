/*
 * Hosts a full-screen, swipe-paged video player. Launch parameters arrive as JSON in the
 * "benVideoParams" intent extra, become a list of VideoViewModel items, and feed a ViewPager whose
 * BenTiktok2Adapter pages each hold one video. Page changes drive playback through the shared
 * BenVideoPlayer singleton and steer PreloadManager by swipe direction. Reaching the last page
 * asks a paging model, chosen by isChannelNine and the params' origin flags, for more items;
 * results arrive in onLoadFinish/onLoadFail or the two listener fields, which append to videoList
 * and share the loading and noMoreData flags that gate the next request. RxBus events pause or
 * resume playback and start poster generation, and the companion object exposes private state and
 * steps to callers.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.view.drawToBitmap
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayStateEvent
import cn.com.elrotor.mobile.common.rxbusevent.BenKeTmpEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPlayStatusEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.videoplayer.util.cache.PreloadManager
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.home.BenKeHomeModel
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list.BenKePersonalListModel
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenVideoDetailBinding
import cn.com.elrotor.mobile.xhnmedia.live.api.BenRmtApiInterface
import cn.com.elrotor.mobile.xhnmedia.videoplay.BenVideoPlayer
import cn.com.elrotor.mobile.xhnmedia.videoplay.VideoPlayerViewModel
import cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics.VideoStatisticsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoData
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoModelForXhnRmt
import com.evnedor.wxhn.newslist.willremove.newslistwithbanner.NewsListWithBannerModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 本视频详情页,适合其他频道播新闻列表过来的视频
 */
class BenVideoDetailActivity : BaseSlideBackActivity(), IBaseModelListener<List<BaseViewModel>> {
    /**
     * Parsed from videoDetailParams.page in initConfig with Integer.parseInt, which throws if that
     * string is not numeric.
     */
    private var page: Int = 0
    /**
     * True while a non-channel-nine next-page request is outstanding; set in callLoadMore and
     * cleared by every finish and fail callback, so a request that never reports back blocks later
     * loads.
     */
    private var loading: Boolean = false
    /**
     * Set once a load returns an empty list or fewer than 10 items; with loading it makes
     * callLoadMore return early, and only setNoMoreData clears it again.
     */
    private var noMoreData: Boolean = false
    /**
     * Assigned in initConfig; its videoList is rewritten there to hold parsed VideoViewModel
     * objects, which the cast when creating BenKePersonalListModel relies on.
     */
    private lateinit var videoDetailParams: BenVideoDetailParams
    private lateinit var mTiktok2Adapter: BenTiktok2Adapter
    private lateinit var mPreloadManager: PreloadManager
    /**
     * At most one of these three models is assigned in initConfig, picked by the origin flags; any
     * later use must check the same flags, since reading an unassigned lateinit property throws.
     */
    private lateinit var newsListModel: NewsListWithBannerModel//加载更多模块
    private lateinit var benKePersonalListModel: BenKePersonalListModel//本刻-个人主页加载更多模块
    private lateinit var benKeHomeModel: BenKeHomeModel//本刻-首页加载更多模块
    /**
     * Created only in channel-nine mode; callLoadMore drives it, and onLoadFinish/onLoadFail
     * refresh it.
     */
    private  var videoPlayerViewModel: VideoPlayerViewModel?=null
    /**
     * Created only in channel-nine mode; its result supplies the opening video through
     * onLoadFinish.
     */
    private  var recommendedVideoModel: RecommendedVideoModelForXhnRmt?=null
    private lateinit var viewBinding: ActivityBenVideoDetailBinding
    /**
     * Index of the page now playing, or -1 before anything has played; startPlay changes it only
     * when the matching page view is found.
     */
    private var currentPosition = -1
    /**
     * The adapter is built over this list; listeners append to it and then call
     * notifyDataSetChanged to show new pages.
     */
    private var videoList = ArrayList<VideoViewModel>()// 当前分页加载所有数据
    /**
     * Id the page was opened for; used to drop that item from loaded pages and to match
     * SharePosterEvent.
     */
    private var videoId: String = ""
    /**
     * Sets up the pager from whatever initConfig produced synchronously; in the remote-fetch
     * branch videoList is still empty here, so restore and refresh are skipped and that branch
     * rebuilds the pager when the response lands.
     */
    private fun initView() {
        initConfig()
        viewBinding.btnBack.setOnClickListener { handleBackClick(this, it) }
        setupViewPager()

        //视频恢复指定的位置
        if (videoList.isNotEmpty()) {
            // Jumps to the caller's page; index is a string, so a non-numeric value throws here.
            viewBinding.viewPager.setCurrentItem(Integer.parseInt(videoDetailParams.index))
            // Posted so startPlay runs after the pager has attached its child pages, because
            // startPlay only searches attached children.
            viewBinding.viewPager.post { restorePlayIndex(this) }
        }
        // Channel-nine mode refreshes the recommendation model even though videoList is empty,
        // since its result supplies the first video.
        if (!ComposeBaseApplication.isChannelNine) {
            //加载更多
            if (videoList.isNotEmpty()) {
                // Refresh is routed by the origin flags; when none of the three is set, no refresh
                // starts.
                if (videoDetailParams.isFromPersonal) {//本刻--个人主页
                    benKePersonalListModel.refresh()
                } else if (videoDetailParams.isFromeBenKeHome) {//本刻--首页
                    benKeHomeModel.refresh()
                } else if (videoDetailParams.isFromNewsList) {//新闻列表
                    newsListModel.refresh()
                }
            }
        } else {
            recommendedVideoModel?.refresh()
        }

    }

    /**
     * Must run before anything else in initView: it parses the params and creates the models that
     * setupViewPager, callLoadMore and the callbacks read. When neither channel-nine mode nor the
     * isBenShiPin resource applies, only the params, page and videoId are set.
     */
    private fun initConfig() {
        mPreloadManager = PreloadManager.getInstance(mContext)
        videoDetailParams = GsonUtils.fromJson(
            intent.getStringExtra("benVideoParams"),
            BenVideoDetailParams::class.java
        )
        page = Integer.parseInt(videoDetailParams.page)
        videoId = videoDetailParams.videoId
        if (ComposeBaseApplication.isChannelNine) {//兴宁传媒台
            recommendedVideoModel =
                RecommendedVideoModelForXhnRmt(this, videoId, videoDetailParams.classId)
                // This view model reports to videoPlayerListener, not to the activity's own
                // onLoadFinish.
                videoPlayerViewModel = VideoPlayerViewModel(videoPlayerListener)
        } else if (resources.getBoolean(R.bool.isBenShiPin)) {
            // No list was passed in, so the single video is fetched by id in a background
            // coroutine and turned into a one-item list.
            if (videoDetailParams.videoList.isEmpty()) {//进来取到列表数据，本地缓存没有，就请求视频数据
                GlobalScope.launch {
                    val response = XhnRmtApi.getRmtApi(BenRmtApiInterface::class.java).getVideoDetail(
                        videoDetailParams.videoId,
                        ComposeBaseApplication.instance!!.appId,
                        videoDetailParams.classId
                    )
                    // Switches to the main thread before touching the lists and the pager; a
                    // non-Success response, a null news field or a null parse result ends without
                    // changes.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (response is NetworkResponse.Success) {
                            if (response.body.data.news == null) return@launch
                            val newsModel =
                                GsonUtils.fromJson(response.body.data.news, VideoViewModel::class.java)
                                    ?: return@launch
                            val list = ArrayList<VideoViewModel>().apply { this.add(newsModel) }
                            videoDetailParams.videoList.clear()
                            videoDetailParams.videoList.addAll(list)
                            videoList.addAll(list)
                            // The adapter is rebuilt because the pager was set up empty in
                            // initView; the post lets the page attach, and with currentPosition
                            // still -1 restoreCurrentPlay plays page 0.
                            setupViewPager()
                            viewBinding.viewPager.post { restoreCurrentPlay(this@BenVideoDetailActivity) }
                        }
                    }
                }
            } else {//请求列表数据，参数来自调用方的赋值
                // Each entry carries its item as JSON in newsListString; entries for which
                // fromJson returns null are dropped, so indexes can shift against the caller's
                // list.
                val list = ArrayList<VideoViewModel>()
                videoDetailParams.videoList.forEach {
                    GsonUtils.fromJson(it.newsListString, VideoViewModel::class.java)?.apply {
                        list.add(this)
                    }
                }

                // Replacing the params' list with the parsed objects keeps getParams callers and
                // the cast below in step with videoList.
                videoDetailParams.videoList.clear()
                videoDetailParams.videoList.addAll(list)
                videoList.addAll(list)
                // 本刻-个人主页判断需要传入参数
                if (videoDetailParams.isFromPersonal) {//本刻--个人主页
                    // Uses the account id of the first parsed video; an empty parsed list makes
                    // this index throw.
                    benKePersonalListModel = BenKePersonalListModel(
                        this,
                        (videoDetailParams.videoList[0] as VideoViewModel).media.account_id,
                        3
                    )
                } else if (videoDetailParams.isFromeBenKeHome) {//本刻--首页
                    benKeHomeModel = BenKeHomeModel(this)
                } else {
                    // Any origin other than the two BenKe flags gets a news-list model for the
                    // class id.
                    newsListModel = NewsListWithBannerModel(this, "", videoDetailParams.classId, "0", false)
                }
            }
        }
    }

    /**
     * Builds a fresh adapter over videoList and installs a new page-change listener, replacing any
     * previous one; runs from initView and again after the remote fetch.
     */
    private fun setupViewPager() {
        mTiktok2Adapter = BenTiktok2Adapter(videoList, videoDetailParams.isFromNewsList)

        viewBinding.viewPager?.apply {
            // Keeps up to 4 pages on each side attached, which also bounds which positions
            // startPlay can find among the pager's children.
            offscreenPageLimit = 4
            adapter = mTiktok2Adapter
            overScrollMode = View.OVER_SCROLL_NEVER
            setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Direction state lives in this listener object, so it starts over whenever
                // setupViewPager installs a new one.
                private var pageBeforeDrag = 0
                var dragBackward = false
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        //开始拖动时记录起始的位置，方便判断是向前滑还是向后滑
                        pageBeforeDrag = viewBinding.viewPager.currentItem
                    }
                    // Preloading resumes only when the pager goes idle and is paused during drag
                    // or settle; currentPosition and dragBackward tell the manager which
                    // neighbours to work on.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        //当页面滑动到 position 这一页时，position-1 位置的缓存需要取消，position+1 的位置需要缓存
                        mPreloadManager.resumePreload(currentPosition, dragBackward)
                    } else {
                        mPreloadManager.pausePreload(currentPosition, dragBackward)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // position is the leftmost visible page: dragging back from page 5 reports 4,
                    // so dragBackward becomes true; dragging forward reports 5 until page 6 is
                    // reached, which sets it false. While position equals the start page the old
                    // value is kept.
                    if (position != pageBeforeDrag) {
                        dragBackward = position < pageBeforeDrag
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Selecting the page already playing changes nothing and does not trigger
                    // paging.
                    if (position == currentPosition) return
                    startPlay(position)

                    // 加载更多
                    if (position == videoList.size - 1) {
                        val brpIds = buildString {
                            if (position > 1) append(videoList[position - 1].news_id).append(",")
                            append(videoList[position].news_id)
                        }
                        callLoadMore(brpIds)
                    }
                }
            })
        }
    }

    /**
     * Channel-nine mode hands the ids to the player view model's search and then loads its next
     * page, without the loading/noMoreData check; other modes skip isSingle pages and any call
     * while a load runs or after the last page.
     */
    fun callLoadMore(str: String) {
        if (ComposeBaseApplication.isChannelNine) {
            videoPlayerViewModel?.apply {
                search(str)
                loadNextPage()
            }
        } else if (!videoDetailParams.isSingle) {//列表请求
            if (loading || noMoreData) return
            // Set before the request so reselecting the last page cannot start a second load;
            // every callback path clears it.
            loading = true
            if (videoDetailParams.isFromPersonal) {//本刻--个人主页
                benKePersonalListModel.loadNextPage()
            } else if (videoDetailParams.isFromeBenKeHome) {//本刻--首页
                benKeHomeModel.loadNextPage()
            } else newsListModel.loadNextPage()
        }
    }

    /**
     * Replaces the news-list model for the same class id; the new instance is not refreshed here.
     */
    fun reloadNewsListModel() {
        newsListModel = NewsListWithBannerModel(this, "", videoDetailParams.classId, "0")
    }

    /**
     * Receives pages from the channel-nine player view model; only VideoViewModel items are
     * appended, other types are skipped.
     */
    private val videoPlayerListener: IBaseModelListener<List<BaseViewModel>> =
        object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                list: List<BaseViewModel>?,
                vararg pageResult: PagingResult
            ) {
                if (list != null) {
                    if (list.isNotEmpty()) {
                        list.forEach {
                            if (it is VideoViewModel) videoList.add(it)
                        }
                        mTiktok2Adapter.notifyDataSetChanged()

                        // Re-selects the playing page after the data change so the pager stays on
                        // the current video.
                        viewBinding.viewPager.setCurrentItem(currentPosition)
                        // A page shorter than 10 items counts as the last one: 7 items appends all
                        // 7 and sets noMoreData.
                        if (list.size < 10) {
                            noMoreData = true
                        }
                    } else {
                        noMoreData = true
                    }
                }
                // Cleared whether or not a list arrived, including a null list.
                loading = false
            }

            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                response: VocBaseResponse?,
                vararg pageResult: PagingResult
            ) {
                loading = false
            }
        }
    /**
     * Applies the same append and end-of-data rules as videoPlayerListener, but does not re-select
     * the current page.
     */
    var newsListListener: IBaseModelListener<List<BaseViewModel>> =
        object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                list: List<BaseViewModel>?,
                vararg pageResult: PagingResult
            ) {
                if (list != null) {
                    if (list.isNotEmpty()) {
                        list.forEach {
                            if (it is VideoViewModel) {
                                videoList.add(it)
                            }
                        }
                        mTiktok2Adapter.notifyDataSetChanged()

                        if (list.size < 10) {
                            noMoreData = true
                        }
                    } else noMoreData = true
                }
                loading = false
            }

            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                response: VocBaseResponse?,
                vararg pageResult: PagingResult
            ) {
                loading = false
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBenVideoDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ImmersedStatusbarUtils.initAfterSetContentView(this, false)
        //设置导航栏背景色为黑色
        window!!.navigationBarColor = Color.BLACK
        bindRxBus()
        initView()
    }

    /**
     * Pauses the shared player; onResume does not restart it, so playback continues only through a
     * later startPlay or a witness event.
     */
    override fun onPause() {
        super.onPause()
        BenVideoPlayer.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The event is posted after super.onBackPressed, so it goes out while the activity is
     * finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        RxBus.getDefault().post(BenKeTmpEvent(0))
    }

    /**
     * Releases the shared player singleton and unregisters the RxBus handlers bound in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        BenVideoPlayer.getInstance().release()
        unBindRxBus()
    }

    /**
     * 播放指定位置的视频
     */
    private fun startPlay(position: Int) {
        // Searches only attached child views, each tagged with its adapter ViewHolder; if the
        // target page is not attached, nothing plays and currentPosition keeps its old value,
        // which is why callers post this after layout.
        val count = viewBinding.viewPager.childCount
        // Same-position calls are ignored, so onWitnessPlayStatusEvent clears currentPosition
        // first to force a restart.
        if (currentPosition == position) {
            return
        }
        for (i in 0 until count) {
            val itemView = viewBinding.viewPager.getChildAt(i)
            val viewHolder = itemView.tag as BenTiktok2Adapter.ViewHolder
            if (viewHolder.position != position) {
                continue
            }
            // At the end of a video the listener moves the pager on (or replays, when looping).
            BenVideoPlayer.getInstance().startVideo(viewHolder, videoList[position], BenVideoPlayStateListener(viewHolder, this))
            // Set only after playback starts, so it names a page that was actually found.
            currentPosition = position
            break
        }
    }

    /**
     * 语音播放打断视频
     */
    @Subscribe
    fun onAudioPlayStateEvent(event: AudioPlayStateEvent) {
        // Pauses video only when the audio player reports it is playing; a null audio player
        // counts as not playing.
        if (SPIInstance.audioPlayer?.isPlayingAudio() == true) BenVideoPlayer.getInstance()
            .pause()
    }

    @Subscribe
    open fun handleMessageFromRxbus(sharePosterEvent: SharePosterEvent?) {
        // Refuses in landscape, ignores events for other video ids, shows a wait dialog, builds
        // the long-picture view on a new thread, then finishes on the main thread with that view,
        // or with null on error.
        sharePosterEvent?.let {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                MyToast.show("生成海报请先退出全屏")
                return
            }
            if (it.videoId != videoId) return
            showCustomDialog(R.string.please_wait)
            // Observable.create routes an exception thrown while building the view to the error
            // consumer, which reports failure via onPosterBitmapReady(null).
            Observable.create<View> { emitter ->
                emitLongPic(this, emitter)
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<View> { view ->
                    onPosterBitmapReady(this, view)
                }, Consumer<Throwable> {
                    onPosterBitmapReady(this, null)
                })
        }
    }

    /**
     * 大小窗口播放问政视频，停止本块视频的播放
     */
    @Subscribe
    fun onWitnessPlayStatusEvent(event: WitnessPlayStatusEvent) {
        // true restarts the page that was playing, or page 0 if none had played; false pauses the
        // shared player.
        if (event.status) {
            val previous = currentPosition
            // Clearing currentPosition bypasses startPlay's same-position check; if the page is
            // not found, the old value is put back.
            currentPosition = -1
            startPlay(if (previous < 0) 0 else previous)
            if (currentPosition < 0) currentPosition = previous
        } else BenVideoPlayer.getInstance().pause()
    }

    //IBaseModelListener
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        // Handles results delivered to the activity as IBaseModelListener; a null list only clears
        // loading and refreshes the player view model.
        if (list != null) {
            if (list.isNotEmpty()) {
                list.forEach {
                    //兴宁传媒台
                    if (ComposeBaseApplication.isChannelNine) {
                        // Channel-nine mode takes only a RecommendedVideoData wrapping a
                        // VideoViewModel, and only while videoList is empty, so the first such
                        // item becomes page 0 and the rest are ignored; other modes append every
                        // VideoViewModel except the opening videoId.
                        if (it is RecommendedVideoData && (it.baseViewModel is VideoViewModel) && videoList.isEmpty())//补充第一个视频
                            videoList.add(0, it.baseViewModel as VideoViewModel)
                    } else if (it is VideoViewModel && !TextUtils.equals(it.news_id, videoId))
                    //主客项目
                        videoList.add(it)
                }
                mTiktok2Adapter.apply {
                    this@BenVideoDetailActivity.videoList.let {
                        val titles = ArrayList<String>()
                        it.forEach {
                            titles.add(it.title.toString())
                        }
                        GsonUtils.toJson(titles)
                    }
                }.notifyDataSetChanged()

                // Keeps the pager on the current page, then posts restoreCurrentPlay: the first
                // load plays page 0 because currentPosition is -1, while later loads hit the
                // already-playing page and startPlay returns at once.
                viewBinding.viewPager.setCurrentItem(currentPosition)
                viewBinding.viewPager.post { restoreCurrentPlay(this) }

                if (list.size < 10) {
                    noMoreData = true
                }
            } else {
                noMoreData = true
            }
        }

        loading = false
        // In channel-nine mode this starts the player view model's load after the recommendation
        // result, on success and failure alike.
        videoPlayerViewModel?.refresh()
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        loading = false
        // Shows the response message, which may be null when no response is given.
        MyToast.show(response?.message)
        videoPlayerViewModel?.refresh()
    }

    override fun onStop() {
        super.onStop()
        VideoStatisticsManager.initPlayTime(mContext)
    }

    /**
     * Static helpers that take the activity as a parameter and expose its private fields and
     * steps; the lambdas in this class call into them too.
     */
    companion object {
        @JvmStatic
        fun handleBackClick(activity: BenVideoDetailActivity, view: View?) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun callLoadMore(activity: BenVideoDetailActivity, str: String) {
            activity.callLoadMore(str)
        }

        @JvmStatic
        fun getCurrentPosition(activity: BenVideoDetailActivity): Int {
            return activity.currentPosition
        }

        @JvmStatic
        fun getPreloadManager(activity: BenVideoDetailActivity): PreloadManager {
            return activity.mPreloadManager
        }

        @JvmStatic
        fun getAdapter(activity: BenVideoDetailActivity): BenTiktok2Adapter {
            return activity.mTiktok2Adapter
        }

        @JvmStatic
        fun reloadNewsListModel(activity: BenVideoDetailActivity) {
            activity.reloadNewsListModel()
        }

        @JvmStatic
        fun getParams(activity: BenVideoDetailActivity): BenVideoDetailParams {
            return activity.videoDetailParams
        }

        @JvmStatic
        fun getVideoList(activity: BenVideoDetailActivity): ArrayList<VideoViewModel> {
            return activity.videoList
        }

        @JvmStatic
        fun getViewBinding(activity: BenVideoDetailActivity): ActivityBenVideoDetailBinding {
            return activity.viewBinding
        }

        @JvmStatic
        fun setNoMoreData(activity: BenVideoDetailActivity, value: Boolean) {
            activity.noMoreData = value
        }

        @JvmStatic
        fun setLoading(activity: BenVideoDetailActivity, value: Boolean) {
            activity.loading = value
        }

        @JvmStatic
        fun playPage(activity: BenVideoDetailActivity, position: Int) {
            activity.startPlay(position)
        }

        @JvmStatic
        fun emitLongPic(activity: BenVideoDetailActivity, emitter: ObservableEmitter<View>) {
            // Builds the poster view on the RxJava worker thread and emits it once.
            emitter.onNext(LongPicUtil.getLongPicView(activity))
        }

        @JvmStatic
        fun onPosterBitmapReady(activity: BenVideoDetailActivity, it: View?) {
            // Runs on the main thread. With a view, it loads the current video's cover as a bitmap
            // with Glide, joins the rendered view with it, and shows LongPicPosterFragment with
            // the current video's title, publish time and account details.
            if (it == null) {
                MyToast.show("海报生产失败")
            } else {
                Glide.with(activity.mContext)
                    .asBitmap()
                    .load(activity.videoList[activity.currentPosition].pic)
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            bitmap: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?
                        ) {
                            val rightBitmap = BitmapUtils.combineRightBottom(
                                    it.drawToBitmap(), bitmap
                            )
                            activity.dismissCustomDialog()
                            // A null result from combineRightBottom is shown as the same failure
                            // toast used for a null view.
                            if (rightBitmap == null) {
                                MyToast.show("海报生产失败")
                            } else {
                                activity.supportFragmentManager.also { fragmentManager ->
                                    LongPicPosterFragment.instance(
                                            rightBitmap,
                                            activity.videoList[activity.currentPosition].title.toString(),
                                            activity.videoList[activity.currentPosition].publish_time,
                                            activity.videoList[activity.currentPosition].media.account_id,
                                            activity.videoList[activity.currentPosition].media.account_name,
                                            activity.videoList[activity.currentPosition].media.avatar,
                                    )
                                        .show(fragmentManager, "LongPicPosterFragment")
                                }
                            }
                        }

                    })
            }
            // Dismisses the dialog as soon as the cover load starts, or right after the failure
            // toast, without waiting for onResourceReady, which dismisses it again.
            activity.dismissCustomDialog()
        }

        @JvmStatic
        fun restorePlayIndex(activity: BenVideoDetailActivity) {
            // Plays the caller's starting index after initView has moved the pager there.
            activity.startPlay(Integer.parseInt(activity.videoDetailParams.index))
        }

        @JvmStatic
        fun restoreCurrentPlay(activity: BenVideoDetailActivity) {
            // Plays the current page, or page 0 when nothing has played yet.
            activity.startPlay(if (activity.currentPosition < 0) 0 else activity.currentPosition)
        }
    }
}
