/*
 * Hosts a vertical-swipe video detail screen that plays a list of videos from a topic, a
 * collection or a recommendation set, with a slide-up list panel and favorite, like and share
 * controls. initData parses the JSON extra into BenVideoDetailParams, seeds videoList from it and
 * prepares one loading model. initView wires the controls, builds both adapters in initPager and
 * refreshes that model. Each load listener appends VideoViewModel items to videoList, rebuilds
 * adapterData from it and notifies both adapters. selectVideo then starts playback on the pager
 * page whose holder position matches. The favorite state lives in shoucangStatus, updated by
 * network observers in one flavor and by Messenger handlers around the local database in the
 * other.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtCollectionVideoData
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayStateEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPlayStatusEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil
import cn.com.elrotor.mobile.videoplayer.util.cache.PreloadManager
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenCompilationVideoBinding
import cn.com.elrotor.mobile.xhnmedia.videoplay.BenVideoPlayer
import cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics.VideoStatisticsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenCompilationModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenShiPinRecommendedVideoModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.VideoCollectionModelForXhnRmt
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenCompilationAdapter
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import com.like.LikeButton
import com.like.OnLikeListener
import com.umeng.socialize.utils.DeviceConfigInternal
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * desc   : 笨视频（专题视频，合辑视频，推荐视频 详情）
 */
class BenCompilationVideoActivity : BaseSlideBackActivity(), SharePopupViewInterface,
    IBaseModelListener<List<BaseViewModel>> {
    /**
     * Pager adapter built in initPager over videoList. Every load listener calls
     * notifyDataSetChanged on it after appending, so it must exist before any load result arrives.
     */
    private lateinit var mTiktok2Adapter: BenTiktok2Adapter
    private lateinit var mPreloadManager: PreloadManager
    private lateinit var viewBinding: ActivityBenCompilationVideoBinding
    /**
     * Raw extra from the intent. If it is empty, initData shows the error state, and initView
     * returns early on the same check.
     */
    private var benVideoParamsJson = ""
    private lateinit var newsListModel: BenCompilationModel
    private lateinit var videoCollectionModelForXhnRmt: VideoCollectionModelForXhnRmt
    private var recommendedVideoModel: BenShiPinRecommendedVideoModel? = null
    private lateinit var videoDetailParams: BenVideoDetailParams
    /**
     * List-panel adapter over adapterData. selectVideo sets its selectedPosition to highlight the
     * entry that is playing.
     */
    private lateinit var mBenCompilationAdapter: BenCompilationAdapter
    /**
     * Playback order of the pager. It is filled first from the intent's videoList, then appended
     * to by whichever listener the chosen model reports to; currentIndex indexes into it.
     */
    private var videoList = ArrayList<VideoViewModel>()
    /**
     * Second list for the panel. Every listener clears it and re-adds all of videoList, so after
     * each batch the two have the same size and order.
     */
    private var adapterData = ArrayList<BaseViewModel>()
    private var topicId = ""
    private var topicTitle = ""
    private var collectionId = ""
    private var collectionTitle = ""
    private var collectionUrl = ""
    private var collectionSubtitle = ""
    private var collectionCover = ""
    private var recommendedId = ""
    private var recommendedTid = ""
    private var pageNumber = 0
    /**
     * Index into videoList of the page that is playing. initData seeds it from params.index,
     * selectVideo changes it only when a matching pager child is found, and the collection and
     * recommendation listeners also reset it.
     */
    private var currentIndex = 0
    private var currentVideo: VideoViewModel? = null
    /**
     * Stays true until the first successful batch reveals the list panel with the bottom-in
     * animation. In the XhnRmt flavor, initData clears it early when a videoId is given, so the
     * panel stays hidden then.
     */
    private var firstLoad = true
    private var loading = false
    /**
     * Set once a batch brings fewer than 10 entries or none.
     */
    private var reachedEnd = false
    /**
     * Favorite flag for the collection or current video, starting false. The share popup reads
     * this same instance through getShoucangStatusLiveData, and the !! reads in toggleFavorite
     * rely on it never being set to null.
     */
    private val shoucangStatus = MutableLiveData(false)
    /**
     * Services resolved through VocServiceLoader when the activity is constructed.
     */
    private val newsService = VocServiceLoader.load(INewsService::class.java)
    private val loginService = VocServiceLoader.load(ILoginService::class.java)

    /**
     * Receives the isFavorited query sent from initData. Only stateCode 1 together with a data
     * status that converts to 1 marks the favorite. Any other code or status, or an error, resets
     * to not favorited; e.g. stateCode 1 with status 0 shows flipper child 0.
     */
    var favStatusObserver: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse> {

            override fun onResult(
                value: VocBaseResponse,
                fromNet: Boolean,
            ) {
                if (value.stateCode == 1 && (value as XhnFavBaseBean).data?.status?.toInt() == 1) {
                    setFavoritedState()

                } else {
                    resetFavState()
                }
            }

            override fun onError(throwable: ResponseThrowable?) {
                if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                    MyToast.show(throwable.message)
                }
                resetFavState()
            }
        }

    /**
     * Listener for VideoCollectionModelForXhnRmt. Only the first element of the list is read. Its
     * collection block fills the collection fields used by sharing and favoriting, and its news
     * data is converted to view models and appended.
     */
    private var collectionListener: IBaseModelListener<List<XhnRmtCollectionVideoData>> =
        object : IBaseModelListener<List<XhnRmtCollectionVideoData>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                list: List<XhnRmtCollectionVideoData>?,
                vararg pageResult: PagingResult,
            ) {
                if (list != null && list.isNotEmpty()) {
                    if (list[0].data?.isCollection == true) {
                        // The total comes from the server count, not from videoList; e.g. a total
                        // of 20 shows "/20个视频".
                        list[0].data?.news?.total?.toInt()?.let { itTotal ->
                            viewBinding.totalNumText.text =
                                "/$itTotal" + "个视频"
                        }
                        // These fields are set before the news loop below because each converted
                        // item is tagged with collectionId and collectionTitle.
                        if (list[0].data?.collection != null) {
                            collectionId = list[0].data?.collection!!.id.toString()
                            collectionTitle = list[0].data?.collection!!.title.toString()
                            collectionUrl = list[0].data?.collection!!.url.toString()
                            collectionCover = list[0].data?.collection!!.PicUrl.toString()
                            collectionSubtitle = list[0].data?.collection!!.description.toString()
                        }

                    }

                    if (list[0].data?.news?.data != null && list[0].data?.news?.data!!.isNotEmpty()) {
                        // itemIndex counts only the VideoViewModel items of this batch, starting
                        // from 0. For example, if the launch video is the third video in the
                        // batch, currentIndex becomes 2.
                        var itemIndex = 0
                        list[0].data?.news?.data?.forEach { item ->
                            item.classId?.let { classId ->
                                XhnRmtNewsListConverterUtil.convertToViewModel(
                                    item,
                                    classId,
                                    false,
                                    CollectionData(collectionId, "", "")
                                )
                            }?.apply {
                                this.router =
                                    XhnRmtNewsListConverterUtil.getRouter(
                                        item
                                    )
                                // The router is set on every converted item, but only video models
                                // are kept, so the pager and the panel hold videos alone.
                                if (this is VideoViewModel) {
                                    this.is_video_topic = 1
                                    this.topic_title = collectionTitle
                                    this.collection_id = collectionId
                                    videoList.add(this)
                                    if (this.news_id == videoDetailParams.videoId) {
                                        currentIndex = itemIndex
                                    }
                                    itemIndex++
                                }
                            }
                        }
                        // adapterData is rebuilt from the whole videoList, so it mirrors videoList
                        // after every batch.
                        adapterData.clear()
                        adapterData.addAll(videoList)
                        mTiktok2Adapter.notifyDataSetChanged()
                        mBenCompilationAdapter.notifyDataSetChanged()
                        // currentVideo is still null only when nothing has been chosen yet, so
                        // later batches do not move the pager away from what is playing.
                        // selectVideo is posted so the pager's children exist for the new data
                        // before it looks for a matching holder.
                        if (currentVideo == null) {
                            viewBinding.viewPager.currentItem = currentIndex
                            viewBinding.viewPager.post {
                                selectVideo(currentIndex)
                            }
                        }
                        if (list.size < 10) {
                            reachedEnd = true
                        }
                    } else {
                        reachedEnd = true
                    }

                    // The list panel is revealed only for the first batch that reaches this point.
                    if (firstLoad) {
                        viewBinding.rvLayout.visibility = View.VISIBLE
                        viewBinding.rvLayout.startAnimation(
                            AnimationUtils.loadAnimation(
                                mContext,
                                R.anim.anim_bottom_in
                            )
                        )
                        viewBinding.viewBtn.visibility = View.VISIBLE
                        firstLoad = false
                    }
                }
                // Cleared whether or not the batch had items.
                loading = false
            }

            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                response: VocBaseResponse?,
                vararg pageResult: PagingResult,
            ) {
                loading = false
            }
        }
    /**
     * Listener for BenShiPinRecommendedVideoModel, which is created only in the non-XhnRmt flavor
     * when a recommended id is present. It appends every VideoViewModel and shows the count from
     * adapterData (e.g. 8 items give "/8个视频"), then jumps to the first video.
     */
    private var recommendListener = object : IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            list: List<BaseViewModel>?,
            vararg pageResult: PagingResult,
        ) {
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    if (item is VideoViewModel) {
                        videoList.add(item)
                    }
                }
                adapterData.clear()
                adapterData.addAll(videoList)
                mTiktok2Adapter.notifyDataSetChanged()
                mBenCompilationAdapter.notifyDataSetChanged()
                viewBinding.totalNumText.text = "/" + adapterData.size + "个视频"
                if (currentVideo == null) {
                    viewBinding.viewPager.currentItem = currentIndex
                    viewBinding.viewPager.post {
                        selectVideo(currentIndex)
                    }
                }
                // With a recommended id, the pager is reset to the first entry after every batch.
                // This happens even if a selectVideo call was already posted above for the old
                // index.
                if (recommendedId.isNotEmpty()) {
                    currentIndex = 0
                    viewBinding.viewPager.currentItem = currentIndex
                    viewBinding.viewPager.post {
                        selectVideo(currentIndex)
                    }
                }
                // A batch of fewer than 10 entries, e.g. 7, marks the end.
                if (list.size < 10) {
                    reachedEnd = true
                }

            } else {
                reachedEnd = true
            }
            if (firstLoad) {
                viewBinding.rvLayout.visibility = View.VISIBLE
                viewBinding.rvLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        mContext,
                        R.anim.anim_bottom_in
                    )
                )
                viewBinding.viewBtn.visibility = View.VISIBLE
                firstLoad = false
            }
        }

        // Failures are ignored here; no flag or view changes.
        override fun onLoadFail(
            model: MvvmBaseModel<*, *>?,
            response: VocBaseResponse?,
            vararg pageResult: PagingResult,
        ) {
        }
    }
    /**
     * Result of addFavorite. Only stateCode 1 marks the favorite, posts the favorite event through
     * rebindRxBus and shows the server message. Other codes change nothing, and errors only show
     * their message.
     */
    var addFavObserver: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse> {

            override fun onResult(
                value: VocBaseResponse,
                fromNet: Boolean,
            ) {
                if (value.stateCode == 1) {
                    setFavoritedState()
                    rebindRxBus()
                    if (!TextUtils.isEmpty(value.message)) {
                        MyToast.show(value.message)
                    }
                }
            }

            override fun onError(throwable: ResponseThrowable?) {
                if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                    MyToast.show(throwable.message)
                }
            }
        }
    /**
     * Mirror of addFavObserver for cancelFavorite: stateCode 1 clears the favorite, posts the
     * event and shows the message.
     */
    var delFavObserver: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse> {

            override fun onResult(
                value: VocBaseResponse,
                fromNet: Boolean,
            ) {
                if (value.stateCode == 1) {
                    resetFavState()
                    rebindRxBus()
                    if (!TextUtils.isEmpty(value.message)) {
                        MyToast.show(value.message)
                    }
                }
            }

            override fun onError(throwable: ResponseThrowable?) {
                if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                    MyToast.show(throwable.message)
                }
            }

        }


    /**
     * Keeps the LiveData and the flipper in step: child 0 means not favorited and child 1 means
     * favorited, as setFavoritedState uses it.
     */
    private fun resetFavState() {
        shoucangStatus.value = false
        viewBinding.shoucangViewFlipper.displayedChild = 0
    }

    private fun setFavoritedState() {
        shoucangStatus.value = true
        viewBinding.shoucangViewFlipper.displayedChild = 1
    }

    /**
     * Flips the favorite from whatever the current state is. In the XhnRmt flavor it acts on the
     * collection by URL and title through newsService, and sends the user to login first when not
     * logged in. Otherwise it parses the current video's newsListString into News_list and adds or
     * deletes a local record, with the result arriving in AddShoucangHandler or
     * DelShoucangHandler. The state changes only when those results report success.
     */
    private fun toggleFavorite() {
        if (ComposeBaseApplication.isXhnRmt) {
            if (shoucangStatus.value!!) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.goToLogin(this)
                } else {
                    newsService.cancelFavorite("0", collectionUrl, collectionTitle, delFavObserver)
                }
            } else if (ComposeBaseApplication.isXhnRmt) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.goToLogin(this)
                } else {
                    newsService.addFavorite("0", collectionUrl, collectionTitle, addFavObserver)
                }
            }
        } else {
            // With no current video, or JSON that does not parse, newsList is null and only a
            // toast is shown.
            val newsList: News_list? =
                currentVideo?.let { GsonUtils.fromJsonOrNull(it.newsListString, News_list::class.java) }
            if (newsList != null) {
                if (shoucangStatus.value!!) {
                    ShoucangUtil.del_shoucang(
                        DeviceConfigInternal.context,
                        newsList.newsID,
                        newsList.ClassID,
                        newsList.zt.toString(),
                        newsList.Url,
                        Messenger(DelShoucangHandler(this))
                    )
                } else {
                    // Copies the News_list fields into a new Shoucang record. itemType is derived
                    // from the atlas, big-picture and picture flags.
                    val shoucang = Shoucang()
                    shoucang.newsID = newsList.newsID
                    shoucang.ClassID = newsList.ClassID
                    shoucang.zt = newsList.zt
                    shoucang.ClassCn = newsList.ClassCn
                    shoucang.flag = newsList.flag
                    shoucang.IsAtlas = newsList.IsAtlas
                    shoucang.IsPic = newsList.IsPic
                    shoucang.pic = newsList.pic
                    shoucang.PublishTime = newsList.PublishTime
                    shoucang.title = newsList.title
                    shoucang.Url = newsList.Url
                    shoucang.IsBigPic = newsList.IsBigPic
                    shoucang.BigPic = newsList.BigPic
                    shoucang.from = newsList.from
                    shoucang.itemType =
                        News_list.getFavItemType(newsList.IsAtlas, newsList.IsBigPic, newsList.IsPic)
                    // video is copied only when non-empty; otherwise the record keeps its own
                    // default.
                    if (!TextUtils.isEmpty(newsList.video)) {
                        shoucang.video = newsList.video
                    }
                    shoucang.livePackage = newsList.livePackage
                    ShoucangUtil.add_shoucang(
                        DeviceConfigInternal.context,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        shoucang,
                        Messenger(AddShoucangHandler(this))
                    )
                }
                // The tracking event fires for both adding and removing, as long as newsID is
                // non-empty, and before any result comes back.
                if (!TextUtils.isEmpty(newsList.newsID)) {
                    val monitorService = SPIInstance.monitor
                    val monitorParams = MonitorParams.create()
                    monitorParams.put("class_id", newsList.ClassID)
                    monitorParams.put("news_id", newsList.newsID)
                    monitorService.trackEvent("video_list_fav", monitorParams)
                }
            } else {
                MyToast.show(DeviceConfigInternal.context, "无内容收藏")
            }
        }
    }


    /**
     * Each time the activity finishes, WitnessPlayStatusEvent(true) is posted on RxBus after the
     * base finish.
     */
    override fun finish() {
        super.finish()
        RxBus.getInstance().post(WitnessPlayStatusEvent(true))
    }
    /**
     * Returns the same LiveData instance, so favorite changes made here are seen by the share
     * popup.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    /**
     * Posts the shared favorite event on RxBus after a network add or remove succeeds.
     */
    private fun rebindRxBus() {
        FavoriteEventPoster.post(RxBus.getInstance())
    }

    /**
     * RxBus subscriber: any audio play event pauses the shared video player when the audio player
     * reports that it is playing.
     */
    @Subscribe
    fun onAudioPlayStateEvent(event: AudioPlayStateEvent) {
        if (SPIInstance.audioPlayer?.isPlayingAudio() == true) {
            BenVideoPlayer.getInstance().pause()
        }
    }


    /**
     * Builds a share poster for the current video. A null event is ignored, and landscape shows a
     * toast and stops. Otherwise a wait dialog stays up until the poster view arrives.
     */
    @Subscribe
    fun onSharePosterEvent(event: SharePosterEvent?) {
        event ?: return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MyToast.show("生成海报请先退出全屏")
            return
        }

        showCustomDialog(R.string.please_wait)

        // Runs on the main thread. If the poster view is an ImageView, the current video's pic is
        // loaded into it as a bitmap. The dialog is dismissed right after the load starts, not
        // after the image arrives.
        val consumer = Consumer<View?> {
            if (it == null) {
                MyToast.show("海报生产失败")
            } else {
                Glide.with(mContext)
                    .asBitmap()
                    .load(videoList[currentIndex].pic)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            (it as? ImageView)?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }


            dismissCustomDialog()
        }
        // createPosterView runs on the io scheduler and its result is observed on the main thread.
        // The error consumer also dismisses the dialog, so it does not stay up after a failure.
        Observable.create<View> {
            it.onNext(LongPicUtil.createPosterView(this))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, Consumer<Throwable> {
                MyToast.show("海报生产失败")
                dismissCustomDialog()
            })

    }

    /**
     * Parses the launch params and sets up state. initView calls it first and checks
     * benVideoParamsJson to decide whether to continue.
     */
    @RequiresApi(33)
    fun initData() {
        mPreloadManager = PreloadManager.getInstance(mContext)
        benVideoParamsJson = intent.getStringExtra("benVideoParams").toString()
        if (benVideoParamsJson.isEmpty()) {
            showError(true)
            return
        }
        videoDetailParams = GsonUtils.fromJson(
            benVideoParamsJson,
            BenVideoDetailParams::class.java
        )
        topicId = videoDetailParams.topicId
        topicTitle = videoDetailParams.topicTitle
        recommendedId = videoDetailParams.benRecommendedTid
        // Starts as not favorited until favStatusObserver answers the query below.
        shoucangStatus.value = false

        pageNumber = videoDetailParams.page.toInt()
        // index is the starting position in videoList; e.g. "3" starts on the fourth video.
        currentIndex = videoDetailParams.index.toInt()
        // Collection fields come from the params only when a collectionId is given. In the XhnRmt
        // flavor, collectionListener may later overwrite them from the server.
        if (videoDetailParams.collectionId.isNotEmpty()) {
            collectionTitle = videoDetailParams.collectionTitle

            collectionId = videoDetailParams.collectionId
            collectionUrl = videoDetailParams.collectionUrl

        }

        // The favorite query uses the collection URL and title, passing an empty URL when none was
        // given.
        newsService.isFavorited(
            "0", if (TextUtils.isEmpty(collectionUrl)) "" else collectionUrl,
            collectionTitle, favStatusObserver
        )
        // A launch with no recommended id, no collection and no videos has nothing to show, so the
        // activity is finished.
        if (recommendedId.isNullOrEmpty()) {
            if (videoDetailParams.collectionId.isEmpty()) {
                if (videoDetailParams.videoList.isEmpty()) {
                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show()
                    (mContext as Activity).finish()
                }
            }
        }
        // Each entry's newsListString is parsed back into a VideoViewModel. Entries that fail to
        // parse are dropped, and the first one that parses becomes currentVideo.
        if (videoDetailParams.videoList.isNotEmpty()) {
            for (i in videoDetailParams.videoList) {
                val item: VideoViewModel? =
                    GsonUtils.fromJsonOrNull(
                        i.newsListString,
                        VideoViewModel::class.java
                    )
                item?.let {
                    videoList.add(item)
                }
            }
            if(videoList.size>0) {
                currentVideo = videoList[0]
            }
        }

        // Exactly one model is prepared, depending on the flavor and on whether a recommended id
        // is present. initView later calls load on the same choice. The recommended model is
        // loaded only there.
        if (ComposeBaseApplication.isXhnRmt) {
            // When a videoId is given, firstLoad is cleared so the first collection batch does not
            // reveal the list panel.
            if (!videoDetailParams.videoId.isNullOrEmpty()) {
                firstLoad = false
            }
            // The collection model is keyed by the current video's news_id (empty if there is
            // none) and by collectionId.
            val params = VideoCollectionModelForXhnRmt(
                collectionListener,
                currentVideo?.news_id ?: "",
                collectionId
            )
            videoCollectionModelForXhnRmt = params
        } else {
            if (recommendedId.isNotEmpty()) {

                recommendedVideoModel = BenShiPinRecommendedVideoModel(
                    recommendListener,
                    "",
                    recommendedId,
                    "0"
                )
            } else {

                // The activity itself is the listener for BenCompilationModel, through
                // onLoadFinish and onLoadFail below.
                newsListModel = BenCompilationModel(this, topicId)
            }
        }
    }


    /**
     * Closing the share popup toggles the favorite through the same path as the favorite button.
     */
    override fun dismissPopup() {
        toggleFavorite()
    }


    /**
     * Builds both adapters and wires their clicks and the pager listener. It runs before initView
     * sets viewPager.currentItem and before any model is refreshed, since both adapters are
     * lateinit and the listeners notify them.
     */
    fun initPager() {
        val videoCount = recommendedId.length
        mTiktok2Adapter = BenTiktok2Adapter(videoList, false)

        mBenCompilationAdapter =
            BenCompilationAdapter(R.layout.item_compilation_layout, adapterData)

        // Clicking a different panel entry plays it, scrolls the pager there and hides the panel;
        // clicking the entry already playing does nothing. selectVideo runs before setCurrentItem,
        // so onPageSelected then sees position equal to currentIndex only if a matching child was
        // found.
        mBenCompilationAdapter.setOnItemClickListener { _, _, position ->
            if (position != currentIndex) {
                selectVideo(position)
                viewBinding.viewPager.setCurrentItem(position, true)
                viewBinding.rvLayout.visibility = View.GONE
                viewBinding.rvLayout.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out)
                )
                viewBinding.viewBtn.visibility = View.GONE
            }
        }

        // Tapping a pager page reveals the list panel and its dismiss button.
        mTiktok2Adapter.setClickListener { view ->
            viewBinding.rvLayout.visibility = View.VISIBLE
            viewBinding.rvLayout.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in)
            )
            viewBinding.viewBtn.visibility = View.VISIBLE
        }

        viewBinding.viewPager.apply {
            // ViewPager keeps four pages attached on each side, and these are the children
            // selectVideo can match against.
            offscreenPageLimit =  4
            adapter = mTiktok2Adapter
            overScrollMode = View.OVER_SCROLL_ALWAYS

            // Tracks the scroll direction for the preload manager. Preloading around currentIndex
            // is paused while the pager is dragging or settling and resumed when it goes idle.
            setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                private var mLastPosition = 0
                private var isScrollDown = false
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // The page in place when the drag begins is the reference point for the
                        // direction.
                        mLastPosition = viewBinding.viewPager.currentItem
                    }
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        mPreloadManager.resumePreload(currentIndex, isScrollDown)
                    } else {
                        mPreloadManager.pausePreload(currentIndex, isScrollDown)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // isScrollDown is true when the scrolled position is before the start page,
                    // e.g. going from 5 to 4. A scroll that stays on the start page keeps the
                    // previous value.
                    if (position == mLastPosition) return
                    isScrollDown = position < mLastPosition
                }

                override fun onPageSelected(position: Int) {
                    // Selections equal to currentIndex were already handled by selectVideo, e.g.
                    // after a panel click.
                    if (position == currentIndex) return
                    selectVideo(position)
                    // Reaching the last loaded video shows a toast that there is nothing more.
                    if (position >= videoList.size - 1) {
                        MyToast.show("没有更多推荐了!")
                    }
                }
            })

        }

        viewBinding.compilationRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            adapter = mBenCompilationAdapter
        }

        mTiktok2Adapter.notifyDataSetChanged()
        mBenCompilationAdapter.notifyDataSetChanged()



    }

    /**
     * Listener for BenCompilationModel. Items whose news_id equals the launch videoId are skipped.
     * The rest are marked as topic videos and appended, and both adapters are then refreshed from
     * videoList.
     */
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pageResult: PagingResult,
    ) {
        if (list != null) {
            if (list.isNotEmpty()) {
                if (ComposeBaseApplication.isXhnRmt) {
                    for (item in list.iterator()) {
                        if (item is VideoViewModel) {
                            if (item.news_id != videoDetailParams.videoId) {
                                item.is_video_topic = 1
                                item.topic_title = currentVideo!!.topic_title
                                videoList.add(item)
                            }
                        }
                    }
                } else {
                    for (item in list.iterator()) {
                        if (item is VideoViewModel) {
                            if (item.news_id != videoDetailParams.videoId) {
                                item.is_video_topic = 1
                                // Topic fields are copied from currentVideo when it exists, and
                                // the item keeps its own values otherwise. This way appended pages
                                // carry the same topic title, count, picture and URL that
                                // onShareClicked reads.
                                item.topic_title = currentVideo?.topic_title ?: item.topic_title
                                item.topic_num = currentVideo?.topic_num ?: item.topic_num
                                item.topic_pic = currentVideo?.topic_pic ?: item.topic_pic
                                item.topic_url = currentVideo?.topic_url ?: item.topic_url
                                videoList.add(item)
                            }
                        }
                    }
                }

                adapterData.clear()
                adapterData.addAll(videoList)
                mTiktok2Adapter.notifyDataSetChanged()
                mBenCompilationAdapter.notifyDataSetChanged()
                // The count shown is the number of videos loaded so far; e.g. 3 from the intent
                // plus 9 loaded gives "/12个视频".
                viewBinding.totalNumText.text = "/" + adapterData.size + "个视频"

                if (firstLoad) {
                    viewBinding.rvLayout.visibility = View.VISIBLE
                    viewBinding.rvLayout.startAnimation(
                        AnimationUtils.loadAnimation(
                            this,
                            R.anim.anim_bottom_in
                        )
                    )
                    viewBinding.viewBtn.visibility = View.VISIBLE
                    firstLoad = false
                }
                // A batch of fewer than 10 items, e.g. 6, ends paging.
                if (list.size < 10) {
                    reachedEnd = true
                }

            } else {

                reachedEnd = true
            }
        }

        // Cleared even when list is null.
        loading = false
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult,
    ) {
        loading = false

    }


    /**
     * Called from onCreate. It runs initData and stops if there were no params. Then it wires the
     * controls, builds the pager, selects the start page and refreshes the model that initData
     * prepared.
     */
    fun initView() {

        initData()
        if (benVideoParamsJson.isEmpty()) {
            return
        }
        viewBinding.btnBackImage.setOnClickListener {
            onBackPressed()
        }

        // In recommendation mode, the collection list header is hidden and the title shows the
        // related-recommendations text.
        if (recommendedId.isNotEmpty()) {
            viewBinding.compilationListLayout.visibility = View.GONE
            viewBinding.compilationTitleText.text = "相关推荐"
        }
        // In recommendation mode, a tap opens a new detail screen for the current video: a
        // non-single launch with an empty videoList and recommendedTid as its recommended id.
        // Otherwise the tap toggles the list panel with the matching animation.
        viewBinding.compilationLayout.setOnClickListener {
            if (recommendedId.isNotEmpty()) {
                if (currentVideo?.router != null) {
                    val params = BenVideoDetailParams()
                    params.page = "1"
                    params.index = "0"
                    params.order = "0"
                    params.rTime = "0"
                    params.classId = currentVideo?.ClassID.toString()
                    params.videoId = currentVideo?.news_id.toString()
                    val list = ArrayList<BaseViewModel>()
                    params.benRecommendedTid = recommendedTid
                    params.videoList = list
                    params.isSingle = false
                    params.isFromNewsList = false
                    // The params are serialized to JSON before being handed to
                    // startBenVideoDetailActivity.
                    val json = GsonUtils.toJson(params)
                    SPIInstance.media.startBenVideoDetailActivity(json)
                }
            } else {
                if (viewBinding.rvLayout.visibility == View.VISIBLE) {
                    viewBinding.rvLayout.visibility = View.GONE
                    viewBinding.rvLayout.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out)
                    )
                    viewBinding.viewBtn.visibility = View.GONE
                } else {
                    viewBinding.rvLayout.visibility = View.VISIBLE
                    viewBinding.rvLayout.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in)
                    )
                    viewBinding.viewBtn.visibility = View.VISIBLE
                }
            }
        }

        // viewBtn and closeImage hide the panel in the same way.
        viewBinding.viewBtn.setOnClickListener {
            viewBinding.rvLayout.visibility = View.GONE
            viewBinding.rvLayout.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out)
            )
            viewBinding.viewBtn.visibility = View.GONE
        }
        //收藏
        viewBinding.shoucangLayout.setOnClickListener {
            toggleFavorite()
        }

        viewBinding.closeImage.setOnClickListener {
            viewBinding.rvLayout.visibility = View.GONE
            viewBinding.rvLayout.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out)
            )
            viewBinding.viewBtn.visibility = View.GONE
        }

        viewBinding.shareImage.setOnClickListener {
            onShareClicked()
        }

        // The like state is stored per topicId. When the topic is already liked, the button is
        // locked and the count shows one more than the text it holds: "5" becomes "6", and text
        // that is not a number counts as 0, giving "1". Otherwise the count starts at "0".
        if (SharedPreferencesTools.isVideoZan(videoDetailParams.topicId)) {
            val zanCount = try {
                viewBinding.zanCountText.text.toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
            viewBinding.zanLikeButton.isEnabled = false
            viewBinding.zanLikeButton.setLiked(true)
            viewBinding.zanCountText.text = "" + (zanCount + 1)
        } else {
            viewBinding.zanLikeButton.isEnabled = true
            viewBinding.zanLikeButton.setLiked(false)
            viewBinding.zanCountText.text = "0"
        }
        viewBinding.zanLikeButton.setOnLikeListener(object : OnLikeListener {
            // Records the like for the topic, locks the button and adds one to the shown count,
            // using the same fallback to 0 for text that is not a number.
            override fun liked(likeButton: LikeButton?) {
                VideoZanUtil.addZan(videoDetailParams.topicId)
                var zanCount = try {
                    viewBinding.zanCountText.text.toString().toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0
                }
                viewBinding.zanLikeButton.isEnabled = false
                zanCount++
                viewBinding.zanCountText.text = "" + zanCount
            }

            // Unliking does nothing, and the button is disabled once a like is recorded.
            override fun unLiked(likeButton: LikeButton?) {

            }

        })

        // A collection title takes precedence over the topic title.
        if (collectionId.isNotEmpty()) {
            viewBinding.titleText.text = collectionTitle
        } else {
            viewBinding.titleText.text = topicTitle
        }
        // initPager must come before currentItem is set, because it assigns the pager adapter.
        // selectVideo is posted so the pager has laid out its pages for the start index before it
        // searches them.
        initPager()
        viewBinding.viewPager.currentItem = videoDetailParams.index.toInt()

        viewBinding.viewPager.post {
            selectVideo(videoDetailParams.index.toInt())
        }

        // Refreshes the same model that initData chose under the same conditions, so the lateinit
        // model read here is the one that was assigned.
        if (ComposeBaseApplication.isXhnRmt) {
            videoCollectionModelForXhnRmt.refresh()
        } else {
            if (recommendedId.isNotEmpty()) {
                recommendedVideoModel?.refresh()
            } else {
                newsListModel.refresh()
            }
        }
        if (recommendedId.isNotEmpty()) {
            viewBinding.collectionShareLayout.visibility = View.GONE
        }

    }

    /**
     * An XhnRmt launch with a collection title shares the collection. Everything else shares the
     * current video's topic link, title and picture, with favorite toggling and the favorite
     * status wired into the popup.
     */
    fun onShareClicked() {
        if (ComposeBaseApplication.isXhnRmt && collectionTitle.isNotEmpty()) {
           //专辑分享
            SPIInstance.share.showSharePopup(
                this,
                collectionUrl,
                collectionTitle,
                if (collectionCover.isNotEmpty()) collectionTitle else "",
                collectionSubtitle,
                contentDetailVMListener = null
            )
        } else {
            //视频分享
            SPIInstance.share.showSharePopup(
                this,
                currentVideo?.topic_url ?: "", currentVideo?.topic_title ?: "", "",
                currentVideo?.topic_pic ?: "",
                contentDetailVMListener = { toggleFavorite() },
                getShoucangStatus = { shoucangStatus }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBenCompilationVideoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ImmersedStatusbarUtils.initAfterSetContentView(this, false)
        bindRxBus()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    /**
     * Leaving the screen pauses the shared player, and onResume does not restart it.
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

    override fun onStop() {
        super.onStop()
        // VideoStatisticsManager.initPlayTime runs on every stop.
        VideoStatisticsManager.initPlayTime(mContext)
    }


    /**
     * Looks through the pager's attached children for the holder whose position equals
     * newCurrentIndex. Only when one is found does it start playback and update currentIndex,
     * currentVideo and the counter (index 2 shows "3"). The panel highlight is set in either case.
     */
    fun selectVideo(
        newCurrentIndex: Int,
    ) {
        viewBinding.viewPager.run {
            val childCount = childCount
            mBenCompilationAdapter.selectedPosition = newCurrentIndex
            mBenCompilationAdapter.notifyDataSetChanged()
            for (index in 0 until childCount) {
                val holder: BenTiktok2Adapter.ViewHolder =
                    viewBinding.viewPager.getChildAt(index).tag as BenTiktok2Adapter.ViewHolder
                if (holder.position != newCurrentIndex) continue
                BenVideoPlayer.getInstance().startVideo(holder, videoList[newCurrentIndex], null)
                currentIndex = newCurrentIndex
                currentVideo = videoList[newCurrentIndex]
                viewBinding.curNumText.text = (newCurrentIndex + 1).toString()
                break
            }
        }

    }

    /**
     * Receives the local delete result through the Messenger. The activity is held weakly, so a
     * result that arrives after the activity is gone is dropped. arg1 of -99 or -1 only shows the
     * message in obj, 1 also clears the favorite, and other values are ignored.
     */
    class DelShoucangHandler(activity: BenCompilationVideoActivity?) : Handler() {
        var activityReference = WeakReference<BenCompilationVideoActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityReference.get()
            if (activity != null) {
                val status = msg.arg1
                when (status) {
                    -99, -1 -> MyToast.show(msg.obj as String)
                    1 -> {
                        activity.resetFavState()
                        MyToast.show(msg.obj as String)
                    }
                }
            }
        }
    }

    /**
     * Counterpart of DelShoucangHandler for adds: status 1 marks the favorite and shows the
     * message, and -99 or -1 only show the message.
     */
    class AddShoucangHandler(activity: BenCompilationVideoActivity?) : Handler() {
        var activityReference = WeakReference<BenCompilationVideoActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityReference.get()
            if (activity != null) {
                val status = msg.arg1
                when (status) {
                    -99, -1 -> MyToast.show(msg.obj as String)
                    1 -> {
                        activity.setFavoritedState()
                        MyToast.show(msg.obj as String)
                    }
                }
            }
        }
    }
}
