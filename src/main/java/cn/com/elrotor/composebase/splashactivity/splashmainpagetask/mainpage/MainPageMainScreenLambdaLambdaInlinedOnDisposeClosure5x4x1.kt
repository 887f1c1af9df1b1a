/*
 * Cleanup returned from a DisposableEffect. When disposed, it unregisters the foreground listener
 * from ForegroundManager and then refreshes composableFactory, which must be non-null.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import androidx.compose.runtime.DisposableEffectResult
import cn.com.elrotor.composebase.foreground.ForegroundManager

class MainPageMainScreenLambdaLambdaInlinedOnDisposeClosure5x4x1(private val listener: MainPageMainScreenListenerClosure2x1x1):
DisposableEffectResult {
  override fun dispose() {
    ForegroundManager.removeListener(listener)
    composableFactory!!.refresh()
  }
}
