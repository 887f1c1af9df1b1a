/*
 * If the activity has no android.R.id.content frame, nothing happens. Showing on a new activity
 * moves the view there.
 */
package cn.com.elrotor.speech.floatingx.impl.control

import android.app.Activity
import android.widget.FrameLayout
import cn.com.elrotor.speech.floatingx.assist.helper.AppHelper

/** The app-wide float window: shown in the content frame of the activity given. */
class FxAppControlImpl(helper: AppHelper) : FxBasisControlImpl(helper) {
    fun show(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        attach(content)
    }
}
