/*
 * Mutable settings that FxBasisControlImpl reads each time the view is attached. The defaults are
 * top-start gravity, no margins, both flags off, and no listener, animation or lifecycle
 * callbacks.
 */
package cn.com.elrotor.speech.floatingx.assist.helper

import android.view.View
import cn.com.elrotor.speech.floatingx.assist.FxAnimation
import cn.com.elrotor.speech.floatingx.assist.FxGravity
import cn.com.elrotor.speech.floatingx.impl.FxScrollImpl
import com.petterp.floatingx.listener.IFxViewLifecycle

/** The float window's settings. */
open class BasisHelper {
    var layoutView: View? = null
    var gravity: FxGravity = FxGravity.DEFAULT
    var clickListener: ((View) -> Unit)? = null
    var animation: FxAnimation? = null
    var scrollListener: FxScrollImpl? = null
    var viewLifecycle: IFxViewLifecycle? = null
    var marginX = 0f
    var marginY = 0f
    var enableEdgeSnap = false
    var keepInScreen = false
}
