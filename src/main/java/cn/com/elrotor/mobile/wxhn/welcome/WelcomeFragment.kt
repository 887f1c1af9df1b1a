/*
 * Runs the splash screen inside the main activity. Once its view exists, it reads the show time
 * and wires the click targets. It then either shows one pending welcome ad picked at random or
 * ends straight away. Image ads (type 0) load through Glide onto flipper page 1, and video ads
 * (type 3) play a downloaded file on page 2. Both kinds start a skip countdown, mark the ad as
 * shown and ask the host to show its tabs. The screen ends through goToMain, reached by the skip
 * button, an ad tap, or delayTimer via scheduleFinish, which onPause also calls; both timers are
 * shared by every path and disposed with the view.
 */
package cn.com.elrotor.mobile.wxhn.welcome

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.config.Global
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.scalablevideoview.ScalableVideoView
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.DownloadManager
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evnedor.wxhn.activity.R
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.jetbrains.anko.startActivity
import java.util.ArrayList
import java.util.Random

/**
 * The IMainActivity passed to the second constructor is the host that goToMain and the ad
 * callbacks tell to hide or show its tabs; with the no-argument constructor those calls are
 * skipped.
 */
@SuppressLint("CheckResult")
class WelcomeFragment : BaseFragment, View.OnClickListener {
    /**
     * When true, loadAndShowAd shows no ad even if some are pending.
     */
    private var isFirstLaunch = false
    /**
     * Set only by showImageAd; while it is empty, taps on the ad areas do nothing.
     */
    private var adUrl: String = ""
    /**
     * Milliseconds an image ad, or an ad of unknown type, stays before the screen ends; a config
     * value of 5 seconds becomes 5000 here.
     */
    private var showDuration = 4000L
    /**
     * Never reassigned in this class, so each scheduleFinish(finishDelay) call ends the screen
     * after 0 ms.
     */
    private var finishDelay = 0L
    /**
     * Drives only the skip label; delayTimer alone triggers goToMain.
     */
    private var countDownTimer: RxTimer = RxTimer()
    private var delayTimer: RxTimer = RxTimer()
    private var adList: List<Welcome_ad> = ArrayList()
    private var welcomeInstance: WelcomeInstance = WelcomeInstance.getInstance(mContext)

    private var mainActivity: IMainActivity? = null

    constructor() : super()

    constructor(iMainActivity: IMainActivity) : this() {
        mainActivity = iMainActivity
    }

    /**
     * Does nothing at all when mContext is null.
     */
    private fun goToMain() {
        if (mContext != null) {
            SharedPreferencesTools.setIsFirst() // 设置非第一次启动
            mainActivity?.hideMainTabs()
        }
    }

    /**
     * pendingAds must be non-null because of the !!. With three pending ads, nextInt(3) picks
     * index 0, 1 or 2 with equal chance.
     */
    private fun loadAndShowAd() {
        adList = welcomeInstance.pendingAds!!
        if (adList.isNotEmpty()) {
            if (isFirstLaunch) {
                scheduleFinish(finishDelay)
            } else {
                val random = Random()
                val welcomeAd = adList[random.nextInt(adList.size)]
                showAdByType(welcomeAd)
            }
        } else {
            scheduleFinish(finishDelay)
        }
    }

    private fun initViews() {
        // Must run before loadAndShowAd, which reads isFirstLaunch.
        isFirstLaunch = SharedPreferencesTools.getIsFirst()
        // Page 0 holds the default picture; the ad paths later switch to page 1 for an image or
        // page 2 for a video.
        view?.findViewById<ViewFlipper>(R.id.vf_main)?.displayedChild = 0
        requireView().findViewById<ImageView>(R.id.img).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.welcome_video_layout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.fl_count_down_middle).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.fl_count_down_middle2).setOnClickListener(this)
        Global.isOpen = true
        if (BaseApplication.sIsXinhunan) {
            requireView().findViewById<ImageView>(R.id.iv_defult)
                .setImageResource(R.drawable.welcome_drawable)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_defult)
                .setImageResource(R.drawable.welcome_xhncloud_drawable)
        }
        adjustBottomLogo()
    }

    /**
     * 根据屏幕分辨率，调整底部LOGO展示位置
     */
    private fun adjustBottomLogo() {
        // The logo height is the screen height minus the width times a ratio. A 1000 x 2000 tall
        // screen gives 2000 - 1861.1 = 138 px, and the same size not tall gives 2000 - 1532.4 =
        // 467 px.
        val top = (Tools.get_screenHeight(context) -
                Tools.get_screenWidth(context) *
                if (WelcomeInstance.isTallScreen) {
                    1.8611112f
                } else {
                    1.5324074f
                }
                ).toInt()

        // A negative result is clamped, e.g. a 1000 x 1400 screen that is not tall gives -132,
        // which becomes 0.
        requireView().findViewById<ImageView>(R.id.welcome_bottom_logo).layoutParams.height =
            if (top < 0) 0 else top
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Skip ends the screen at once instead of waiting for delayTimer.
            R.id.fl_count_down_middle -> {
                Monitor.instance().onEvent("welcome_skip")
                goToMain()
            }
            R.id.img, R.id.welcome_video_layout -> {
                // Opens the ad link in WebPageActivity, then leaves the splash.
                if (!TextUtils.isEmpty(adUrl)) {
                    Monitor.instance()
                        .onEvent("welcome_detail", Monitor.getParamMap(Pair("url", adUrl)))
                    activity?.startActivity<WebPageActivity>(
                        "url" to adUrl,
                        "needSB" to false
                    )

                    goToMain()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_welcome, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so the player is released whichever path ended the screen.
        view?.findViewById<ScalableVideoView>(R.id.video_view)?.let {
            it.stop()
            it.release()
        }
        countDownTimer.dispose()
        delayTimer.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen, whether to the ad's web page or elsewhere, schedules goToMain after
        // finishDelay.
        scheduleFinish(finishDelay)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logcat.D("screen x320：${resources.getDimensionPixelOffset(R.dimen.x320)}---width：${Tools.get_screenWidth(context)}---height：${Tools.get_screenHeight(context)}")

        /** 非 sIsXinhunan 应用从配置读取展示时长*/
        if (!BaseApplication.sIsXinhunan) {
            if (AppConfigInstance.getInstance().appConfigData != null) {
                showDuration =
                    AppConfigInstance.getInstance().appConfigData!!.welcome_show_time.toLong() * 1000
            }
        }
        // initViews runs after showDuration is settled and before loadAndShowAd, because the ad
        // paths read both showDuration and isFirstLaunch.
        initViews()
        loadAndShowAd()
    }

    /**
     * All timed exits pass through here to delayTimer.
     */
    private fun scheduleFinish(delay: Long) {
        startFinishTimer(delay)
    }

    private fun startFinishTimer(delay: Long) {
        delayTimer.startTimer(delay) { goToMain() }
    }

    private fun showAdByType(welcomeAd: Welcome_ad) {
        // Any type other than 0 or 3 shows nothing and ends after showDuration.
        when (welcomeAd.type) {
            0 -> showImageAd(welcomeAd)
            3 -> showVideoAd(welcomeAd)
            else -> {
                scheduleFinish(showDuration)
            }
        }
    }

    private fun showImageAd(welcomeAd: Welcome_ad) {
        try {
            // Stored first so onClick can open this ad's link.
            adUrl = welcomeAd.url
            requireView().findViewById<LinearLayout>(R.id.welcome_static_layout).visibility =
                View.VISIBLE

            CommonTools.loadImageWithoutCenterCrop(
                mContext,
                welcomeAd.ImageUrl,
                requireView().findViewById<ImageView>(R.id.img),
                object : RequestListener<Any> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Any>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the default picture stays on page 0 and the screen ends after
                        // showDuration; returning false keeps Glide's normal failure handling.
                        scheduleFinish(showDuration)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Any,
                        model: Any,
                        target: Target<Any>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The page switches only once the image is ready, so a slow or failed load
                        // never shows an empty page.
                        view?.findViewById<ViewFlipper>(R.id.vf_main)?.displayedChild = 1

                        if (!TextUtils.isEmpty(welcomeAd.tag)) {
                            requireView().findViewById<TextView>(R.id.tv_welcome_video_ad).apply {
                                visibility = View.VISIBLE
                                text = welcomeAd.tag
                            }
                        }
                        // The ad counts as shown only once it is on screen. The finish timer and
                        // the label use the same showDuration, so 4000 ms shows 4 and ends after 4
                        // s.
                        WelcomeInstance.markAsShown(welcomeAd)
                        scheduleFinish(showDuration)
                        startCountDown(showDuration)
                        Handler().postDelayed({
                            mainActivity?.showMainTabs()
                        }, 10)
                        // Returning false lets Glide put the resource into the ImageView itself.
                        return false
                    }
                })

        } catch (e: Exception) {
            // Any exception here, such as requireView failing after the view is gone, ends the
            // screen after finishDelay.
            scheduleFinish(finishDelay)
        }
    }

    private fun showVideoAd(welcomeAd: Welcome_ad) {
        // An empty videoJson finishes the screen after finishDelay.
        if (!TextUtils.isEmpty(welcomeAd.videoJson)) {
            // videoJson must parse to a non-null WelcomeVideo. The ad plays only from the local
            // path DownloadManager returns, and an empty path ends the screen after finishDelay.
            val video = GsonUtils.fromLocalJson(welcomeAd.videoJson, WelcomeVideo::class.java)
            val uri = DownloadManager.getLocalPath(video!!.videoUrl)
            if (!TextUtils.isEmpty(uri)) {
                view?.findViewById<ViewFlipper>(R.id.vf_main)?.displayedChild = 2
                requireView().findViewById<ScalableVideoView>(R.id.video_view).let { video_view ->
                    video_view.setDataSource(uri!!)

                    // muted 0 keeps the sound on; any other value mutes.
                    if (video.muted == 0) {
                        video_view.setVolume(1f, 1f)
                    } else {
                        video_view.setVolume(0f, 0f)
                    }

                    // Playback starts only after onPrepared, and the cover image stays up until
                    // the first frame renders.
                    video_view.prepare(object : MediaPlayer.OnPreparedListener {
                        override fun onPrepared(player: MediaPlayer) {

                            video_view.start()
                            video_view.setOnInfoListener(object : MediaPlayer.OnInfoListener {
                                override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                                    // Countdown, tag and shown-mark wait for the first rendered
                                    // frame; videoduration 6 gives 6000 ms and a label starting at
                                    // 6. No finish timer is set here.
                                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                                        requireView().findViewById<ImageView>(R.id.video_cover).visibility = View.GONE
                                        if (!TextUtils.isEmpty(welcomeAd.tag)) {
                                            requireView().findViewById<TextView>(R.id.tv_welcome_video_ad).apply {
                                                visibility = View.VISIBLE
                                                text = welcomeAd.tag
                                            }
                                        }

                                        startCountDown((video.videoduration * 1000).toLong())
                                        WelcomeInstance.markAsShown(welcomeAd)

                                        Handler().postDelayed({
                                            mainActivity?.showMainTabs()
                                        }, 10)
                                    }
                                    // Every info event is reported as handled.
                                    return true
                                }
                            })
                        }
                    })
                    // The video path ends on playback completion, or on skip, tap or pause, not
                    // when the label reaches zero.
                    video_view.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {

                        override fun onCompletion(player: MediaPlayer) {
                            scheduleFinish(finishDelay)
                        }
                    })
                }

            } else {
                scheduleFinish(finishDelay)
            }
        } else {
            scheduleFinish(finishDelay)
        }
    }

    /**
     * Only updates the skip label; it never ends the screen.
     */
    private fun startCountDown(duration: Long) {
        view?.findViewById<FrameLayout>(R.id.fl_count_down_middle)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_count_down_middle)?.text =
            "跳过\n" + duration / 1000

        // Seconds come from integer division, so 4500 ms shows 4. While the tick count is below
        // the seconds, the label shows seconds minus the count: with 4000 ms a tick of 3 shows 1,
        // and a tick of 4 leaves the last value.
        countDownTimer.startInterval(0, 1000) { tCount ->
            if (tCount < duration / 1000) {
                view?.findViewById<TextView>(R.id.tv_count_down_middle)?.text =
                    "跳过\n" + (duration / 1000 - tCount)
            }
        }
    }
}
