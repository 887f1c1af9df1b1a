/*
 * Runs the launch screen. It shows a default image above a bottom logo sized from the screen
 * dimensions. It then either finishes the host activity at once or switches the flipper to an ad
 * banner filled with the pending welcome ads. Skipping, pausing, an empty ad list and a first
 * launch all end the activity. Teardown posts AdFinishEvent, records that the first launch is over
 * and releases the banner video player.
 */
package cn.com.elrotor.mobile.wxhn.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.rxbusevent.AdFinishEvent
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.bosphere.filelogger.FL
import com.evnedor.wxhn.activity.R
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdBannerView
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdBannerViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2

@SuppressLint("CheckResult")
class WelcomeFragment : BaseFragment(), View.OnClickListener {
    fun initData() {
    }

    /**
     * Read from preferences in initViews. loadAds branches on it, so it must be set first.
     */
    private var isFirstOpen = false // 是否第一次安装
    /**
     * Replaced in onViewCreated from the app config when BaseApplication.sIsXinhunan is false.
     */
    private var showTime = 3000L
    private var adList = arrayListOf<Welcome_ad>()
    private var welcomeInstance: WelcomeInstance = WelcomeInstance.getInstance(BaseApplication.INSTANCE)

    private fun loadAds() {
        //获取自己的广告
        adList = welcomeInstance.pendingAds as ArrayList<Welcome_ad>
        // An empty list or a first launch both finish the host activity immediately, so no ad is
        // shown.
        if (adList.isEmpty()) {
            FL.i("WelcomeFragment", "no data")
            (mContext as Activity).finish()
        } else if (isFirstOpen){
            FL.i("WelcomeFragment", "isFirstOpen")
            (mContext as Activity).finish()
        } else {
            // Child 3 holds the ad banner. Child 0, set in initViews, holds the default image.
            view?.findViewById<ViewFlipper>(R.id.vf_main)?.displayedChild = 3
            // Hands the whole pending list to the banner through a fresh AdBannerViewModel.
            view?.findViewById<AdBannerView>(R.id.bannerView)!!.setData(buildAdViewModel(adList))
        }
    }

    private fun initViews() {
        isFirstOpen = SharedPreferencesTools.getIsFirst()
        view?.findViewById<ViewFlipper>(R.id.vf_main)?.displayedChild = 0
        view?.findViewById<TextView>(R.id.tv_jump_count)!!.setOnClickListener(this)
        // Takes the default image from one of two resource packages, chosen by the build flag.
        if (BaseApplication.sIsXinhunan) {
            view?.findViewById<ImageView>(R.id.iv_defult)!!.setImageResource(cn.com.elrotor.loginutil.R.drawable.welcome_drawable);
        } else {
            view?.findViewById<ImageView>(R.id.iv_defult)!!.setImageResource(R.drawable.welcome_xhncloud_drawable);
        }
        adjustLogoSize()
    }


    private fun buildAdViewModel(data: ArrayList<Welcome_ad>): AdBannerViewModel {
        val adBannerViewModel = AdBannerViewModel()

        adBannerViewModel.welcomeAds = data

        return adBannerViewModel;
    }

    private fun adjustLogoSize() {
        // 判断是否为全面屏
        val screenWidth = Tools.get_screenWidth(context)
        val screenHeight = Tools.get_screenHeight(context)
        val logoHeight: Int
        // E.g. a 1080 by 2340 tall screen gives 2340 - 1080*1.8611112, about 330 pixels for the
        // logo. A 1080 by 1920 screen that is not tall gives about 265.
        logoHeight = if (WelcomeInstance.isTallScreen) { //全面屏底图大小
            (screenHeight - screenWidth * 1.8611112f).toInt()
        } else {
            (screenHeight - screenWidth * 1.5324074f).toInt()
        }
        val logo = view?.findViewById<ImageView>(R.id.welcome_bottom_logo)
        // Negative results become 0. E.g. a 1080 by 1600 screen that is not tall gives -54 after
        // truncation, so the logo gets zero height.
        logo!!.layoutParams.height = if (logoHeight < 0) 0 else logoHeight

        // Reports screen and display sizes as one dash-joined string, e.g. "1080-2340--1080-2210".
        Monitor.getInstance()
            .trackEvent(
                "screen_size", Monitor.buildParams(
                    Pair(
                        "w-h--d_w-d_h",
                        "${screenWidth}-${screenHeight}--${Tools.getDisplayWidth(mContext)}-${Tools.getDisplayHeight(
                            mContext
                        )}"
                    )
                )
            )
    }

    override fun onClick(v: View?) {
        // Only the skip text triggers anything. Its tap is tracked, then the host activity
        // finishes.
        if (v?.id == cn.com.elrotor.xhncloud.yunshangjingzhou.R.id.tv_jump_count) {
            Monitor.getInstance().trackClick("welcome_skip");
            (mContext as Activity).finish()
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
        // Tells subscribers the welcome ad flow is over, whichever path closed the screen.
        RxBus.getDefault().post(AdFinishEvent())
        FL.i("WelcomeFragment", "onDestroyView")
        // Marks the first launch as done, so the next launch can reach the banner branch of
        // loadAds.
        SharedPreferencesTools.setIsFirst()
        BannerVideoPlayerV2.obtain().release();
    }

    /**
     * Finishing here means leaving during the welcome screen ends it instead of resuming it later.
     */
    override fun onPause() {
        super.onPause()
        FL.i("WelcomeFragment", "onPause")
        (mContext as Activity).finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logcat.D("screen x320：" + resources.getDimensionPixelOffset(cn.com.elrotor.loginutil.R.dimen.x320) + "---width：" + Tools.get_screenWidth(
            context
        ) + "---height：" + Tools.get_screenHeight(context));
        // Needs config data to be present. E.g. welcome_show_time 5 gives 5000.
        if (!BaseApplication.sIsXinhunan && AppConfigInstance.getInstance().appConfigData != null) {
            showTime = AppConfigInstance.getInstance().appConfigData!!.welcome_show_time.toLong() * 1000
        }
        // initViews sets isFirstOpen and shows child 0 before loadAds decides between finishing
        // and showing the banner.
        initViews();
        loadAds();
    }

}
