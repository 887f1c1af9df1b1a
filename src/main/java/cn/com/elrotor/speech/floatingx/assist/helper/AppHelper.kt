/*
 * Adds a context to the shared float settings, plus a builder that fills one AppHelper through
 * chained setters. Each setter writes straight into the same helper and returns the builder, so
 * build returns that very object. Calling build twice gives the same instance, and setter calls
 * made after build still change it.
 */
package cn.com.elrotor.speech.floatingx.assist.helper

import android.content.Context
import android.view.View
import cn.com.elrotor.speech.floatingx.assist.FxAnimation
import cn.com.elrotor.speech.floatingx.assist.FxGravity
import cn.com.elrotor.speech.floatingx.impl.FxScrollImpl
import com.petterp.floatingx.listener.IFxViewLifecycle

/** Settings of the app-wide float window, made with [builder]. */
class AppHelper : BasisHelper() {
    var context: Context? = null

    class Builder {
        private val helper = AppHelper()
        fun setContext(context: Context) = apply { helper.context = context }
        fun setLayoutView(view: View) = apply { helper.layoutView = view }
        fun setGravity(gravity: FxGravity) = apply { helper.gravity = gravity }
        fun setOnClickListener(listener: (View) -> Unit) = apply { helper.clickListener = listener }
        fun setAnimationImpl(animation: FxAnimation) = apply { helper.animation = animation }
        fun setScrollListener(listener: FxScrollImpl) = apply { helper.scrollListener = listener }
        fun setViewLifecycle(lifecycle: IFxViewLifecycle) = apply { helper.viewLifecycle = lifecycle }
        /**
         * Both margins default to 0, so omitted arguments reset them; for example, setMargin(y =
         * 40f) also sets x back to 0.
         */
        fun setMargin(x: Float = 0f, y: Float = 0f) = apply { helper.marginX = x; helper.marginY = y }
        fun setEdgeAdsorb(enable: Boolean) = apply { helper.enableEdgeSnap = enable }
        fun setKeepInScreen(keep: Boolean) = apply { helper.keepInScreen = keep }
        fun build(): AppHelper = helper
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
