/*
 * Splash step that passes the launching Activity's intent to SchemeAndPushAndShortCutHandler,
 * reports an app start to the Umeng push agent, then moves the view model on to its next task.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.wxhn.splash.utils.SchemeAndPushAndShortCutHandler
import com.umeng.message.PushAgent

/**
 * 处理Scheme，Push，ShortCut
 */
@Composable
fun SchemePushShortcutComposable(viewModel: SplashViewModel) {
    val context = LocalContext.current
    // The cast throws if the composition's context is not an Activity.
    val intent = (context as Activity).intent
    SchemeAndPushAndShortCutHandler.handleIntent(context, intent, viewModel)
    // 发送开启的统计信息
    PushAgent.getInstance(ComposeBaseApplication.instance).onAppStart()

    viewModel.findNextTask()
}
