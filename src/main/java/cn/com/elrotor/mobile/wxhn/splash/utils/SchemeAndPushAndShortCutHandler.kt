/*
 * Routes a launch intent by priority. A URI with a scheme goes to SchemeUtil; otherwise a Umeng
 * message extra goes to the push parser; otherwise an "index" extra selects a tab and may open the
 * complaint entry. Only the first matching branch runs, and a null intent does nothing.
 */
package cn.com.elrotor.mobile.wxhn.splash.utils

import android.content.Context
import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil

/**
 * 处理Scheme，Push，ShortCut
 */
object SchemeAndPushAndShortCutHandler {
    const val UMENG_MESSAGE_KEY = "umeng_message"
    const val UMENG_MESSAGE_TITLE_KEY = "umeng_message_title"
    fun handleIntent(context: Context, intent: Intent?, viewModel: SplashViewModel) {
        // A data URI without a scheme falls through to the extras checks.
        if (intent?.data != null && intent.data?.scheme != null) { // 在浏览器点击scheme打开
            Logcat.I("onNewIntent", "title=" + intent?.data?.scheme)
            SchemeUtil.handleScheme(
                context,
                intent.data
            )
        } else if (intent?.extras != null && intent.extras!!
                .containsKey(UMENG_MESSAGE_KEY)
        ) { // UMeng消息点击打开
            val message: String? = intent.extras?.getString(UMENG_MESSAGE_KEY)
            // The title is optional; without its key, null is passed to the parser along with the
            // message.
            val title: String? =
                if (intent.extras != null && intent.extras!!.containsKey(
                        UMENG_MESSAGE_TITLE_KEY
                    )
                ) intent.extras!!.getString(UMENG_MESSAGE_TITLE_KEY) else null
            Logcat.I(
                "onNewIntent", "title=$title   message=$message"
            )
            UMengMessageParserUtil.parseMessage(message, title)
        } else if (intent?.extras != null && intent.extras!!.containsKey(
                "index"
            )
        ) {
            // The tab jump happens only when ComposeBaseApplication.isChannelNine is true, while
            // the complaint check below runs either way.
            if (ComposeBaseApplication.isChannelNine) {
                val DEFAULT_VALUE = 0
                // The fallback is 0 plus 2, that is 2, when "index" holds no int. Index 1 gives
                // jumpToTab(1, 1), and any other value, for example 3, gives jumpToTab(3, 2).
                val index: Int = intent.getIntExtra("index", DEFAULT_VALUE.plus(2))
                if (index == 1) {
                    viewModel.jumpToTab(index, 1)
                } else {
                    viewModel.jumpToTab(index, DEFAULT_VALUE.plus(2))
                }
            }
            // 投诉入口
            if (intent.getStringExtra("sec_index") == "tousu") {
                VocServiceLoader.load(
                    XiangWenService::class.java
                ).startComplaintType("xhn")
            }
        }
    }
}
