package com.evnedor.wxhn.newslist.home.views.video

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtCollectionVideoData
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView
import cn.com.elrotor.mobile.common.views.livestateview.LiveStatusType
import cn.com.elrotor.mobile.common.views.videodetail.VideoDetailView
import cn.com.elrotor.mobile.common.webview.RxBusNotifier
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.BenVideoDetailViewV3Binding
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenShiPinRecommendedVideoModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.VideoCollectionModelForXhnRmt
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil
import com.like.LikeButton
import com.like.OnLikeListener
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * 视频详情列表中的单个视频视图
 */
class BenVideoDetailViewV3 : VideoDetailView<BenVideoDetailViewV3Binding, VideoViewModel>,
    SharePopupViewInterface,
    IControlComponent, SeekBar.OnSeekBarChangeListener {
    private var isTrackingTouch: Boolean = false
    private var isBenRecommended: Boolean = false
    protected var collectionVideoData: XhnRmtCollectionVideoData? = null

    protected var collectionModel: VideoCollectionModelForXhnRmt? = null

    protected var recommendedModel: BenShiPinRecommendedVideoModel? = null

    var commentShowing: Boolean = false
        private set
    var disposable: Disposable? = null

    private val TAG: String = "BenVideoDetailViewV3"

    protected val shoucangStatus: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    var visible: Boolean = true
    var benShiPinRecommendedData: ArrayList<BaseViewModel> = ArrayList<BaseViewModel>()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    protected var collectionListener: IBaseModelListener<List<XhnRmtCollectionVideoData?>?> =
        object :
            IBaseModelListener<List<XhnRmtCollectionVideoData?>?> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                data: List<XhnRmtCollectionVideoData?>?,
                vararg pageResult: PagingResult?
            ) {
                // An empty or null result leaves the topic bar as it was. Only the first entry is
                // checked, and only when it is marked as a collection.
                if (data.isNullOrEmpty()) return
                if (data[0]?.collection?.isCollection == true) {
                    collectionVideoData = data[0]
                    // The title is shown only when both the index and the collection title are
                    // present. The index is narrowed to Int.
                    data[0]?.collection?.news?.index?.let { index ->
                        collectionVideoData?.collection?.collectionData?.title?.let { title ->
                            setTopicTitle(
                                true,
                                title,
                                index.toInt()
                            )
                        }
                    }
                }
            }

            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                response: VocBaseResponse?,
                vararg pageResult: PagingResult?
            ) {

            }
        }

    private val recommendedListener = object :
        IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            data: List<BaseViewModel>?,
            vararg pageResult: PagingResult?
        ) {
            // An empty result keeps the previous recommendation list instead of clearing it.
            if (data.isNullOrEmpty()) return
            benShiPinRecommendedData.clear()
            benShiPinRecommendedData.addAll(data)
            // The first item's title is used as the related-videos caption, and only when this
            // view was flagged as a recommendation view.
            showRecommendTitle(isBenRecommended, data[0].composeTitle.toString())
        }

        override fun onLoadFail(
            model: MvvmBaseModel<*, *>?,
            response: VocBaseResponse?,
            vararg pageResult: PagingResult?
        ) {
            MyToast.show("iVideoRecommendedModelListener")
        }
    }


    protected fun loadRecommendedVideos(newsId: String) {
        // On the isBenShiPin build only recommendations are loaded. The other branch loads
        // collections, and only after privacy consent.
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            recommendedModel = BenShiPinRecommendedVideoModel(
                recommendedListener,
                "",
                newsId,
                "0"
            )
            recommendedModel!!.load()
        }
    }

    /**
     * An empty collectionId means no collection was given to the model.
     */
    protected fun loadCollectionVideos(newsId: String, collectionId: String = "") {
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            loadRecommendedVideos(newsId)
        } else if (ComposeBaseApplication.isPrivacyAgreed()) {
            collectionModel = VideoCollectionModelForXhnRmt(
                collectionListener,
                newsId,
                collectionId
            )
            collectionModel?.load()
        }
    }

    fun toggleFavorite() {
        //从数据库查询,如果存在删除，如果不存在添加
        val news_list =
            GsonUtils.fromJson(
                viewModel.newsListString,
                News_list::class.java
            )
        if (news_list != null) {
            // The LiveData value decides the toggle: true removes the favourite, false adds it.
            // The value changes only after the handler reports success (arg1 == 1).
            if (shoucangStatus.value == true) {
                ShoucangUtil.delShoucang(
                    context,
                    SharedPreferencesTools.get("oauth_token"),
                    news_list.newsID,
                    news_list.ClassID,
                    news_list.zt.toString(),
                    Messenger(
                        DelShoucangHandler(this)
                    )
                )
            } else {
                val shoucang = Shoucang()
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
                // The video field is copied only when it is non-empty, so an empty string never
                // replaces the Shoucang default.
                if (!TextUtils.isEmpty(news_list.video)) {
                    shoucang.video = news_list.video
                }
                shoucang.livePackage = news_list.livePackage
                ShoucangUtil.addShoucang(
                    context,
                    SharedPreferencesTools.get("oauth_token"),
                    shoucang,
                    Messenger(AddShoucangHandler(this))
                )
            }
            // The analytics event is sent for every toggle attempt, whether it is an add or a
            // delete, before the result is known, and only when newsID is non-empty.
            if (!TextUtils.isEmpty(news_list.newsID)) {
                val monitorService = SPIInstance.monitor
                val params = MonitorParams.create()
                params.addParam("class_id", news_list.ClassID)
                params.addParam("news_id", news_list.newsID)
                monitorService.trackEvent("video_list_fav", params)
            }

        } else {
            MyToast.show(context, "无内容收藏");
        }

    }

    override fun dismissPopup() {
        toggleFavorite()
    }

    protected fun refreshShoucangStatus() {
        // A query result of exactly 1 means the item is favourited. Any other result counts as not
        // favourited.
        if (ShoucangUtil.queryShoucang(
                context,
                viewModel.news_id,
                viewModel.ClassID,
                "0",
                ""
            ) == 1
        ) {
            shoucangStatus.o(true)
        } else {
            shoucangStatus.o(false)
        }
    }

    /**
     * The handler keeps only a weak reference to the view, so a detached view can be collected
     * while the database callback is still pending. Results that arrive after that are dropped.
     */
    class AddShoucangHandler(v: BenVideoDetailViewV3?) :
        Handler() {
        var viewRef: WeakReference<BenVideoDetailViewV3> = WeakReference(v)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                // arg1 values -99 and -1 only show the message. 1 sets the state and notifies
                // listeners. Other values are ignored.
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(msg.obj as String)
                    1 -> {
                        viewRef.get()!!.shoucangStatus.o(true)
                        MyToast.show(msg.obj as String)
                        viewRef.get()!!.notifyShoucangChanged()
                    }
                }
            }
        }
    }

    class DelShoucangHandler(v: BenVideoDetailViewV3?) :
        Handler() {

        var viewRef: WeakReference<BenVideoDetailViewV3> = WeakReference(v)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                // Mirrors AddShoucangHandler, but success sets the favourite state to false.
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(msg.obj as String)
                    1 -> {
                        viewRef.get()!!.shoucangStatus.o(false)
                        MyToast.show(msg.obj as String)
                        viewRef.get()!!.notifyShoucangChanged()
                    }
                }
            }
        }
    }

    fun setIsBenRecommended(isBenRecommended: Boolean) {
        this.isBenRecommended = isBenRecommended
    }

    /**
     * 显示相关视频
     * @param showRecommendTitle 是否显示 相关视频 的标题控件
     * @param showWhat 相关视频的标题
     */
    private fun showRecommendTitle(showRecommendTitle: Boolean, showWhat: String) {
        if (showRecommendTitle) {
            dataBinding.topicLayout.setVisibility(View.VISIBLE)
            dataBinding.topicLabel.setText("相关视频·")
            dataBinding.topicTag.setVisibility(View.GONE)
            dataBinding.topicTitle.setText(showWhat)
        } else {
            dataBinding.topicLayout.setVisibility(View.GONE)
        }
    }

    override fun onShareClick() {
        // With privacy consent the popup omits the favourite action and thumbnail. The favourite
        // option and status are only wired in the other branch.
        if (ComposeBaseApplication.isPrivacyAgreed()) {
            SPIInstance.share.showSharePopup(
                context = context,
                shareUrl = if (!TextUtils.isEmpty(viewModel.url)) {
                    viewModel.url
                } else {
                    viewModel.videoPackage.video.url
                },
                title = viewModel.title.toString(),
                content = viewModel.absContent,
                customShareVisibility = true,
                newsId = viewModel.news_id,
                channelId = viewModel.ClassID,
                onFavClick = null,
                favStatus = { null }
            )
        } else {
            SPIInstance.share.showSharePopup(
                context = context,
                shareUrl = if (!TextUtils.isEmpty(viewModel.url)) {
                    viewModel.url
                } else {
                    viewModel.videoPackage.video.url
                },
                title = viewModel.title.toString(),
                content = viewModel.absContent,
                thumbUrl = viewModel.pic,
                customShareVisibility = true,
                customFavVisibility = true,
                newsId = viewModel.news_id,
                channelId = viewModel.ClassID,
                onFavClick = { toggleFavorite() },
                favStatus = { shoucangStatus }
            )
        }

    }

    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    override fun onCommentClick() {
        if (context != null) {
            val iCommentService = VocServiceLoader.load(ICommentService::class.java)
            if (iCommentService != null) {
                iCommentService.showComment(
                    context,
                    viewModel.news_id,
                    viewModel.ClassID,
                    object : CommentShowCallBack {
                        override fun dismiss() {
                            // commentShowing follows the comment panel's own show and dismiss
                            // callbacks, so it stays false if the service cannot be loaded.
                            commentShowing = false
                        }

                        override fun show() {
                            commentShowing = true
                        }
                    })
            }
        }
    }

    private fun setTopicTitle(showWhat: Boolean, topicTitle: String?, topicId: Int) {

        if (showWhat) {
            dataBinding.topicLayout.setVisibility(View.VISIBLE)
            dataBinding.topicTitle.setText(topicTitle)
        } else {
            dataBinding.topicLayout.setVisibility(View.GONE)
        }
    }

    /**
     * 收藏状态变化后发出通知
     */
    fun notifyShoucangChanged() {
        RxBusNotifier.send(RxBus.getDefault())
    }

    /**
     * 若积分开关开启且播放满10s，赠送积分
     */
    protected fun awardPointsAfterDelay() {
        val phone = SharedPreferencesTools.get("mobile")
        // The key is the stored phone number plus the news id, so each logged-in account is
        // awarded at most once per video, and only when the points feature and the watch-video
        // rule are both on.
        if (AppInfoManager.isPointsEnabled() && AppPointsInfo.isRuleEnabled(AppPointsInfo.RULE_WATCH_VIDEO)
            && SharedPreferencesTools.isLogin()
            && !SharedPreferencesTools.getBoolean(phone + viewModel.news_id, false)
        ) {
            // The award fires only after 10 continuous seconds. onPlayStateChanged disposes this
            // timer on pause or stop, so a shorter watch earns nothing.
            Single.timer(10, TimeUnit.SECONDS)
                .c1(RxJavaPlugins.Z(Schedulers.c))
                .H0(AndroidSchedulers.mainThread())
                .a(object : SingleObserver<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // The handle is kept so a pause or stop can cancel the pending award. Each
                        // call to start playback overwrites it with the newest timer.
                        disposable = d
                    }

                    override fun onSuccess(t: Long) {
                        // The flag is written before the points request, so a repeat view will not
                        // award again even if that request fails.
                        SharedPreferencesTools.putBoolean(
                            phone + viewModel.news_id,
                            true
                        )
                        PointsApiUtil.addPoints(
                            pointsRuleId = AppPointsInfo.RULE_WATCH_VIDEO,
                            columnId = viewModel.ClassID,
                            newsId = viewModel.news_id
                        )

                    }

                    override fun onError(e: Throwable) {
                    }

                })

        }
    }

    override fun onPlayCompleted() {

    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.tv_checkall -> {
                if (viewModel.router != null) {
                    IntentUtil.jumpByRouter(context, viewModel.router)
                } else if (!viewModel.url.isNullOrEmpty()) {
                    SPIInstance.webService.openUrl(ComposeBaseApplication.instance, viewModel.url)
                }
            }
            R.id.layout_comment -> onCommentClick()
            R.id.layout_comment_bsp -> {
                onCommentClick()
                super.onClick(v)
            }
            R.id.btn_clear -> {
                visible = !visible
                dataBinding.topLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
                dataBinding.infoLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
            }
            else -> super.onClick(v)
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // The numbers are player states: 0 idle, 3 playing, 4 paused, 5 completed, as the inline
        // notes say.
        when (playState) {
            // 播放未开始
            0 -> disposable?.dispose()
            // 正在播放
            3 -> {
                dataBinding.seekBar.setVisibility(View.VISIBLE)
                //计算10s后赠送积分
                awardPointsAfterDelay()
            }
            // 暂停播放
            4 -> disposable?.dispose()
            // 播放完成
            5 -> {
                // On completion both the played and buffered bars reset to zero, ready for a
                // replay.
                dataBinding.seekBar.setProgress(0)
                dataBinding.seekBar.setSecondaryProgress(0)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
        // Progress polling and auto-hide are stopped during the drag so the controls stay visible
        // and the thumb is not moved underneath the user.
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val duration: Long = mControlWrapper!!.duration
        // Maps the thumb back to a time: with duration 200000 ms, max 1000 and progress 250, the
        // seek target is 200000 * 250 / 1000 = 50000 ms. The multiply runs in Long before the
        // divide, so the product does not overflow Int and the fraction is not lost to integer
        // truncation.
        val newPosition: Long = duration * dataBinding.seekBar.progress / dataBinding.seekBar.max
        mControlWrapper!!.seekTo(newPosition.toInt())
        // The flag is cleared only after seekTo, so setProgress keeps ignoring player ticks until
        // the new position is requested and the thumb does not jump back to the old time.
        isTrackingTouch = false
        mControlWrapper!!.startProgress()
        mControlWrapper!!.startFadeOut()
    }

    override fun setProgress(duration: Int, position: Int) {
        // While the user drags, player progress updates are dropped so they cannot fight the
        // finger for the thumb position.
        if (isTrackingTouch) {
            return
        }
        // A zero or negative duration, as for a stream not yet prepared, disables the bar, which
        // also avoids a divide by zero.
        if (duration > 0) {
            dataBinding.seekBar.setEnabled(true)
            // The math runs in Double to keep the fraction: position 30000 of duration 120000 with
            // max 1000 gives 250. With Int math 30000 / 120000 would be 0.
            val pos = (1.0 * position / duration * dataBinding.seekBar.getMax()).toInt()
            dataBinding.seekBar.setProgress(pos)
        } else {
            dataBinding.seekBar.setEnabled(false)
        }

        val percent: Int = mControlWrapper!!.bufferedPercentage
        // At 95 percent or more the buffer bar is filled to max. Below that, percent * 10 assumes
        // a seek bar max of 1000, so 40 percent gives 400.
        if (percent >= 95) { // 缓冲接近完成时直接显示满进度
            dataBinding.seekBar.setSecondaryProgress(dataBinding.seekBar.max)
        } else {
            dataBinding.seekBar.setSecondaryProgress(percent * 10)
        }
    }

    override fun setViewLayoutId() = R.layout.ben_video_detail_view_v3

    private fun onVideoClick() {
        if (!viewModel.isLiveVideo()) {
            // For non-live items, recommended videos and router pageType 4 do not react to a tap.
            // Live videos always continue.
            if (viewModel.isRecommendedVideo || viewModel.router.pageType == 4) {
                return
            }
        }
        // A router jump takes precedence. Without one the URL is opened, even if it is empty.
        if (viewModel.router != null) {
            IntentUtil.jumpByRouter(context, viewModel.router)
        } else {
            SPIInstance.webService.openUrl(ComposeBaseApplication.instance, viewModel.url)
        }
    }

    private fun onChannelClick(model: VideoViewModel) {
        // Tapping does nothing when the channel id is empty or not_jump_news is "1". "xhn_2736"
        // opens the special channel page.
        if (!TextUtils.isEmpty(model.channel_id) && "1" != model.not_jump_news) {
            if (model.channel_id == "xhn_2736") {
                SPIInstance.newsService.openSpecialChannel(
                    model.channel_name ?: "",
                    model.channel_id ?: ""
                )
            } else {
                // On isBenShiPin, channels that Tools does not mark as jumpable are ignored.
                if (resources.getBoolean(R.bool.isBenShiPin) && !Tools.isChannelJumpable(model.channel_id)) {
                    return
                }
                SPIInstance.newsService.openChannel(
                    channelName = model.channel_name,
                    channelId = model.channel_id
                )
            }
        }
    }

    private fun onTopicClick(model: VideoViewModel) {
        // Up to three detail screens can open from one tap, because the collection, recommendation
        // and topic conditions are checked separately and are not exclusive.
        if (ComposeBaseApplication.isPrivacyAgreed() && collectionVideoData != null && model.router != null) {
            val params = BenVideoDetailParams()
            params.setPage("1")
            params.setIndex("0")
            params.setOrder("0")
            params.setRTime("0")
            params.setClassId(model.ClassID)
            params.setVideoId(model.news_id)
            val list = ArrayList<BaseViewModel>()
            list.add(model)
            params.setVideoList(list)
            params.setSingle(false)
            params.setFromNewsList(true)
            params.setCollectionId(collectionVideoData?.collection?.collectionData?.id.toString())
            params.setCollectionTitle(collectionVideoData?.collection?.collectionData?.title.toString())
            val json = GsonUtils.toJson(params)
            SPIInstance.videoService.openVideoDetail(json)
        }
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin) && recommendedModel != null
            && model.router != null
        ) {
            val params = BenVideoDetailParams()
            params.setPage("1")
            params.setIndex("0")
            params.setOrder("0")
            params.setRTime("0")
            params.setClassId(model.ClassID)
            params.setVideoId(model.news_id)
            val list = ArrayList<BaseViewModel>()
            // For recommendations the list is left empty and the current news id is passed as the
            // recommendation id instead.
            params.setBenRecommendedTid(model.news_id)
            params.setVideoList(list)
            params.setSingle(false)
            params.setFromNewsList(true)
            val json = GsonUtils.toJson(params)
            SPIInstance.videoService.openVideoDetail(json)
        }
        if (model.is_video_topic == 1 && model.router != null) {
            val params = BenVideoDetailParams()
            params.setPage("1")
            params.setIndex("0")
            params.setOrder("0")
            params.setRTime("0")
            params.setClassId(model.ClassID)
            params.setVideoId(model.news_id)
            val list = ArrayList<BaseViewModel>()
            // The model's JSON is stored on itself before it is sent, so the opened detail has
            // newsListString for favouriting.
            model.newsListString = GsonUtils.toJson(model)
            list.add(model)
            params.setVideoList(list)
            params.setSingle(false)
            params.setFromNewsList(true)
            params.setTopicId(model.topic_id.toString())
            params.setTopicTitle(model.topic_title)
            val json = GsonUtils.gson.toJson(params)
            SPIInstance.videoService.openVideoDetail(json)
        }
    }

    override fun setDataToView(data: VideoViewModel) {
        dataBinding.setViewModel(data)
        setMScaledTouchSlop(ViewConfiguration.get(context).getScaledTouchSlop())

        dataBinding.avatarLayout.setOnClickListener(this)
        dataBinding.commentLayout.setOnClickListener(this)
        dataBinding.favLayout.setOnClickListener(this)
        dataBinding.clearButton.setOnClickListener(this)
        // With privacy consent the share entry is hidden. On isBenShiPin it is set to INVISIBLE,
        // which keeps its layout space.
        if (ComposeBaseApplication.isPrivacyAgreed()) {
            dataBinding.shareLayout.setVisibility(View.GONE)
        }

        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            dataBinding.shareLayout.setVisibility(View.INVISIBLE)
            dataBinding.bspCommentLayout.setVisibility(View.VISIBLE)
            dataBinding.bspCommentLayout.setOnClickListener(this)
            dataBinding.bspShareLayout.setOnClickListener(this)
        }
        dataBinding.shareLayout.setOnClickListener(this)
        dataBinding.checkAllText.setOnClickListener(this)
        dataBinding.seekBar.setOnSeekBarChangeListener(this)
        dataBinding.videoContainer.setOnClickListener {
            onVideoClick()
        }
        if (null != data.title && !TextUtils.isEmpty(data.title)) {
            Logcat.D(TAG, "title=" + data.title)
            dataBinding.titleText.setText(data.title.toString())
        } else {
            dataBinding.titleText.setText("")
        }

        // 点赞
        if (ComposeBaseApplication.isPrivacyAgreed()) {
            // Consent mode reads the string flag can_support equal to "1". The other mode reads
            // the integer issupport equal to 1.
            if (TextUtils.equals(data.can_support, "1")) {
                dataBinding.zanLayout.setVisibility(View.VISIBLE);
            } else {
                dataBinding.zanLayout.setVisibility(View.GONE);
            }
        } else {
            if (data.issupport == 1) {
                dataBinding.zanLayout.setVisibility(View.VISIBLE);
            } else {
                dataBinding.zanLayout.setVisibility(View.GONE);
            }
        }


        //自定义点赞图标
        if (!TextUtils.isEmpty(data.icon_liked)) {
            Glide.with(context!!)
                .h(context)
                .u()
                .p(data.icon_liked)
                .t1(object :
                    SimpleTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?

                    ) {
                        dataBinding.likeButton.setLikeDrawable(
                            resource
                        )

                    }
                })
        }
        if (!TextUtils.isEmpty(data.icon_like)) {
            Glide.with(context!!)
                .h(context)
                .u()
                .p(data.icon_like)
                .t1(object :
                    SimpleTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?

                    ) {
                        dataBinding.likeButton.setUnlikeDrawable(
                            resource
                        )

                    }
                })
        }
        if (ComposeBaseApplication.isPrivacyAgreed()) {
            // Consent mode hides comments only when can_comment is "0". The other mode shows them
            // only when isreply is 1.
            if (TextUtils.equals(data.can_comment, "0")) {
                dataBinding.commentLayout.setVisibility(View.GONE)
            } else {
                dataBinding.commentLayout.setVisibility(View.VISIBLE)
            }
        } else {
            if (data.isreply == 1) {
                dataBinding.commentLayout.setVisibility(View.VISIBLE)
            } else {
                dataBinding.commentLayout.setVisibility(View.GONE)
            }
        }

        if (data.is_goushou) {
            dataBinding.goushouLabel.setVisibility(View.VISIBLE)
        } else
            dataBinding.goushouLabel.setVisibility(View.GONE)

        if (!resources.getBoolean(R.bool.isBenShiPin) && data.is_media == 1) {
            dataBinding.channelLayout.setVisibility(View.VISIBLE)
            dataBinding.channelName.text = "新湖南号"
            dataBinding.publishTime.setVisibility(View.VISIBLE)
            dataBinding.channelArrow.setVisibility(View.VISIBLE)
            dataBinding.publishTime.text = DateUtil.formatTime(data.publish_time)
            dataBinding.channelLayout.setOnClickListener {
                if ("1" != data.not_jump_news) {
                    VocServiceLoader.load(IXinHuNanHaoService::class.java).openMediaHome()
                }
            }
        } else {
            if (!TextUtils.isEmpty(data.channel_name)) {
                dataBinding.channelLayout.setVisibility(View.VISIBLE)
                if (ComposeBaseApplication.isPrivacyAgreed()) {
                    dataBinding.channelName.text = data.channel_name
                    dataBinding.publishTime.setVisibility(View.VISIBLE)
                    if (!TextUtils.isEmpty(data.source)) {
                        dataBinding.sourceText.text = "来源：" + data.source
                    }
                } else {
                    dataBinding.channelName.text = "来源：" + if (TextUtils.isEmpty(data.source)) resources.getString(
                        R.string.app_name,
                    ) else data.source;

                    if (resources.getBoolean(R.bool.isBenShiPin)) {
                        dataBinding.bspPublishTime.setVisibility(View.VISIBLE);
                        dataBinding.bspPublishTime.setText(DateUtil.formatTime(data.publish_time));
                    }
                }


                // The channel arrow appears only for a real channel id that is not empty and not
                // "0", and when jumping is allowed.
                if (!TextUtils.isEmpty(data.channel_id) && data.channel_id != "0"
                    && "1" != data.not_jump_news
                ) {
                    dataBinding.channelArrow.setVisibility(View.VISIBLE)

                } else {
                    dataBinding.channelArrow.setVisibility(View.GONE)
                }
                // This overwrites any publish time set earlier with the relative format.
                dataBinding.publishTime.setText(DateUtil.formatRelativeTime(data.publish_time))
                dataBinding.channelLayout.setOnClickListener { onChannelClick(data) }

            } else {
                dataBinding.channelLayout.setVisibility(View.GONE)
            }
        }

        if (data.isLiveVideo() && data.livePackage != null) {
            dataBinding.liveStateView.setVisibility(View.VISIBLE)
            if ("3" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState(LiveStatusType.LiveSateReview.value)
            } else if ("2" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState(LiveStatusType.LiveSateLiving.value)
            } else if ("1" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState(LiveStatusType.LiveSateNotice.value)
            } else if ("4" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState(LiveStatusType.LiveSateSlow.value)
            }
        } else dataBinding.liveStateView.setVisibility(View.GONE)

        if (data.is_video_topic == 1) {
            dataBinding.topicLayout.setVisibility(View.VISIBLE)
            dataBinding.topicTitle.setText(data.topic_title)
        } else
            dataBinding.topicLayout.setVisibility(View.GONE)

        if (data.isLiveVideo()) dataBinding.stateFlipper.setDisplayedChild(1)
        else dataBinding.stateFlipper.setDisplayedChild(0)
        // 查看详情入口
        if (resources.getBoolean(R.bool.isBenShiPin)) {
            if (viewModel.router.pageType == 14) {
                dataBinding.checkAllText.setVisibility(View.VISIBLE)
            } else dataBinding.checkAllText.setVisibility(View.GONE)
        } else {
            if (viewModel.router.newsType == NewsType.DETAIL_VIDEO && "1" != data.not_jump_news) {
                Logcat.D(
                    TAG,
                    ("not_jump_news=" +
                            data.not_jump_news + "---newsType=" + viewModel.router.newsType)
                )
                dataBinding.checkAllText.setVisibility(View.VISIBLE)
            } else dataBinding.checkAllText.setVisibility(View.GONE)
        }
        if (!TextUtils.isEmpty(data.content)) {
            dataBinding.contentText.text = Html.fromHtml(data.content)
        }
        // If the item was already liked locally, the shown count is raised by one and the button
        // is locked. Non-numeric text counts as 0 here.
        if (SharedPreferencesTools.isZan(data.news_id)) {
            var zan = 0;
            try {
                zan = dataBinding.zanCount.getText().toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            dataBinding.likeButton.setEnabled(false)
            dataBinding.likeButton.setLiked(true)
            dataBinding.zanCount.setText("" + (zan + 1))
        } else {
            dataBinding.likeButton.setEnabled(true)
            dataBinding.likeButton.setLiked(false)
        }
        // The server count, when present, replaces the text set above. An empty count shows "点赞"
        // only when there is no custom like icon.
        if (data.getZanCount().isEmpty()) {
            if (data.icon_like.isNullOrEmpty()) {
                dataBinding.zanCount.setText("点赞")
            }
        } else dataBinding.zanCount.setText(data.getZanCount())

        if (data.getCommentCount().isNullOrEmpty()) {

            dataBinding.commentCount.setText("评论")
        } else dataBinding.commentCount.setText(data.getCommentCount())

        dataBinding.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton) {
                VideoZanUtil.saveZan(viewModel.news_id)
                // The default animation plays only when neither custom icon is set.
                if (viewModel.icon_like.isNullOrEmpty() && viewModel.icon_liked.isNullOrEmpty()) ZanAnimPopupView.showAnim();
                var zan = 0
                try {
                    zan = dataBinding.zanCount.getText().toString().toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                // A like cannot be undone from here. The button is disabled and unLiked does
                // nothing.
                dataBinding.likeButton.setEnabled(false)
                dataBinding.zanCount.setText("" + (zan + 1))
            }

            override fun unLiked(button: LikeButton) {

            }
        })

        dataBinding.topicLayout.setOnClickListener {
            onTopicClick(data)
        }

        // 视频封面
        Glide.F(context)
            .p(viewModel.videoPackage.cover)
            .z0(R.mipmap.ben_video_bg)
            .w1(dataBinding.coverImage)
        Glide.F(context).n(R.mipmap.rhythm).r(DiskCacheStrategy.d)
            .w1(dataBinding.rhythmImage)


        if (null != data.media) {
            //自媒体
            dataBinding.avatarLayout.setVisibility(View.VISIBLE)
            CommonTools.loadCircleImage(
                context,
                viewModel.media.avatar,
                dataBinding.avatarImage,
                R.drawable.icon_witness_head,
                R.drawable.icon_witness_head, getContext().getColor(
                    R.color.white
                )
            )
            // 跳转 我的见证
            dataBinding.avatarLayout.setOnClickListener {
                RxBus.getDefault().post(JumpWitnessPersonal())
            }
        } else if (data.topicid_is_media == 1 && data.topicid_media != null) {
            //话题自媒体
            dataBinding.avatarLayout.setVisibility(View.VISIBLE)
            CommonTools.loadCircleImage(
                context,
                viewModel.topicid_media.avatar,
                dataBinding.avatarImage,
                R.drawable.icon_witness_head,
                R.drawable.icon_witness_head, getContext().getColor(
                    R.color.white
                )
            )
            dataBinding.avatarLayout.setOnClickListener { }
        } else {
            dataBinding.avatarLayout.setVisibility(View.GONE)
        }
        // For non-isBenShiPin media articles the router avatar overrides the earlier avatar and
        // click handling.
        if (!resources.getBoolean(R.bool.isBenShiPin) && "1" == data.router.isMedia) {
            // 自媒体号头像
            dataBinding.avatarLayout.setVisibility(View.VISIBLE)
            CommonTools.loadCircleImage(
                context,
                viewModel.router.mediaAvatar,
                dataBinding.avatarImage,
                R.mipmap.pc_default_head,
                R.mipmap.pc_default_head, getContext().getColor(
                    R.color.white
                )
            )
            // 点击进入自媒体主页
            dataBinding.avatarLayout.setOnClickListener {
                VocServiceLoader.load(IXinHuNanHaoService::class.java).openMediaPage(data.router.mediaId)
            }
        }
        if (!data.collection_id.isNullOrEmpty())
            loadCollectionVideos(data.news_id, data.collection_id)
        else
            loadCollectionVideos(data.news_id)

        if (!resources.getBoolean(R.bool.isBenShiPin) && viewModel.router.newsType == NewsType.DETAIL_VIDEO) {
            dataBinding.abstractText.setText("")
        } else {

            Logcat.D(TAG,
                "isBenShiPin=" +
                        resources.getBoolean(R.bool.isBenShiPin) + "---newsType=" + viewModel.router.newsType
            )
            dataBinding.abstractText.setText(data.absContent)
            dataBinding.abstractText.setOnExpandStateChangeListener { textView, isExpanded ->
                if (isExpanded) {
                    // 当文本展开时让背景全屏显示
                    val params = dataBinding.infoLayout.getLayoutParams()
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dataBinding.infoLayout.setLayoutParams(params);
                } else {
                    // 当文本折叠时让背景显示出内容
                    val params = dataBinding.infoLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dataBinding.infoLayout.setLayoutParams(params);
                }
            };
        }
        dataBinding.titleText.setOnClickListener {
            val params = dataBinding.infoLayout.getLayoutParams();
            // A 2-line title expands to full screen only if the last line is ellipsized. Tapping
            // again collapses it back to 2 lines and wrap-content height.
            if (dataBinding.titleText.maxLines == 2) {
                /* 显示的行数为两行的时候文本框高度设置为全屏 */
                if (dataBinding.titleText.layout.getEllipsisCount(dataBinding.titleText.lineCount - 1) > 0) { /* 当文本折叠时View的高度设置为全屏 */
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dataBinding.infoLayout.setLayoutParams(params);
                    dataBinding.titleText.maxLines = 99;
                }
            } else { /* 显示的行数为全文的时候文本框高度设置为自适应 */
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dataBinding.infoLayout.setLayoutParams(params);
                dataBinding.titleText.maxLines = 2;
            }
        }
        afterDataSet()
        // The favourite state is read again on every bind, because recycled views keep the
        // previous item's LiveData value.
        refreshShoucangStatus()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }


}
