/*
 * Keeps at most one float-window control for the whole process. install cancels any previous
 * control, which detaches its view, before storing the new one. control returns the stored one or
 * throws when none is installed, and uninstallAll detaches it and forgets it.
 */
package cn.com.elrotor.speech.floatingx

import cn.com.elrotor.speech.floatingx.assist.helper.AppHelper
import cn.com.elrotor.speech.floatingx.impl.control.FxAppControlImpl
import cn.com.elrotor.speech.floatingx.impl.control.FxBasisControlImpl

/** The app's copy of FloatingX's entry: one installed app-wide float window and its control. */
object FloatingX {
    private var control: FxAppControlImpl? = null

    fun install(helper: AppHelper): FxAppControlImpl {
        control?.cancel()
        return FxAppControlImpl(helper).also { control = it }
    }

    fun isInstalled(): Boolean = control != null

    fun control(): FxBasisControlImpl = control ?: throw IllegalStateException("FloatingX is not installed")

    fun uninstallAll() {
        control?.cancel()
        control = null
    }
}
