/*
 * Through its single shared instance, keeps at most one floating view per activity, added straight
 * into the activity's content frame. show unwraps the Context to its Activity, removes any earlier
 * view for that activity, then pins the new view to the top-end corner. dismiss removes whichever
 * view is recorded for the activity. Both methods do nothing when the Context does not lead to an
 * Activity.
 */
package cn.com.elrotor.composebase.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A small floating view at the top end of the current screen (over the activity's content), one per activity.
 */
class TopEndGlobalDialogManager private constructor() {

    /**
     * Weak on both sides, so this map keeps neither a finished activity nor its view alive. If the
     * view has been collected, dismiss simply does nothing.
     */
    private val shown = WeakHashMap<Activity, WeakReference<View>>()

    /**
     * Shows [view] at the top end of the context's activity, [topDp] dp below the top; a click on it calls [onClick].
     * A view shown before in that activity is removed first.
     */
    fun show(context: Context, view: View, topDp: Float, onClick: () -> Unit) {
        val activity = activityOf(context) ?: return
        dismiss(activity)
        // Returns before touching the view if the activity has no content frame. Otherwise the
        // view is first detached from any old parent, since addView rejects a child that already
        // has one.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
        )
        // Converts dp to px, truncating toward zero; e.g. topDp 10 at density 2.75 gives 27.5,
        // stored as 27 px.
        params.topMargin = (topDp * activity.resources.displayMetrics.density).toInt()
        view.setOnClickListener { onClick() }
        content.addView(view, params)
        // Recorded only after the view is added, so a later show or dismiss for this activity can
        // find and remove it.
        shown[activity] = WeakReference(view)
    }

    fun dismiss(context: Context) {
        val activity = activityOf(context) ?: return
        val view = shown.remove(activity)?.get() ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Walks down baseContext chains, such as a theme wrapper around an activity, until it reaches
     * an Activity. Returns null once it reaches a Context that is not a wrapper.
     */
    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        /**
         * Created together with the companion; the private constructor makes this the only
         * instance, and its methods touch views, so calls belong on the main thread.
         */
        private val instance = TopEndGlobalDialogManager()

        @JvmStatic
        fun getInstance(): TopEndGlobalDialogManager = instance
    }
}
