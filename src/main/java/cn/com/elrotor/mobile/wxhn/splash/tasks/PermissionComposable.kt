/*
 * Permission step of the splash task chain; it checks nothing and hands control straight to the
 * next task.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.os.Build
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

const val checkAllPermissionKey = "check_all_permission_key"

@Composable
internal fun PermissionComposable(
    viewModel: SplashViewModel
) {
    // 读取厂商信息，目前不参与判断
    val manufacturer = Build.MANUFACTURER
    viewModel.findNextTask()
}
