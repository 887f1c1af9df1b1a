/*
 * Shows one witness item as a cover picture and, on request, hosts the shared video player inside
 * its own frame. The caller first passes the item to setData, which stores it with its flags,
 * creates the models and shows the cover. The caller then calls startVideo, which gets the player
 * from the router, puts its controller view into fl_video, passes in the item's data and click
 * listeners, and asks it to play. The view registers with RxBus when built and unregisters when
 * playback ends. Its bus handlers for play status, new comments and dislikes act only while this
 * view's frame holds the player's controller.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCommentListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoContentListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoUserListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoZanListener
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPlayStatusEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessContentDialog
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessDisLikeModel
import com.like.LikeButton
import com.elrotor.xhn.social_sdk_library.CustomShare
import android.widget.FrameLayout

class WitnessDetailView constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * A getter, so it runs findViewById on every access instead of caching the frame; the bus
     * handlers compare the controller's parent against it.
     */
    private val fl_video get() = findViewById<FrameLayout>(R.id.fl_video)
    private lateinit var mModel: WitnessDetailModel
    private lateinit var disLikeModel: WitnessDisLikeModel
    private var videoPlayerService: IVideoPlayerService? = null
    private var isPersonal = false
    private var autoPlay = false
    //当前播放状态
    private var isPlaying = true
    private lateinit var mData: Witness

    /**
     * 赞成功回调
     */
    private var callback = object : BaseCallbackInterface<BaseBean> {
        override fun onSuccess(value: BaseBean) {
            (videoPlayerService!!.getControllerView().findViewById<View>(R.id.iv_zan) as LikeButton).isLiked = true
            (videoPlayerService!!.getControllerView().findViewById<View>(R.id.tv_zan) as TextView).text = (Integer.parseInt(mData.upvote) + 1).toString()
            (videoPlayerService!!.getControllerView().findViewById<View>(R.id.iv_zan) as LikeButton).isEnabled = false
            (videoPlayerService!!.getControllerView().findViewById<View>(R.id.zan_ll) as View).isClickable = false
            SharedPreferencesTools.setWitnessZan(context, mData.id)
        }

        // Failure and finish do nothing, so after a failed upvote the button stays enabled and can
        // be tapped again.
        override fun onFailure(cacheAndError: BaseBean) {
        }

        override fun onFinish() {
        }

    }

    init {
        // Inflating here means the child views exist before setData or startVideo look them up.
        initView(context)
    }

    /**
     * New model instances are made on every call, so calling setData again replaces any earlier
     * ones.
     */
    private fun showData() {
        mModel = WitnessDetailModel()
        disLikeModel = WitnessDisLikeModel()
        (findViewById<View>(R.id.ll_top) as View).visibility = View.GONE
        (findViewById<View>(R.id.vf_bottom) as View).visibility = View.GONE
        (findViewById<View>(R.id.iv_pic) as ImageView).let {
            it.visibility = View.VISIBLE
            CommonTools.loadImageWithoutCenterCrop(
                context,
                mData.picture,
                it,
                R.mipmap.default_video,
                R.mipmap.default_video
            )
        }
    }

    /**
     * setData must run first, because mData and mModel are lateinit and both are read here and by
     * the listeners. Each call fetches the provider again and adds its controller view to fl_video
     * once more.
     */
    fun startVideo() {
        //Router
        videoPlayerService = RouteServiceManager.getProvider(
            IVideoPlayerService::class.java,
            "/video_player/service"
        )
        videoPlayerService?.run {
            attachToWithMode(context, fl_video, true)
            // Putting the controller in fl_video makes fl_video its parent, which is the check
            // onAddCommentEvent and onDislikeEvent use to find the page that holds the player.
            fl_video.addView(getControllerView())
            setWitnessData(
                toVideoPackage(mData),
                mData.id,
                mData.comment,
                mData.upvote,
                mData.location,
                autoPlay
            )
            setVideoActionListeners(
                //用户信息
                object : OnClickVideoUserListener {
                    override fun onUserClick() {
                        // On a personal page the user-tap jump is suppressed, since that page is
                        // already the personal view.
                        if (!isPersonal) {
                            RxBus.getDefault().post(JumpWitnessPersonal())
                        }
                    }
                },
                //评论
                object : OnClickVideoCommentListener {
                    override fun onCommentClick() {
                        if (getContext() != null) {
                            WitnessCommentListDialog.show(getContext(), mData.id)
                        }
                    }
                },
                //赞
                object : OnClickVideoZanListener {
                    override fun onZanClick() {
                        // The result comes back through callback; only onSuccess updates the
                        // controller's like widgets.
                        mModel.upvote(mData.id, callback)
                    }
                },
                //查看详情
                object : OnClickVideoContentListener {
                    override fun onContentClick() {
                        if (getContext() != null) {
                            WitnessContentDialog.show(getContext(), mData.title, mData.content)
                        }
                    }
                },
                //分享
                object : OnClickVideoShareListener {
                    override fun onShareClick() {
                        // Both branches share the same title, text, link and picture. The link
                        // falls back to the video address when url is empty. The only difference
                        // is the extra trailing true argument in the else branch.
                        if (BaseApplication.sIsXinhunan) {
                            CustomShare.share(
                                getContext() as Activity,
                                mData.title,
                                mData.content,
                                if (TextUtils.isEmpty(mData.url)) mData.video else mData.url,
                                mData.picture,
                                false, true
                            )
                        } else {
                            CustomShare.share(
                                getContext() as Activity,
                                mData.title,
                                mData.content,
                                if (TextUtils.isEmpty(mData.url)) mData.video else mData.url,
                                mData.picture,
                                false, true, true
                            )
                        }

                    }
                }
            )
            //播放监听
            setPlayListener(object : VideoPlayListener {
                override fun onPlayStart() {
                }

                override fun onPlayPause() {
                }

                override fun onPlayEnd() {
                    // The qualified this unregisters the view, not the listener object. After
                    // playback ends, play-status, comment and dislike events no longer reach this
                    // view.
                    RxBus.getDefault().unregister(this@WitnessDetailView)
                }
            })
            // Play is requested right after setup; autoPlay has already been handed to the player
            // through setWitnessData.
            requestPlay()
        }
    }

    private fun initView(context: Context?) {
        (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            addView(
                inflate(
                    R.layout.item_witness_detail_view,
                    this@WitnessDetailView,
                    false
                )
            )
            // Registration happens once per constructed view; the only unregister in this class is
            // in onPlayEnd.
            RxBus.getDefault().register(this@WitnessDetailView)
        }
    }

    /**
     * The flags must be set before showData runs, and startVideo reads them later.
     */
    fun setData(data: Witness, isPersonal: Boolean, autoPlay: Boolean) {
        mData = data
        this@WitnessDetailView.isPersonal = isPersonal
        this@WitnessDetailView.autoPlay = autoPlay
        showData()
    }

    /**
     * Copies the fields the player needs, mapping avator to head and picture to cover. The video
     * address goes into the package's existing video object rather than a new one.
     */
    private fun toVideoPackage(witness: Witness): VideoPackage {
        val vp = VideoPackage()
        vp.id = witness.id
        vp.head = witness.avator
        vp.title = witness.title
        vp.cover = witness.picture
        vp.content = witness.content
        vp.video.url = witness.video
        vp.isVip = witness.is_vip
        return vp
    }

    /**
     * 监听播放状态切换
     */
    @Subscribe
    fun onPlayStatusEvent(event: WitnessPlayStatusEvent) {
        // The stored status decides the call: true resumes with requestPlay, false pauses. Both do
        // nothing if startVideo has not yet set the service.
        isPlaying = event.status
        if (isPlaying) videoPlayerService?.requestPlay() else videoPlayerService?.pause()
    }

    /**
     * 监听评论：各页共用同一个播放器服务，只由评论所属、持有当前播放器的页加一
     */
    @Subscribe
    fun onAddCommentEvent(event: WitnessAddCommentEvent) {
        // Both conditions must hold: the event's id matches this item, and the player's controller
        // currently sits in this view's frame.
        if (event.witnessId == mData.id && videoPlayerService?.getControllerView()?.parent == fl_video) {
            videoPlayerService?.incrementCommentCount()
        }
    }

    /**
     * 不喜欢：分享面板的“不感兴趣”不带 witnessId，只由持有当前播放器的页（正在看的那条）提交；
     * 提交成功后带 witnessId 的事件不再提交
     */
    @Subscribe
    fun onDislikeEvent(event: DislikeEvent) {
        if (event.witnessId == null && videoPlayerService?.getControllerView()?.parent == fl_video) {
            // The id sent is that of the item this view is showing, not one taken from the event.
            disLikeModel.dislike(mData.id)
        }
    }
}
