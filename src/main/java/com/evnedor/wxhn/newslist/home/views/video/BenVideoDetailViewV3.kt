/*
 * Renders one video entry of a video detail list. setDataToView binds a VideoViewModel to the
 * data-bound layout, routes clicks into onClick, and then resets leftover playback UI and reads
 * the stored favourite state. Favourite toggling builds a Shoucang record from the JSON in
 * viewModel.newsListString and hands it to ShoucangUtil with a Messenger. The nested Handler
 * classes write the result back into shoucangStatus, which the share popup also receives. As a
 * player control component it gets play-state and progress callbacks: it shows the seek bar once
 * playback starts, runs a ten-second points timer held in disposable, and seeks the player when
 * the user releases the bar. The item also fetches related videos or a collection, picked by the
 * isBenShiPin resource flag and the isXhnRmt platform flag, and their listeners fill the
 * compilation row later.
 */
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
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster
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
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * returns early, so player ticks cannot move the thumb the user is dragging.
     */
    private var isTrackingTouch: Boolean = false
    /**
     * Read by recommendedListener only when results arrive, to decide whether the related-video
     * row is shown. It defaults to false, so the row stays hidden unless setIsBenRecommended(true)
     * is called first.
     */
    private var isBenRecommended: Boolean = false
    /**
     * Cleared at the start of every loadCollectionVideos call. It is set only when the first
     * returned entry reports isCollection, and onTopicClick requires it to be non-null before
     * opening the collection page.
     */
    protected var collectionVideoData: XhnRmtCollectionVideoData? = null

    /**
     * Replaced with a new model each time loadCollectionVideos takes the XhnRmt branch.
     */
    protected var collectionModel: VideoCollectionModelForXhnRmt? = null

    /**
     * Non-null only after loadRecommendedVideos has run on the isBenShiPin build. onTopicClick
     * uses that as one condition for opening the recommendation list.
     */
    protected var recommendedModel: BenShiPinRecommendedVideoModel? = null

    /**
     * Follows the show and dismiss callbacks of the comment dialog opened by onCommentClick. Only
     * this class can write it.
     */
    var commentShowing: Boolean = false
        private set
    /**
     * Holds the subscription of the ten-second points timer. Disposing it at play states 0 and 4,
     * and on every rebind, cancels a pending award.
     */
    var disposable: Disposable? = null

    private val TAG: String = "BenVideoDetailViewV3"

    /**
     * Starts at false and is written by refreshShoucangStatus and by the two Handler classes on
     * success. toggleFavorite reads it to choose between delete and add.
     */
    protected val shoucangStatus: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Flipped by the clear button to hide or show the side menu and bottom panel together.
     * afterDataSet resets it to true for each new item.
     */
    var visible: Boolean = true

    /** 循环播放本条（播完重播，不翻到下一条） */
    var isLoop: Boolean = false
    /**
     * Replaced as a whole on each successful recommendation load, so it holds only the latest
     * result. An empty or null result leaves the previous contents in place.
     */
    var benShiPinRecommendedData: ArrayList<BaseViewModel> = ArrayList<BaseViewModel>()

    /**
     * The constructors only forward to VideoDetailView. All binding happens later, in
     * setDataToView.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Only the first list entry is examined. The topic row is shown only when that entry is a
     * collection and both its news index and its collection title are present.
     */
    protected var collectionListener: IBaseModelListener<List<XhnRmtCollectionVideoData>> =
        object :
            IBaseModelListener<List<XhnRmtCollectionVideoData>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                data: List<XhnRmtCollectionVideoData>?,
                vararg pageResult: PagingResult?
            ) {
                // On an empty result collectionVideoData stays null, as loadCollectionVideos left
                // it, so the collection branch of onTopicClick does not run.
                if (data.isNullOrEmpty()) return
                if (data[0]?.data?.isCollection == true) {
                    collectionVideoData = data[0]
                    data[0]?.data?.news?.index?.let { index ->
                        collectionVideoData?.data?.collection?.title?.let { title ->
                            setTopicTitle(
                                true,
                                title,
                                index.toInt()
                            )
                        }
                    }
                }
            }

            // Failures are ignored. The compilation row keeps whatever setDataToView last set from
            // the topic fields.
            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                response: VocBaseResponse?,
                vararg pageResult: PagingResult?
            ) {

            }
        }

    /**
     * Fills benShiPinRecommendedData and labels the compilation row with the composeTitle of the
     * first entry.
     */
    private val recommendedListener = object :
        IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            data: List<BaseViewModel>?,
            vararg pageResult: PagingResult?
        ) {
            if (data.isNullOrEmpty()) return
            // The list is cleared before addAll, so a reload replaces the earlier entries instead
            // of appending to them.
            benShiPinRecommendedData.clear()
            benShiPinRecommendedData.addAll(data)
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
        // collections, and only on the XhnRmt platform.
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            // The empty string and "0" are passed to the model constructor as they stand, together
            // with the current news id.
            recommendedModel = BenShiPinRecommendedVideoModel(
                recommendedListener,
                "",
                newsId,
                "0"
            )
            // refresh only starts the load. The result arrives later through recommendedListener,
            // not as a return value.
            recommendedModel!!.refresh()
        }
    }

    /**
     * Called on every bind from setDataToView. collectionId stays an empty string when the item
     * has no collection_id.
     */
    protected fun loadCollectionVideos(newsId: String, collectionId: String = "") {
        // Cleared first so that a collection belonging to the previously bound video cannot drive
        // onTopicClick while the new load is pending or returns nothing.
        collectionVideoData = null
        // isBenShiPin is checked first. When both flags hold, only recommendations are loaded.
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            loadRecommendedVideos(newsId)
        } else if (ComposeBaseApplication.isXhnRmt) {
            collectionModel = VideoCollectionModelForXhnRmt(
                collectionListener,
                newsId,
                collectionId
            )
            collectionModel?.refresh()
        }
    }

    /**
     * The record comes from the JSON in viewModel.newsListString, not from the view model fields.
     * When parsing yields null, a toast is shown and nothing is stored. shoucangStatus is not
     * changed here; it changes only when a Handler receives arg1 equal to 1, so the UI follows the
     * stored outcome.
     */
    fun toggleFavorite() {
        //从数据库查询,如果存在删除，如果不存在添加
        val news_list =
            GsonUtils.fromJson(
                viewModel.newsListString,
                News_list::class.java
            )
        if (news_list != null) {
            // Only a current value of true leads to deletion. false or null leads to adding.
            if (shoucangStatus.value == true) {
                ShoucangUtil.del_shoucang(
                    context,
                    news_list.newsID,
                    news_list.ClassID,
                    news_list.zt.toString(),
                    news_list.Url,
                    Messenger(
                        DelShoucangHandler(this)
                    )
                )
            } else {
                // Copies the listing fields into a new favourite record. itemType is derived from
                // the IsAtlas, IsBigPic and IsPic flags through getFavItemType.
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
                // video is copied only when it is non-empty. Otherwise Shoucang keeps its own
                // default.
                if (!TextUtils.isEmpty(news_list.video)) {
                    shoucang.video = news_list.video
                }
                shoucang.livePackage = news_list.livePackage
                // The stored oauth_token is sent with the record. The Messenger wraps a Handler
                // built with the no-argument constructor, which binds to the Looper of the calling
                // thread, so replies are handled on that thread.
                ShoucangUtil.add_shoucang(
                    context,
                    SharedPreferencesTools.get("oauth_token"),
                    shoucang,
                    Messenger(AddShoucangHandler(this))
                )
            }
            // The tracking event fires right after the request is issued, for both add and delete,
            // before any result is known. It is skipped when newsID is empty.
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

    /**
     * This SharePopupViewInterface callback toggles the favourite, the same action the popup's
     * favourite option triggers through contentDetailVMListener.
     */
    override fun dismissPopup() {
        toggleFavorite()
    }

    /**
     * Only a return value of exactly 1 counts as favourited; any other value sets false. It runs
     * as the last step of setDataToView, so each rebound item shows its own state.
     */
    protected fun refreshShoucangStatus() {
        if (ShoucangUtil.isStore(
                context,
                viewModel.news_id,
                viewModel.ClassID,
                "0",
                ""
            ) == 1
        ) {
            shoucangStatus.setValue(true)
        } else {
            shoucangStatus.setValue(false)
        }
    }

    /**
     * Handles the add reply. arg1 equal to 1 marks the item favourited, shows msg.obj as text and
     * posts a change event. -99 and -1 only show the text, and other codes are ignored. The view
     * is held weakly, and the reply is dropped once the view has been collected.
     */
    class AddShoucangHandler(v: BenVideoDetailViewV3?) :
        Handler() {
        var viewRef: WeakReference<BenVideoDetailViewV3> = WeakReference(v)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(msg.obj as String)
                    1 -> {
                        viewRef.get()!!.shoucangStatus.setValue(true)
                        MyToast.show(msg.obj as String)
                        viewRef.get()!!.notifyShoucangChanged()
                    }
                }
            }
        }
    }

    /**
     * Handles the delete reply in the same way as AddShoucangHandler, except that arg1 equal to 1
     * sets the status to false.
     */
    class DelShoucangHandler(v: BenVideoDetailViewV3?) :
        Handler() {

        var viewRef: WeakReference<BenVideoDetailViewV3> = WeakReference(v)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(msg.obj as String)
                    1 -> {
                        viewRef.get()!!.shoucangStatus.setValue(false)
                        MyToast.show(msg.obj as String)
                        viewRef.get()!!.notifyShoucangChanged()
                    }
                }
            }
        }
    }

    /**
     * This takes effect only if called before the recommendation load completes, because
     * recommendedListener reads the flag at that moment.
     */
    fun setIsBenRecommended(isBenRecommended: Boolean) {
        this.isBenRecommended = isBenRecommended
    }

    /**
     * 显示相关视频
     * @param showRecommendTitle 是否显示 相关视频 的标题控件
     * @param showWhat 相关视频的标题
     */
    private fun showRecommendTitle(showRecommendTitle: Boolean, showWhat: String) {
        // Reuses the compilation row: a fixed tag prefix is set and the divider hidden, so the
        // same views now show the related-video title.
        if (showRecommendTitle) {
            dataBinding.compilationLl.setVisibility(View.VISIBLE)
            dataBinding.tvCompilationTag.setText("相关视频·")
            dataBinding.tvCompilationLine.setVisibility(View.GONE)
            dataBinding.tvCompilation.setText(showWhat)
        } else {
            dataBinding.compilationLl.setVisibility(View.GONE)
        }
    }

    /**
     * In both branches the shared url falls back to videoPackage.video.url when viewModel.url is
     * empty.
     */
    override fun onShareClick() {
        // On the XhnRmt platform the popup omits the favourite action and thumbnail. The favourite
        // option and status are only wired in the other branch.
        if (ComposeBaseApplication.isXhnRmt) {
            SPIInstance.share.showSharePopup(
                context = context,
                url = if (!TextUtils.isEmpty(viewModel.url)) {
                    viewModel.url
                } else {
                    viewModel.videoPackage.video.url
                },
                title = viewModel.title.toString(),
                description = viewModel.absContent,
                image = null,
                hideFav = true
            )
        } else {
            // Passes toggleFavorite and the shoucangStatus LiveData so that the popup can show and
            // change the favourite state.
            SPIInstance.share.showSharePopup(
                context = context,
                url = if (!TextUtils.isEmpty(viewModel.url)) {
                    viewModel.url
                } else {
                    viewModel.videoPackage.video.url
                },
                title = viewModel.title.toString(),
                description = viewModel.absContent,
                image = viewModel.pic,
                contentDetailVMListener = { toggleFavorite() },
                getShoucangStatus = { shoucangStatus }
            )
        }

    }

    /**
     * Returns the same LiveData instance that the Handlers and refreshShoucangStatus write to.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    /**
     * The comment service is looked up on every click. If no implementation is found, nothing
     * happens and commentShowing stays unchanged.
     */
    override fun onCommentClick() {
        if (context != null) {
            val iCommentService = VocServiceLoader.load(ICommentService::class.java)
            if (iCommentService != null) {
                iCommentService.showCommentDialog(
                    context,
                    viewModel.news_id,
                    viewModel.url,
                    object : CommentShowCallBack {
                        override fun dismiss() {
                            commentShowing = false
                        }

                        override fun show() {
                            commentShowing = true
                        }
                    })
            }
        }
    }

    /**
     * Only the row's visibility and title text change. Unlike showRecommendTitle, the tag text and
     * divider are left as the layout or earlier calls set them.
     */
    private fun setTopicTitle(showWhat: Boolean, topicTitle: String?, topicId: Int) {

        if (showWhat) {
            dataBinding.compilationLl.setVisibility(View.VISIBLE)
            dataBinding.tvCompilation.setText(topicTitle)
        } else {
            dataBinding.compilationLl.setVisibility(View.GONE)
        }
    }

    /**
     * 收藏状态变化后发出通知
     */
    fun notifyShoucangChanged() {
        // Called only after a Handler receives a success code, so failed requests post nothing.
        FavoriteEventPoster.post(RxBus.getDefault())
    }

    /**
     * 若积分开关开启且播放满10s，赠送积分
     */
    protected fun awardPointsAfterDelay() {
        // The timer starts only when points are enabled globally, the watch-video task is enabled,
        // the user is logged in, and no flag exists under the key formed by the mobile value
        // followed by the news id. For example, mobile m and news id 42 give the key m42. Each
        // account therefore earns the award once per video.
        val phone = SharedPreferencesTools.get("mobile")
        if (AppInfoManager.isPointsEnabled && AppPointsInfo.isPointsTaskEnabled(AppPointsInfo.TYPE_WATCH_VIDEO)
            && SharedPreferencesTools.isLogin()
            && !SharedPreferencesTools.getBoolean(phone + viewModel.news_id, false)
        ) {
            // The timer waits on the io scheduler and delivers on the main thread. Disposing it
            // before ten seconds have passed means no flag is written and no points are requested.
            Single.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    // viewModel.news_id is read when the timer fires, not when it starts, which is
                    // why afterDataSet disposes the timer on every rebind.
                    override fun onSuccess(t: Long) {
                        SharedPreferencesTools.putBoolean(
                            phone + viewModel.news_id,
                            true
                        )
                        PointsApiUtil.requestPointApi(AppPointsInfo.TYPE_WATCH_VIDEO)

                    }

                    // Errors are ignored. No flag is written, so a later play can try again.
                    override fun onError(e: Throwable) {
                    }

                })

        }
    }

    /**
     * Completion needs nothing here. The seek bar reset for completion is done in
     * onPlayStateChanged.
     */
    override fun onPlayCompleted() {

    }

    /**
     * Handles the IDs registered in setDataToView. Any ID not matched falls through to
     * VideoDetailView.onClick.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            // The router is preferred over the url. When both are absent, the tap does nothing.
            R.id.tv_checkall -> {
                if (viewModel.router != null) {
                    IntentUtil.route(context, viewModel.router)
                } else if (!viewModel.url.isNullOrEmpty()) {
                    SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, viewModel.url)
                }
            }
            R.id.layout_comment -> onCommentClick()
            // This comment entry opens the dialog and then also passes the click to the base
            // class.
            R.id.layout_comment_bsp -> {
                onCommentClick()
                super.onClick(v)
            }
            R.id.btn_clear -> {
                visible = !visible
                dataBinding.leftMenu.setVisibility(if (visible) View.VISIBLE else View.GONE)
                dataBinding.bottomLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
            }
            else -> super.onClick(v)
        }
    }

    /**
     * The base handling runs first. Disposing at states 0 and 4 cancels a pending points timer. A
     * pause before ten seconds loses that attempt, and resuming to state 3 starts a new full ten
     * seconds.
     */
    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        when (playState) {
            // 播放未开始
            0 -> disposable?.dispose()
            // 正在播放
            3 -> {
                // The bar is shown only once playback runs. afterDataSet hides it for each new
                // item.
                dataBinding.seekBar.setVisibility(View.VISIBLE)
                //计算10s后赠送积分
                awardPointsAfterDelay()
            }
            // 暂停播放
            4 -> disposable?.dispose()
            // 播放完成
            5 -> {
                dataBinding.seekBar.setProgress(0)
                dataBinding.seekBar.setSecondaryProgress(0)
            }
        }
    }

    /**
     * Pauses progress callbacks and the control fade-out through the control wrapper until the
     * drag ends.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
    }

    /**
     * Maps the bar position onto the duration using Long arithmetic, multiplying before dividing.
     * For example, duration 200000, progress 250 and max 1000 give a seek target of
     * 200000*250/1000 = 50000. The flag is then cleared and progress and fade-out resume.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val duration: Long = mControlWrapper!!.duration
        val newPosition: Long = duration * dataBinding.seekBar.progress / dataBinding.seekBar.max
        mControlWrapper!!.seekTo(newPosition)
        isTrackingTouch = false
        mControlWrapper!!.startProgress()
        mControlWrapper!!.startFadeOut()
    }

    /**
     * Skipped entirely during a drag. The progress is position/duration computed in double, times
     * the bar max, then truncated. For example, duration 60000, position 15000 and max 1000 give
     * 250. A duration of zero or less disables the bar and leaves its progress as it was, which
     * also avoids dividing by zero.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (isTrackingTouch) {
            return
        }
        if (duration > 0) {
            dataBinding.seekBar.setEnabled(true)
            val pos = (1.0 * position / duration * dataBinding.seekBar.getMax()).toInt()
            dataBinding.seekBar.setProgress(pos)
        } else {
            dataBinding.seekBar.setEnabled(false)
        }

        val percent: Int = mControlWrapper!!.bufferedPercentage
        if (percent >= 95) { // 缓冲接近完成时直接显示满进度
            dataBinding.seekBar.setSecondaryProgress(dataBinding.seekBar.max)
        } else {
            // Below the threshold, the buffered percent is multiplied by ten, so 40 becomes 400 on
            // the bar's scale.
            dataBinding.seekBar.setSecondaryProgress(percent * 10)
        }
    }

    override fun setViewLayoutId() = R.layout.ben_video_detail_view_v3

    /**
     * For videos that are not live, the tap does nothing when the item is recommended or the
     * router's pageType is 4. Live videos always navigate, through the router if present and
     * through the url otherwise.
     */
    private fun onVideoClick() {
        if (!viewModel.isLiveVideo()) {
            if (viewModel.isRecommendedVideo || viewModel.router.pageType == 4) {
                return
            }
        }
        if (viewModel.router != null) {
            IntentUtil.route(context, viewModel.router)
        } else {
            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, viewModel.url)
        }
    }

    /**
     * Needs a non-empty channel_id and a not_jump_news value other than "1". The one specific
     * channel id opens directly. On the isBenShiPin build, any other channel must also pass
     * Tools.isChannelJumpable.
     */
    private fun onChannelClick(model: VideoViewModel) {
        if (!TextUtils.isEmpty(model.channel_id) && "1" != model.not_jump_news) {
            if (model.channel_id == "xhn_2736") {
                SPIInstance.news.openNewsChannel(model.channel_id ?: "")
            } else {
                if (resources.getBoolean(R.bool.isBenShiPin) && !Tools.isChannelJumpable(model.channel_id)) {
                    return
                }
                SPIInstance.news.openNewsChannel(model.channel_id)
            }
        }
    }

    /**
     * The three checks are separate ifs, so every one whose condition holds starts its own detail
     * activity. Each one sends BenVideoDetailParams with page "1" and index, order and rTime "0",
     * serialized to JSON.
     */
    private fun onTopicClick(model: VideoViewModel) {
        if (ComposeBaseApplication.isXhnRmt && collectionVideoData != null && model.router != null) {
            val params = BenVideoDetailParams()
            params.page = "1"
            params.index = "0"
            params.order = "0"
            params.rTime = "0"
            params.classId = model.ClassID
            params.videoId = model.news_id
            val list = ArrayList<BaseViewModel>()
            list.add(model)
            params.videoList = list
            params.isSingle = false
            params.isFromNewsList = true
            // Kotlin's toString on a null id or title yields the text "null", so a missing field
            // is sent as that text.
            params.collectionId = collectionVideoData?.data?.collection?.id.toString()
            params.collectionTitle = collectionVideoData?.data?.collection?.title.toString()
            val json = GsonUtils.toJson(params)
            SPIInstance.media.startBenVideoDetailActivity(json)
        }
        // This branch sends an empty videoList and sets benRecommendedTid to the current news id.
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin) && recommendedModel != null
            && model.router != null
        ) {
            val params = BenVideoDetailParams()
            params.page = "1"
            params.index = "0"
            params.order = "0"
            params.rTime = "0"
            params.classId = model.ClassID
            params.videoId = model.news_id
            val list = ArrayList<BaseViewModel>()
            params.benRecommendedTid = model.news_id
            params.videoList = list
            params.isSingle = false
            params.isFromNewsList = true
            val json = GsonUtils.toJson(params)
            SPIInstance.media.startBenVideoDetailActivity(json)
        }
        // Before the model is added as the single list entry, its own JSON is written into its
        // newsListString.
        if (model.is_video_topic == 1 && model.router != null) {
            val params = BenVideoDetailParams()
            params.page = "1"
            params.index = "0"
            params.order = "0"
            params.rTime = "0"
            params.classId = model.ClassID
            params.videoId = model.news_id
            val list = ArrayList<BaseViewModel>()
            model.newsListString = GsonUtils.toJson(model)
            list.add(model)
            params.videoList = list
            params.isSingle = false
            params.isFromNewsList = true
            params.topicId = model.topic_id.toString()
            params.topicTitle = model.topic_title
            val json = GsonUtils.gson.toJson(params)
            SPIInstance.media.startBenVideoDetailActivity(json)
        }
    }

    /**
     * Runs once per bound item. Because the view is reused, most branches set visibility in both
     * directions. afterDataSet and refreshShoucangStatus run last, after all fields are bound.
     */
    override fun setDataToView(data: VideoViewModel) {
        dataBinding.setViewModel(data)
        // The touch slop is stored in the inherited field for the base class's gesture handling.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop()

        dataBinding.headLl.setOnClickListener(this)
        dataBinding.layoutComment.setOnClickListener(this)
        dataBinding.layoutTopicRecommend.setOnClickListener(this)
        dataBinding.btnClear.setOnClickListener(this)
        // On the XhnRmt platform the share entry is hidden. On isBenShiPin it is set to INVISIBLE,
        // which keeps its layout space.
        if (ComposeBaseApplication.isXhnRmt) {
            dataBinding.btnShare.setVisibility(View.GONE)
        }

        // This runs after the XhnRmt check, so when both flags hold the share button ends up
        // INVISIBLE rather than GONE.
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            dataBinding.btnShare.setVisibility(View.INVISIBLE)
            dataBinding.layoutCommentBsp.setVisibility(View.VISIBLE)
            dataBinding.layoutCommentBsp.setOnClickListener(this)
            dataBinding.shareIm1.setOnClickListener(this)
        }
        // The click listener is registered even when the button is hidden.
        dataBinding.btnShare.setOnClickListener(this)
        dataBinding.tvCheckall.setOnClickListener(this)
        dataBinding.seekBar.setOnSeekBarChangeListener(this)
        dataBinding.playBtnLayout.setOnClickListener {
            onVideoClick()
        }
        // A null or empty title clears the text, so a reused view shows no stale title.
        if (null != data.title && !TextUtils.isEmpty(data.title)) {
            Logcat.D(TAG, "title=" + data.title)
            dataBinding.tvTitle.setText(data.title.toString())
        } else {
            dataBinding.tvTitle.setText("")
        }

        // 点赞
        if (ComposeBaseApplication.isXhnRmt) {
            // The XhnRmt platform reads the string flag can_support equal to "1". The other mode reads
            // the integer issupport equal to 1.
            if (TextUtils.equals(data.can_support, "1")) {
                // The like row's visibility is set in both branches, so a reused view never keeps
                // the previous item's state.
                dataBinding.zanLl.setVisibility(View.VISIBLE);
            } else {
                dataBinding.zanLl.setVisibility(View.GONE);
            }
        } else {
            if (data.issupport == 1) {
                dataBinding.zanLl.setVisibility(View.VISIBLE);
            } else {
                dataBinding.zanLl.setVisibility(View.GONE);
            }
        }


        //自定义点赞图标
        if (!TextUtils.isEmpty(data.icon_liked)) {
            // The custom like icons load asynchronously and are set on the LikeButton whenever
            // Glide delivers them, possibly after the rest of the binding has finished.
            Glide.with(context!!)
                .asDrawable()
                .load(data.icon_liked)
                .into(object :
                    SimpleTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?

                    ) {
                        dataBinding.ivZan.setLikeDrawable(
                            resource
                        )

                    }
                })
        }
        if (!TextUtils.isEmpty(data.icon_like)) {
            Glide.with(context!!)
                .asDrawable()
                .load(data.icon_like)
                .into(object :
                    SimpleTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?

                    ) {
                        dataBinding.ivZan.setUnlikeDrawable(
                            resource
                        )

                    }
                })
        }
        // The comment entry's visibility is set in both modes on every bind.
        if (ComposeBaseApplication.isXhnRmt) {
            // The XhnRmt platform hides comments only when can_comment is "0". The other mode shows them
            // only when isreply is 1.
            if (TextUtils.equals(data.can_comment, "0")) {
                dataBinding.layoutComment.setVisibility(View.GONE)
            } else {
                dataBinding.layoutComment.setVisibility(View.VISIBLE)
            }
        } else {
            if (data.isreply == 1) {
                dataBinding.layoutComment.setVisibility(View.VISIBLE)
            } else {
                dataBinding.layoutComment.setVisibility(View.GONE)
            }
        }

        if (data.is_goushou) {
            dataBinding.tvLive.setVisibility(View.VISIBLE)
        } else
            dataBinding.tvLive.setVisibility(View.GONE)

        // Media items on builds other than isBenShiPin show a fixed channel label, the time and
        // the arrow. Their click calls clearFocus on the service unless not_jump_news is "1".
        if (!resources.getBoolean(R.bool.isBenShiPin) && data.is_media == 1) {
            dataBinding.layoutChannel.setVisibility(View.VISIBLE)
            dataBinding.tvChannel.text = "新湖南号"
            dataBinding.tvTime.setVisibility(View.VISIBLE)
            dataBinding.imChannelArrow.setVisibility(View.VISIBLE)
            dataBinding.tvTime.text = DateUtil.formatDateTime(data.publish_time)
            dataBinding.layoutChannel.setOnClickListener {
                if ("1" != data.not_jump_news) {
                    VocServiceLoader.load(IXinHuNanHaoService::class.java).clearFocus()
                }
            }
        } else {
            // XhnRmt shows the channel name and a separate source line. Other modes show the
            // source, or the app name when the source is empty, as the channel label.
            if (!TextUtils.isEmpty(data.channel_name)) {
                dataBinding.layoutChannel.setVisibility(View.VISIBLE)
                if (ComposeBaseApplication.isXhnRmt) {
                    dataBinding.tvChannel.text = data.channel_name
                    dataBinding.tvTime.setVisibility(View.VISIBLE)
                    if (!TextUtils.isEmpty(data.source)) {
                        dataBinding.tvSources.text = "来源：" + data.source
                    }
                } else {
                    dataBinding.tvChannel.text = "来源：" + if (TextUtils.isEmpty(data.source)) resources.getString(
                        R.string.app_name,
                    ) else data.source;

                    if (resources.getBoolean(R.bool.isBenShiPin)) {
                        dataBinding.benTvTime.setVisibility(View.VISIBLE);
                        dataBinding.benTvTime.setText(DateUtil.formatDateTime(data.publish_time));
                    }
                }


                // The arrow is shown only when channel_id is non-empty, is not "0", and jumping is
                // allowed.
                if (!TextUtils.isEmpty(data.channel_id) && data.channel_id != "0"
                    && "1" != data.not_jump_news
                ) {
                    dataBinding.imChannelArrow.setVisibility(View.VISIBLE)

                } else {
                    dataBinding.imChannelArrow.setVisibility(View.GONE)
                }
                // Both modes then overwrite tvTime with the relative time, and the click goes to
                // onChannelClick.
                dataBinding.tvTime.setText(DateUtil.getRelativeTime(data.publish_time))
                dataBinding.layoutChannel.setOnClickListener { onChannelClick(data) }

            } else {
                dataBinding.layoutChannel.setVisibility(View.GONE)
            }
        }

        // Live status "3", "2", "1" and "4" map to Review, Living, Notice and Slow. Any other
        // value leaves the state view as it was last set.
        if (data.isLiveVideo() && data.livePackage != null) {
            dataBinding.liveState.setVisibility(View.VISIBLE)
            if ("3" == data.livePackage.getLivestatus()) {
                dataBinding.liveState.setLiveState(LiveStatusType.LiveSateReview.value)
            } else if ("2" == data.livePackage.getLivestatus()) {
                dataBinding.liveState.setLiveState(LiveStatusType.LiveSateLiving.value)
            } else if ("1" == data.livePackage.getLivestatus()) {
                dataBinding.liveState.setLiveState(LiveStatusType.LiveSateNotice.value)
            } else if ("4" == data.livePackage.getLivestatus()) {
                dataBinding.liveState.setLiveState(LiveStatusType.LiveSateSlow.value)
            }
        } else dataBinding.liveState.setVisibility(View.GONE)

        // This sets the compilation row from the topic fields. The collection or recommendation
        // listeners may overwrite it later, when their loads finish.
        if (data.is_video_topic == 1) {
            dataBinding.compilationLl.setVisibility(View.VISIBLE)
            dataBinding.tvCompilation.setText(data.topic_title)
        } else
            dataBinding.compilationLl.setVisibility(View.GONE)

        // The flipper shows child 1 for live videos and child 0 otherwise.
        if (data.isLiveVideo()) dataBinding.btnViewflipper.setDisplayedChild(1)
        else dataBinding.btnViewflipper.setDisplayedChild(0)
        // 查看详情入口
        if (resources.getBoolean(R.bool.isBenShiPin)) {
            // On isBenShiPin, check-all appears only for router pageType 14. Elsewhere it needs a
            // DETAIL_VIDEO news type and not_jump_news other than "1".
            if (viewModel.router.pageType == 14) {
                dataBinding.tvCheckall.setVisibility(View.VISIBLE)
            } else dataBinding.tvCheckall.setVisibility(View.GONE)
        } else {
            if (viewModel.router.newsType == NewsType.DETAIL_VIDEO && "1" != data.not_jump_news) {
                Logcat.D(
                    TAG,
                    ("not_jump_news=" +
                            data.not_jump_news + "---newsType=" + viewModel.router.newsType)
                )
                dataBinding.tvCheckall.setVisibility(View.VISIBLE)
            } else dataBinding.tvCheckall.setVisibility(View.GONE)
        }
        // HTML content is parsed only when present. Empty content leaves the previous text in
        // place.
        if (!TextUtils.isEmpty(data.content)) {
            dataBinding.tvContent.text = Html.fromHtml(data.content)
        }
        // Parses whatever tvZan currently shows. Text that is not a number leaves zan at 0, so the
        // result is "1". The button is disabled so a stored like cannot be undone.
        if (SharedPreferencesTools.isZan(data.news_id)) {
            var zan = 0;
            try {
                zan = dataBinding.tvZan.getText().toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            dataBinding.ivZan.setEnabled(false)
            dataBinding.ivZan.setLiked(true)
            dataBinding.tvZan.setText("" + (zan + 1))
        } else {
            dataBinding.ivZan.setEnabled(true)
            dataBinding.ivZan.setLiked(false)
        }
        // This runs after the liked block, so a non-empty zan count replaces the text set above.
        // With an empty count and a custom like icon, the text is left as it was.
        if (data.getZanCount().isEmpty()) {
            if (data.icon_like.isNullOrEmpty()) {
                dataBinding.tvZan.setText("点赞")
            }
        } else dataBinding.tvZan.setText(data.getZanCount())

        if (data.getCommentCount().isNullOrEmpty()) {

            dataBinding.tvComment.setText("评论")
        } else dataBinding.tvComment.setText(data.getCommentCount())

        // On like, the like is persisted and the popup animation plays only when neither custom
        // icon is set. The button is disabled and the shown count rises by one, so "12" becomes
        // "13". Unlike does nothing.
        dataBinding.ivZan.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton) {
                VideoZanUtil.saveZan(viewModel.news_id)
                if (viewModel.icon_like.isNullOrEmpty() && viewModel.icon_liked.isNullOrEmpty()) ZanAnimPopupView.showZanAnim();
                var zan = 0
                try {
                    zan = dataBinding.tvZan.getText().toString().toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                dataBinding.ivZan.setEnabled(false)
                dataBinding.tvZan.setText("" + (zan + 1))
            }

            override fun unLiked(button: LikeButton) {

            }
        })

        // A tap on the compilation row is routed to onTopicClick with the bound data.
        dataBinding.compilationLl.setOnClickListener {
            onTopicClick(data)
        }

        // 视频封面
        Glide.with(context)
            .load(viewModel.videoPackage.cover)
            .placeholder(R.mipmap.ben_video_bg)
            .into(dataBinding.ivThumb)
        // The cover loads with a placeholder. The rhythm resource is cached in its decoded
        // RESOURCE form.
        Glide.with(context).load(R.mipmap.rhythm).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(dataBinding.rhythm)


        // Chooses the avatar source: media first, then topic media, otherwise the head row is
        // hidden. In the hidden case the row keeps the this listener registered above.
        if (null != data.media) {
            //自媒体
            dataBinding.headLl.setVisibility(View.VISIBLE)
            CommonTools.loadCircleImage(
                context,
                viewModel.media.avatar,
                dataBinding.ivHead,
                R.drawable.icon_witness_head,
                R.drawable.icon_witness_head)
            // 跳转 我的见证
            dataBinding.headLl.setOnClickListener {
                RxBus.getDefault().post(JumpWitnessPersonal())
            }
        } else if (data.topicid_is_media == 1 && data.topicid_media != null) {
            //话题自媒体
            dataBinding.headLl.setVisibility(View.VISIBLE)
            CommonTools.loadCircleImage(
                context,
                viewModel.topicid_media.avatar,
                dataBinding.ivHead,
                R.drawable.icon_witness_head,
                R.drawable.icon_witness_head)
            // The empty listener replaces the earlier one, so a tap on the topic-media avatar does
            // nothing.
            dataBinding.headLl.setOnClickListener { }
        } else {
            dataBinding.headLl.setVisibility(View.GONE)
        }
        // This check runs after the chain above and can override both the avatar and the click
        // listener it set.
        if (!resources.getBoolean(R.bool.isBenShiPin) && "1" == data.router.isMedia) {
            // 自媒体号头像
            dataBinding.headLl.setVisibility(View.VISIBLE)
            CommonTools.loadCircleImage(
                context,
                viewModel.router.mediaIcon,
                dataBinding.ivHead,
                R.mipmap.pc_default_head,
                R.mipmap.pc_default_head)
            // 点击进入自媒体主页
            dataBinding.headLl.setOnClickListener {
                VocServiceLoader.load(IXinHuNanHaoService::class.java).showXinHuNanHaoDetail(data.router.mediaId)
            }
        }
        // Starts the collection or recommendation load for every bind. Its result arrives later
        // through the listeners.
        if (!data.collection_id.isNullOrEmpty())
            loadCollectionVideos(data.news_id, data.collection_id)
        else
            loadCollectionVideos(data.news_id)

        // Detail videos on builds other than isBenShiPin clear the abstract. Otherwise absContent
        // is shown, and expanding or collapsing it switches bottomLayout between MATCH_PARENT and
        // WRAP_CONTENT.
        if (!resources.getBoolean(R.bool.isBenShiPin) && viewModel.router.newsType == NewsType.DETAIL_VIDEO) {
            dataBinding.lvItemContent1.setText("")
        } else {

            Logcat.D(TAG,
                "isBenShiPin=" +
                        resources.getBoolean(R.bool.isBenShiPin) + "---newsType=" + viewModel.router.newsType
            )
            dataBinding.lvItemContent1.setText(data.absContent)
            dataBinding.lvItemContent1.setOnExpandStateChangeListener { textView, isExpanded ->
                if (isExpanded) {
                    // 当文本展开时让背景全屏显示
                    val params = dataBinding.bottomLayout.getLayoutParams()
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dataBinding.bottomLayout.setLayoutParams(params);
                } else {
                    // 当文本折叠时让背景显示出内容
                    val params = dataBinding.bottomLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dataBinding.bottomLayout.setLayoutParams(params);
                }
            };
        }
        // A tap toggles the title between 2 and 99 lines. It expands only when the last visible
        // line is ellipsized, and collapsing always restores WRAP_CONTENT.
        dataBinding.tvTitle.setOnClickListener {
            val params = dataBinding.bottomLayout.getLayoutParams();
            if (dataBinding.tvTitle.maxLines == 2) {
                /* 显示的行数为两行的时候文本框高度设置为全屏 */
                if (dataBinding.tvTitle.layout.getEllipsisCount(dataBinding.tvTitle.lineCount - 1) > 0) { /* 当文本折叠时View的高度设置为全屏 */
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dataBinding.bottomLayout.setLayoutParams(params);
                    dataBinding.tvTitle.maxLines = 99;
                }
            } else { /* 显示的行数为全文的时候文本框高度设置为自适应 */
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dataBinding.bottomLayout.setLayoutParams(params);
                dataBinding.tvTitle.maxLines = 2;
            }
        }
        // The order matters: afterDataSet cancels the timer and resets the bar, and only then is
        // the favourite state read for the new item.
        afterDataSet()
        refreshShoucangStatus()
    }

    /**
     * 数据绑定之后：页面会被复用，清掉上一条视频留下的播放状态（积分计时、进度条、清屏），
     * 进度条等播放开始（onPlayStateChanged 3）再显示
     */
    private fun afterDataSet() {
        // A timer left over from the previous item would read the new viewModel.news_id when it
        // fires, so it is disposed here.
        disposable?.dispose()
        dataBinding.seekBar.setProgress(0)
        dataBinding.seekBar.setSecondaryProgress(0)
        dataBinding.seekBar.setVisibility(View.GONE)
        visible = true
        dataBinding.leftMenu.setVisibility(View.VISIBLE)
        dataBinding.bottomLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Dragging does not seek. The seek happens once, in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * Visibility changes from the control wrapper are not acted on.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }


}
