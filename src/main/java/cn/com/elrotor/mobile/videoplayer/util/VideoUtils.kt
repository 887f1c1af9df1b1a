/*
 * Both helpers detach a view from its parent. A null view, or a parent that is not a ViewGroup, is
 * left untouched.
 */
package cn.com.elrotor.mobile.videoplayer.util

import android.view.View
import android.view.ViewGroup

/**
 * View helpers for the shared video views, which move between containers.
 */
object VideoUtils {
    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    @JvmStatic
    fun removeFromParent(view: View?) {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Alias of removeFromParent.
     */
    @JvmStatic
    fun removeViewFromParent(view: View?) {
        removeFromParent(view)
    }
}
