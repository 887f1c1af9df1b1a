/*
 * Handles a push tap by starting the splash activity from the application context, with the push
 * message and title added as extras only when a message exists.
 */
package cn.com.elrotor.mobile.wxhn.push

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.autoservice.splash.ISplashService
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity
import cn.com.elrotor.mobile.wxhn.splash.utils.SchemeAndPushAndShortCutHandler
import com.google.auto.service.AutoService

/**
 * 厂商通道推送点击：打开启动页，推送内容（umeng_message）与标题随 Intent 交给开屏的 scheme/push 任务处理
 */
@AutoService(ISplashService::class)
class PushSplashService : ISplashService {
    override fun showSplash(ad_img: String?, detail_url: String?) {
        val context = ComposeBaseApplication.instance!!
        val intent = Intent(context, SplashActivity::class.java)
        // NEW_TASK is needed to start from a non-activity context; CLEAR_TOP removes activities
        // above an existing splash instance.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // 解析失败时没有推送内容，只打开应用
        if (ad_img != null) {
            intent.putExtra(SchemeAndPushAndShortCutHandler.UMENG_MESSAGE_KEY, ad_img)
            // detail_url is stored as the title and may be null.
            intent.putExtra(SchemeAndPushAndShortCutHandler.UMENG_MESSAGE_TITLE_KEY, detail_url)
        }
        context.startActivity(intent)
    }
}
