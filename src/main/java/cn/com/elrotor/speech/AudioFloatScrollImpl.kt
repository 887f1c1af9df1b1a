/*
 * Keeps the expanded floating audio panel open while it is touched: a press stops its auto-hide
 * timer, and releasing restarts it.
 */
package cn.com.elrotor.speech

import cn.com.elrotor.speech.floatingx.FloatingX
import cn.com.elrotor.speech.floatingx.impl.FxScrollImpl
import cn.com.elrotor.speech.floatingx.impl.control.FxBasisControlImpl
import cn.com.elrotor.speech.floatview.AudioFloatView

class AudioFloatScrollImpl : FxScrollImpl() {
    override fun down() {
        val binding = ((FloatingX.control() as FxBasisControlImpl).getView())
        // Nothing happens unless the floating view is an AudioFloatView in its expanded state.
        if (binding != null && binding is AudioFloatView) {
            if (binding.isExpanded()) binding.cancelHideTimer()
        }
    }

    override fun up() {
        val binding = ((FloatingX.control() as FxBasisControlImpl).getView())
        if (binding != null && binding is AudioFloatView) {
            if (binding.isExpanded()) binding.startHideTimer()
        }
    }
}
