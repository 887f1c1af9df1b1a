/*
 * Shows one video entry from a VideoViewModel in a list and turns taps into playback, likes,
 * sharing, "not interested" and favorite toggling. The entry is drawn either in a live layout or
 * in a normal or topic layout. setDataToView must run before any favorite action, because it
 * creates the favorite-status LiveData that saveToFavorites, dismissPopup and
 * getShoucangStatusLiveData force-unwrap. Playback serializes a BenVideoDetailParams holding only
 * this item to JSON and hands it to service lookups. Favorite results come back later through
 * ShoucangHandler, which updates the shared status and posts a favorite event on RxBus.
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
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.widget.GlideBlurTransformation
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBenBinding
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil
import java.lang.ref.WeakReference

/**
 * The lint suppression is needed because the only constructor takes (Context?, Boolean) instead of
 * the standard view signatures, so the view can only be created in code.
 */
@SuppressLint("ViewConstructor")
class VideoViewBen(context: Context?, fromeBenKeHome: Boolean) :
    BaseCustomView<ListItemVideoBenBinding, VideoViewModel>(context, fromeBenKeHome), View.OnClickListener,
    SharePopupViewInterface {
    /**
     * Filled by decoding vm.newsListString on each bind; saveToFavorites decodes its own copy from
     * the same string instead of reading this field.
     */
    private var newsList: News_list? = null

    /**
     * Null until setDataToView runs. It holds whether this item counts as favorited, is handed to
     * the share popup, and is set by ShoucangHandler when an add or remove succeeds.
     */
    private var shoucangStatus: MutableLiveData<Boolean>? = null

    private val binding: ListItemVideoBenBinding
        get() = dataBinding as ListItemVideoBenBinding

    private val vm: VideoViewModel
        get() = viewModel as VideoViewModel

    val isFullyVisible: Boolean
        /**
         * 判断一个View是否被完全显示(即是否被完全遮挡住)
         *
         * @return 完全显示为true，不完全显示为false
         */
        get() {
            if (binding!!.playerContainer!!.visibility == View.GONE) {
                return false
            }
            val rect = Rect()
            binding!!.playerContainer!!.getLocalVisibleRect(rect)
            // getLocalVisibleRect gives the visible part in the container's own coordinates, so
            // full vertical visibility means top 0 and full height. A 300px container with its top
            // 120px scrolled away yields top 120 and height 180, so the result is false. Width is
            // not checked.
            return rect.top == 0 && rect.height() == binding!!.playerContainer!!.height
        }

    /**
     * Dispatches on the clicked view's id; the share, play and not-interested targets can each be
     * reached from more than one id.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_share) {
            // The first lambda lets the popup toggle the favorite, and the second gives it the
            // current status LiveData; both share ids open the same popup.
            SPIInstance.share.showSharePopup(
                context, vm.url, vm.title.toString(), "", "", null, null,
                null, null, null, null, 0, vm.news_id, vm.ClassID,
                { saveToFavorites() }) { shoucangStatus }
        } else if (v.id == R.id.not_interest) {
            NotInterestUtil.showNotInterest(v, viewModel)
        } else if (v.id == R.id.channel_ll) {
        } else if (v.id == R.id.zan_ll) {
            VideoZanUtil.zan(vm.news_id)
            // The popup animation plays only when the model has neither a like icon nor a liked
            // icon.
            if (TextUtils.isEmpty(vm.icon_like)) {
                if (TextUtils.isEmpty(vm.icon_liked)) {
                    ZanAnimPopupView.showZanAnim()
                }
            }
            var currentCount: Int
            try {
                // If the count text is not a plain integer, it is treated as 0, so the display
                // becomes "1".
                currentCount = binding!!.zanCount!!.text.toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                currentCount = 0
            }
            binding!!.zanCount!!.text = "" + (currentCount + 1)
            binding!!.zanIcon!!.setImageResource(R.mipmap.ic_xs_zan_on_ben)
            // Disabling the button blocks a second increment, and setDataToView keeps it disabled
            // on rebind when SharedPreferencesTools.isZan reports the item as liked.
            binding!!.zanLl!!.isEnabled = false
        } else if (v.id == R.id.video_title) {
            // Live and non-recommended items always play from a title tap; recommended items play
            // unless their router type is 4.
            if (vm.isLiveVideo()) {
                playVideo()
            } else if (vm.isRecommendedVideo) {
                if (vm.router?.type == 4) {
                    // recommended items of this router type are not opened from the title
                } else {
                    playVideo()
                }
            } else {
                playVideo()
            }
        } else if (v.id == R.id.comment_ll) {
        } else if (v.id == R.id.iv_share) {
            SPIInstance.share.showSharePopup(
                context, vm.url, vm.title.toString(), "", "", null, null,
                null, null, null, null, 0, vm.news_id, vm.ClassID,
                { saveToFavorites() }) { shoucangStatus }
        } else if (v.id == R.id.im_prepare || v.id == R.id.player_container || v.id == R.id.prepare_view) {
            playVideo()
        } else if (v.id == R.id.not_interest) {
            NotInterestUtil.showNotInterest(v, viewModel)
        }
    }

    fun playVideo() {
        // With no router, or for live items, only the URL is passed to the push service with the
        // application instance. All other items open a detail screen.
        if (vm.router == null || vm.isLiveVideo()) {
            SPIInstance.umeng.initPush(ComposeBaseApplication.Companion.instance,vm.url)
        } else {
            val benVideoDetailParams = BenVideoDetailParams()
            // Paging fields start at page "1" with index, order and rTime "0", and the list holds
            // just this one model, so the detail screen starts on it.
            benVideoDetailParams.setPage("1")
            benVideoDetailParams.index = "0"
            benVideoDetailParams.order = "0"
            benVideoDetailParams.rTime = "0"
            benVideoDetailParams.classId = vm.ClassID
            benVideoDetailParams.videoId = vm.news_id
            val viewModels = ArrayList<VideoViewModel>()
            // Before the model is serialized, newsListString is overwritten with the model's own
            // JSON, which saveToFavorites later decodes as a News_list.
            vm.newsListString = GsonUtils.toJson(viewModel)
            viewModels.add(vm)
            benVideoDetailParams.setVideoList(viewModels)
            benVideoDetailParams.isSingle = false
            benVideoDetailParams.isFromNewsList = true
            // benType 3 marks the personal source and benType 4 the BenKe home source; both flags
            // are serialized into the JSON below.
            benVideoDetailParams.isFromPersonal = vm.benType == 3
            benVideoDetailParams.isFromeBenKeHome = vm.benType == 4
            val ben = GsonUtils.gson.toJson(benVideoDetailParams)
            // Routing order: a media item outside benType 3 goes to BenShiPinService, and a video
            // topic with benType 3 goes to the topic screen. For example, media present with
            // benType 3 and is_video_topic 1 takes the topic path; everything else opens the plain
            // detail screen.
            if ((vm.media != null) && (vm.benType != 3)) {
                VocServiceLoader.load(BenShiPinService::class.java)
                    .openBenVideo(context, ben)
            } else if (vm.is_video_topic == 1 && vm.benType == 3) {
                // The topic fields are added after ben was serialized, so only this second JSON
                // carries them.
                benVideoDetailParams.topicId = "" + vm.topic_id
                benVideoDetailParams.topicTitle = vm.topic_title
                val topicId = GsonUtils.gson.toJson(benVideoDetailParams)
                SPIInstance.media.openVideoTopic(topicId)
            } else {
                SPIInstance.media.openVideoDetail(ben)
            }
        }
    }

    private fun saveToFavorites() {
        // If the stored JSON cannot be decoded, nothing is sent and the "no content to favorite"
        // toast is shown.
        val newsList: News_list? = GsonUtils.fromJson(vm.newsListString, News_list::class.java)
        if (newsList != null) {
            // The current status picks the direction, true removes and false adds, and the
            // handler's isAdding flag records which status to set if the call succeeds.
            if (shoucangStatus!!.value!!) {
                ShoucangUtil.removeFavorite(
                    context, SharedPreferencesTools.getUserInfo("oauth_token"), newsList.newsID,
                    newsList.ClassID, newsList.zt.toString(), Messenger(ShoucangHandler(this, false))
                )
            } else {
                val shoucang = Shoucang(0)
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
                shoucang.itemType = News_list.getFavItemType(
                    newsList.IsAtlas, newsList.IsBigPic, newsList.IsPic
                )
                // The video field is copied only when non-empty, leaving the Shoucang default
                // otherwise.
                if (!TextUtils.isEmpty(newsList.video)) {
                    shoucang.video = newsList.video
                }
                ShoucangUtil.addFavorite(
                    context, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang,
                    Messenger(ShoucangHandler(this, true))
                )
            }
            // The tracking event is sent on every toggle attempt, in either direction, before the
            // asynchronous result is known.
            if (!TextUtils.isEmpty(newsList.newsID)) {
                val params: MonitorParams = MonitorParams.create()
                params.addParam("class_id", newsList.ClassID)
                params.addParam("news_id", newsList.newsID)
                SPIInstance.monitor.trackEvent("video_list_fav", params)
            }
        } else {
            MyToast.show(context, "无内容收藏")
        }
    }

    /**
     * -1 means the adapter has not yet set a position.
     */
    private var positionInRecyclerView: Int = -1

    fun setPositionInRecyclerView(position: Int) {
        positionInRecyclerView = position
    }

    override fun setViewLayoutId(): Int {
        return R.layout.list_item_video_ben
    }

    override fun onResume() {}

    fun refresh() {}

    // asks the list to stop whichever item is playing
    @Synchronized
    fun stopPlaying() {
        // Nothing is posted until a position has been assigned, and the event carries -1 rather
        // than this item's position.
        if (positionInRecyclerView >= 0) {
            RxBus.getInstance().post(VideoViewPlayEvent(-1))
        }
    }

    override fun onRootClick(view: View) {}

    override fun dismissPopup() {
        // Called through SharePopupViewInterface; each call toggles the favorite state.
        saveToFavorites()
    }

    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        // Throws a NullPointerException if called before setDataToView has created the LiveData.
        return shoucangStatus!!
    }

    @SuppressLint("SetTextI18n")
    override fun setDataToView(data: VideoViewModel) {
        // A fresh LiveData starting at false on every bind keeps a reused view from carrying the
        // previous item's status; the stored favorite state is not read here.
        shoucangStatus = MutableLiveData<Boolean>(false)
        binding.setViewModel(data)
        newsList = GsonUtils.fromJson(vm.newsListString, News_list::class.java)
        binding.videoTitle!!.setOnClickListener(this)
        binding.zanLl!!.setOnClickListener(this)
        binding.channelLl!!.setOnClickListener(this)
        binding.imPrepare!!.setOnClickListener(this)
        binding.prepareView!!.setOnClickListener(this)
        // The channel entry is shown red and clickable only when the hosting Activity's class name
        // contains "MainActivity"; elsewhere it is grey and disabled.
        if (context != null && (context as Activity).javaClass.name.contains("MainActivity")) {
            binding.channelName!!.setTextColor(Color.parseColor("#E11513"))
            binding.channelLl!!.isEnabled = true
        } else {
            binding.channelName!!.setTextColor(Color.parseColor("#9EA4A9"))
            binding.channelLl!!.isEnabled = false
        }
        binding.channelName!!.text = vm.channel_name

        //直播 显示直播状态
        if (vm.isLiveVideo()) {
            binding.zanLl!!.visibility = View.GONE
            // Child 1 of the switcher shows the live layout and child 0 the regular one.
            binding.viewSwitcher!!.displayedChild = 1
            binding.prepareView!!.setLiveStatus(vm.liveStatus)
            binding.prepareView!!.setLivePackage(vm.livePackage, vm.pic)
            binding.videoTitle!!.text = vm.title
            binding.topicNum!!.visibility = View.GONE
            binding.duration!!.visibility = View.GONE
        } else {
            if (SharedPreferencesTools.isZan(vm.news_id)) {
                binding.zanIcon!!.setImageResource(R.mipmap.ic_xs_zan_on_ben)
                binding.zanLl!!.isEnabled = false
            } else {
                binding.zanLl!!.isEnabled = true
                binding.zanIcon!!.setImageResource(R.mipmap.ic_xs_zan_off_ben)
            }
            binding.zanLl!!.visibility = View.VISIBLE
            binding.viewSwitcher!!.displayedChild = 0
            // -1 clears any live status left on the reused prepare view by an earlier live item.
            binding.prepareView!!.setLiveStatus(-1)
            if (vm.is_video_topic == 1) {
                // A topic item shows its video count, for example 5 gives "5个视频", its topic title,
                // and its topic picture both as the cover and as a blurred background.
                binding.topicNum!!.text = vm.topic_num.toString() + "个视频"
                binding.topicNum!!.visibility = View.VISIBLE
                binding.videoTitle!!.text = vm.topic_title
                val context = context
                val url = vm.topic_pic
                val itemImage = binding.imPrepare!!
                val placeholder = R.drawable.default_pic
                CommonTools.loadImageOptions(
                    context, url,
                        itemImage, placeholder, placeholder, false, false, 0
                )
                Glide.with(context).load(vm.topic_pic)
                    .apply(RequestOptions.bitmapTransform(GlideBlurTransformation(context))).into(binding.blurBg!!)
            } else {
                val context = context
                val url = vm.pic
                val itemImage: ImageView = binding.imPrepare!!
                val placeholder = R.drawable.default_pic
                CommonTools.loadImageOptions(
                    context, url, itemImage,  placeholder, placeholder, false, false, 0
                )

                binding.videoTitle!!.text = vm.title
                binding.topicNum!!.visibility = View.GONE
            }
            binding.duration!!.text = CommonTools.formatSeconds(vm.videoPackage.video.duration)
            binding.duration!!.visibility = View.VISIBLE

            //自媒体
            if (vm.is_media == 1 && vm.media != null) {
                val context = context
                val url = vm.media.avatar
                val itemImage: ImageView = binding.avatar!!
                val placeholder = R.drawable.wxhn_logo
                CommonTools.loadImageOptions(
                    context, url, itemImage,placeholder, placeholder, false, false, 0
                )
                binding.channelName!!.text = vm.media.account_name
            }
            if (vm.topicid_is_media == 1 && vm.topicid_media != null) {
                val topic = vm.topicid_media
                val context = context
                val url = topic.avatar
                val itemImage: ImageView = binding.avatar!!
                val placeholder = R.drawable.wxhn_logo
                CommonTools.loadImageOptions(
                    context, url, itemImage,  placeholder, placeholder, false, false, 0
                )
                binding.channelName!!.text = topic.account_name
            }
        }
    }

    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates it. The weak
     * reference keeps a pending favorite result from holding the view in memory, and results that
     * arrive after the view is collected are dropped.
     */
    class ShoucangHandler(ben:VideoViewBen?,isAdding:Boolean) : Handler() {
        var viewRef: WeakReference<VideoViewBen>
        var isAdding: Boolean = false
        init{
            viewRef = WeakReference<VideoViewBen>(ben)
            this.isAdding = isAdding
        }
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                // arg1 1 is success: the status is set to isAdding, the message text is shown, and
                // a favorite event is posted. -99 and -1 only show the message, and any other code
                // is ignored.
                when (msg.arg1) {
                    1 -> {
                        viewRef.get()!!.shoucangStatus!!.value = isAdding
                        MyToast.show(viewRef.get()!!.context, msg.obj as String)
                        FavoriteEventPoster.post(RxBus.getInstance())
                    }
                    -99, -1 -> MyToast.show(viewRef.get()!!.context, msg.obj as String)
                }
            }
        }
    }
}
