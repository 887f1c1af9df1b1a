/*
 * Consumes the view model's pending tab jump. Each time jumpEvent changes, it navigates to the
 * target route, may broadcast the page index over RxBus, and then clears the event.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import android.os.Handler
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent

@Composable
fun BottomNavigationItemJumpComposable(viewModel: SplashViewModel, ) {
    // 跳转事件变化时，切换到目标tab并清空事件
    LaunchedEffect(viewModel.jumpEvent.value) {
        if (!TextUtils.isEmpty(viewModel.jumpEvent.value.targetRoute)) {
            // Pops back to the graph's start destination while saving its state, restores the
            // target's saved state, and avoids stacking a duplicate copy.
            viewModel.navController!!.navigate(viewModel.jumpEvent.value.targetRoute) {
                viewModel.navController!!.graph.startDestinationRoute?.let {
                    popUpTo(it) {
                        saveState = true
                    }
                }
                launchSingleTop = true
                restoreState = true
            }
            if (viewModel.jumpEvent.value.pageIndex >= 0) {// -1的时候，不用发送
                val pageIndexEvent =
                    JumpToNavigationItemPageIndexEvent(
                        viewModel.jumpEvent.value.tabId,
                        viewModel.jumpEvent.value.pageIndex
                    )
                // Handler() binds to the calling thread's looper, so subscribers get the index
                // event about 250 ms after navigate was called.
                Handler().postDelayed({
                    RxBus.getInstance()
                        .post(pageIndexEvent)
                }, 250)
            }
        }
        // A fresh empty event changes the effect key and relaunches the effect once. Both checks
        // then fail, so it stops there.
        if (viewModel.jumpEvent.value.targetRoute != "") {
            viewModel.jumpEvent.value = JumpToNavigationItemEvent("", "")
        }
    }
}
