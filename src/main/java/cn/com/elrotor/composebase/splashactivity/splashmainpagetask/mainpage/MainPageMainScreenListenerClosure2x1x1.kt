/*
 * Mirrors app visibility into a Boolean state: entering the background sets it to true and
 * entering the foreground sets it to false. canRunTask always reports false.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.foreground.ForegroundListener

class MainPageMainScreenListenerClosure2x1x1(private val state: MutableState<Boolean>):
ForegroundListener {
    override fun onEnterForeground() {
        state.value = false
    }
    override fun onEnterBackground() {
        state.value = true
    }
    override fun canRunTask(): Boolean {
        return false
    }
}
