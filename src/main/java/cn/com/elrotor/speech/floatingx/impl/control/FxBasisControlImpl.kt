/*
 * Tracks which container currently holds the helper's layout view. attach moves the view into a
 * new parent, using gravity and margins from the helper, then runs the lifecycle callbacks and any
 * enter animation. detach removes the view and clears the container, and isShow only reports
 * whether a container is set.
 */
package cn.com.elrotor.speech.floatingx.impl.control

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.com.elrotor.speech.floatingx.assist.helper.BasisHelper

/** Shows the helper's layout view in a container, removes it, and hands it out. */
open class FxBasisControlImpl(protected val helper: BasisHelper) {
    private var container: ViewGroup? = null

    fun getView(): View? = helper.layoutView

    fun isShow(): Boolean = container != null

    protected fun attach(parent: ViewGroup) {
        val view = helper.layoutView ?: return
        // Attaching to the current parent again does nothing, so repeated show calls on one
        // activity do not re-add or re-animate the view.
        if (container === parent) return
        detach()
        helper.viewLifecycle?.postAttach()
        (view.parent as? ViewGroup)?.removeView(view)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.value)
        // With bottom gravity, marginY lifts the view from the bottom edge; otherwise it pushes
        // the view down from the top. For example, RIGHT_OR_BOTTOM with marginY 40.5 gives
        // bottomMargin 40.
        if (helper.gravity.value and Gravity.BOTTOM == Gravity.BOTTOM) lp.bottomMargin = helper.marginY.toInt() else lp.topMargin = helper.marginY.toInt()
        lp.marginStart = helper.marginX.toInt()
        helper.clickListener?.let { l -> view.setOnClickListener { l(it) } }
        parent.addView(view, lp)
        container = parent
        helper.viewLifecycle?.initView(view)
        helper.viewLifecycle?.attach()
        helper.animation?.createEnterAnimator(parent as? FrameLayout)?.let { it.setTarget(view); it.start() }
    }

    protected fun detach() {
        val parent = container ?: return
        helper.viewLifecycle?.postDetached()
        helper.layoutView?.let { parent.removeView(it) }
        container = null
        helper.viewLifecycle?.detached()
    }

    fun cancel() = detach()
}
