/*
 * Wraps DKPlayer's gesture controller around one picture-in-picture bar, which is created with the
 * controller and added as its control component. setActionListener forwards to that same bar.
 */
package cn.com.elrotor.mobile.videoplayer.view.floatview

import android.content.Context
import cn.com.elrotor.mobile.videoplayer.view.PipControlView
import xyz.doikki.videoplayer.controller.GestureVideoController

/**
 * Controller of the floating (picture-in-picture) video: the small play / close / jump bar of
 * [PipControlView]. [layoutId] 0 means no layout of its own.
 */
class FloatController(context: Context, private val layoutId: Int) : GestureVideoController(context) {
    /**
     * Declared before init, so it is built before init adds it.
     */
    private val pipControlView = PipControlView(context)

    init {
        addControlComponent(pipControlView)
    }

    override fun getLayoutId(): Int = layoutId

    fun setActionListener(listener: PipControlView.ActionListener?) {
        pipControlView.setActionListener(listener)
    }
}
