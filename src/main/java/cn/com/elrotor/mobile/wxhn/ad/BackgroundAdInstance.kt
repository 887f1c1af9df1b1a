/*
 * After register, listens for foreground changes. Going to the background stores the moment;
 * coming back after at least the interval reopens the splash screen as a new task and clears the
 * stored time.
 */
package cn.com.elrotor.mobile.wxhn.ad

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity

/**
 * 开机广告（从后台回到前台时）：应用在后台停留超过 BACKGROUND_AD_INTERVAL 后回到前台，重新打开启动页展示广告
 */
object BackgroundAdInstance : ForegroundListener {
    /** 回到前台时展示广告所需的后台停留时长（毫秒） */
    const val BACKGROUND_AD_INTERVAL = 5 * 60 * 1000L

    private var enterBackgroundTime = 0L

    fun register() {
        ForegroundManager.addListener(this)
    }

    override fun onEnterBackground() {
        enterBackgroundTime = System.currentTimeMillis()
    }

    override fun onEnterForeground() {
        // Zero means no background is pending; for example, leaving at T and returning at T+360000
        // passes 300000 and shows the ad, while returning at T+240000 does nothing.
        if (enterBackgroundTime > 0 && System.currentTimeMillis() - enterBackgroundTime >= BACKGROUND_AD_INTERVAL) {
            enterBackgroundTime = 0
            val context = ComposeBaseApplication.instance!!
            context.startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun canRunTask(): Boolean = false
}
