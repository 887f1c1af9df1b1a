/*
 * Tracks activity lifecycle for the app after init registers it, and drives registered listeners
 * as an ordered, one-at-a-time task chain. When a non-ignored activity is resumed while not
 * already resumed, dispatchFrom(0) hands the first runnable listener the done callback, and each
 * callback continues the scan after that index until none remain. At that point every listener
 * gets onEnterBackground. A pause schedules a check 500 ms later; if no resume cancels it, the
 * resumed flag is cleared and listeners get onEnterForeground. State lives in this single object
 * and is meant to be touched from the handler's thread.
 */
package cn.com.elrotor.composebase.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import cn.com.elrotor.composebase.noforceclose.cockroach.Cockroach
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ForegroundManager : Application.ActivityLifecycleCallbacks {

    /**
     * Class-name fragments, matched case-insensitively; must be set by init or the setter before
     * the first resume or pause callback, or the lateinit read throws.
     */
    private lateinit var sNeedIgnoreActivities: ArrayList<String>
    /**
     * Bound to the looper of the thread that first initializes this object.
     */
    private val handler = Handler()
    private const val backgroundCheckDelayMs = 500L
    private var foreground = false
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * True from a resume that started a dispatch until a delayed check clears it; isPaused tells
     * that check whether a resume came in between.
     */
    private var resumed = false
    private var isPaused = true
    /**
     * Copy-on-write, so listeners added or removed while a dispatch or notification loop runs do
     * not break the iteration; indexes handed to tasks can shift if the list changes mid-chain.
     */
    private val listeners = CopyOnWriteArrayList<ForegroundListener>()
    /**
     * Holds one entry per created activity, so duplicates are kept; two MainActivity instances
     * created and one destroyed still leave one entry.
     */
    private val activityRefs = ArrayList<Class<*>>()
    private val TAG = "ForegroundManager"

    /** The single manager, for callers written against an instance. */
    @JvmField
    val instance: ForegroundManager = this

    @JvmStatic
    fun getInstance(): ForegroundManager = this

    fun isNotResumed(): Boolean {
        return !resumed
    }

    fun init(application: Application, needIgnoreActivities: ArrayList<String>) {
        application.registerActivityLifecycleCallbacks(this)
        sNeedIgnoreActivities = needIgnoreActivities
    }

    fun getNeedIgnoreActivities(): ArrayList<String> {
        return sNeedIgnoreActivities
    }

    fun isResumed(): Boolean {
        return resumed
    }

    fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ForegroundListener) {
        listeners.remove(listener)
    }

    fun getActivityRefs(): ArrayList<Class<*>> {
        return activityRefs
    }

    fun isForeground(): Boolean {
        // Once Cockroach reports a crash, every call clears the tracked classes and reports false.
        if (Cockroach.crashed) {
            activityRefs.clear()
            return false
        }
        return foreground
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activity.javaClass.toString()
        activityRefs.add(activity.javaClass)
    }

    override fun onActivityStarted(activity: Activity) {
        activity.javaClass.toString()
    }

    override fun onActivityResumed(activity: Activity) {
        if (getNeedIgnoreActivities().size > 0) {
            for (item in getNeedIgnoreActivities()) {
                if (activity.javaClass.name.contains(item, true)) {
                    activity.javaClass.toString()
                    return
                }
            }
        }

        currentActivity = WeakReference(activity)
        isPaused = false

        // Only the move from not resumed starts a dispatch, so pausing A and resuming B within 500
        // ms cancels the check and starts nothing new.
        val wasResumed = resumed
        resumed = true
        pendingCheckRunnable?.let { handler.removeCallbacks(it) }

        if (!wasResumed) {
            dispatchFrom(0)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {
        if (getNeedIgnoreActivities().size > 0) {
            for (item in getNeedIgnoreActivities()) {
                if (activity.javaClass.name.contains(item, true)) {
                    activity.javaClass.toString()
                    return
                }
            }
        }
        isPaused = true
        // Only one check is pending at a time; a newer pause replaces the earlier one.
        pendingCheckRunnable?.let { handler.removeCallbacks(it) }
        val ref = WeakReference(activity)
        // Runs after the delay unless another activity is resumed first
        pendingCheckRunnable = Runnable {
            notifyForegroundIfNeeded(ref)
        }
        handler.postDelayed(pendingCheckRunnable!!, backgroundCheckDelayMs)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activity.javaClass.toString()
        activityRefs.remove(activity.javaClass)
        if (activityRefs.isEmpty()) {
            foreground = false
        }
    }

    fun getCurrentActivity(): Activity? {
        // Null when no reference was set, the activity was collected, or it is already destroyed.
        return if (currentActivity != null && currentActivity!!.get() != null && !currentActivity!!.get()!!.isDestroyed) currentActivity!!.get() else null
    }

    fun setCurrentActivityRef(currentActivityRef: WeakReference<Activity>?) {
        currentActivity = currentActivityRef
    }

    /**
     * Given to each task; calling it with the task's own index resumes the scan at the next one.
     * With listeners A, B, C where A cannot run, B gets index 1, calling back 1 tries C from index
     * 2.
     */
    private val taskDoneCallback: (Int) -> Unit = { index: Int ->
        dispatchFrom(index + 1)
    }

    fun getCurrentActivityRef(): WeakReference<Activity>? {
        return currentActivity
    }

    fun setNeedIgnoreActivities(needIgnoreActivities: ArrayList<String>) {
        sNeedIgnoreActivities = needIgnoreActivities
    }

    private var pendingCheckRunnable: Runnable? = null

    private fun notifyForegroundIfNeeded(activityRef: WeakReference<Activity>) {
        // Both flags still true means no resume arrived since the pause that scheduled this check.
        if (resumed && isPaused) {
            resumed = false
            foreground = activityRef.get() != null && !activityRef.get()!!.isDestroyed
            for (listener in listeners) {
                listener.onEnterForeground()
            }
        }
    }

    /**
     * Finishes the current activity and retries every 50 ms, relying on resumes to update the
     * current activity, until a BaseSplashActivity is current; throws if no current activity
     * reference or referent exists.
     */
    fun finishActivityUnlessSplash() {
        if (currentActivity!!.get() is BaseSplashActivity) {
            return
        }
        currentActivity!!.get()!!.finish()
        Handler().postDelayed(Runnable {
            finishActivityUnlessSplash()
        }, 50)
    }

    /**
     * A canRunTask that throws counts as false; a startIndex at or past the size skips straight to
     * the onEnterBackground loop.
     */
    fun dispatchFrom(startIndex: Int) {
        val total = listeners.size
        for (i in startIndex until total) {
            val task = listeners[i]
            val canRunTask = try {
                task.canRunTask()
            } catch (throwable: Throwable) {
                false
            }
            if (!canRunTask) {
                continue
            }
            task.runWhenForeground(taskDoneCallback, i)
            return
        }

        for (listener in listeners) {
            listener.onEnterBackground()
        }
    }
}
