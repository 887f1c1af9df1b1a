/*
 * Drives ForegroundManager through Robolectric activity lifecycles and records what its listeners
 * receive. Each test registers Recorder listeners with listen, moves activities through setup and
 * pause, and then advances the main looper past the manager's delayed check with
 * waitPastCheckDelay before it reads the recorded calls. The manager is one shared object. So
 * setUp initialises it again with the ignore list, and tearDown removes every recorder and leaves
 * the manager paused, which keeps one test's listeners and activity out of the next test.
 */
package cn.com.elrotor.composebase.foreground

import android.app.Activity
import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The manager's callback names are the code's own: after a resume (once the foreground tasks are
 * done) listeners get onEnterBackground, and some time after the last pause they get
 * onEnterForeground (listeners such as VideoPlayFragmentV2 read them that way round).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForegroundManagerTest {

    /**
     * Turns listener callbacks into an ordered list of names. canRun decides whether the manager
     * hands this listener a foreground task.
     */
    class Recorder(private val canRun: () -> Boolean) : ForegroundListener {
        val calls = mutableListOf<String>()
        var taskDone: (() -> Unit)? = null

        override fun canRunTask() = canRun()
        /**
         * Only records that the task started. The task counts as finished when the test calls
         * taskDone, which reports back the index the manager passed in.
         */
        override fun runWhenForeground(onTaskDone: (Int) -> Unit, index: Int) {
            calls += "task"
            taskDone = { onTaskDone(index) }
        }
        override fun onEnterForeground() { calls += "onEnterForeground" }
        override fun onEnterBackground() { calls += "onEnterBackground" }
    }

    class OtherActivity : Activity()
    class IgnoredPopupActivity : Activity()

    /**
     * Kept so that tearDown can remove each recorder from the shared manager.
     */
    private val listeners = mutableListOf<Recorder>()

    /**
     * Defaults to a listener that never has a task, so it is only ever notified.
     */
    private fun listen(canRun: () -> Boolean = { false }) =
        Recorder(canRun).also { listeners += it; ForegroundManager.addListener(it) }

    /**
     * Runs main-looper work scheduled up to 600 ms of virtual time ahead. The tests use this to
     * let the check posted after a pause fire.
     */
    private fun waitPastCheckDelay() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Before
    fun setUp() {
        // The second test relies on IgnoredPopupActivity being covered by this entry: its resume
        // and pause must not change the manager's state.
        ForegroundManager.init(RuntimeEnvironment.getApplication(), arrayListOf("IgnoredPopup"))
    }

    @After
    fun tearDown() {
        listeners.forEach { ForegroundManager.removeListener(it) }
        // the manager is one object for the whole run: leave it paused
        ForegroundManager.getCurrentActivity()?.let { ForegroundManager.onActivityPaused(it) }
        waitPastCheckDelay()
    }

    @Test
    fun resumeRunsForegroundTasksThenNotifiesAndPauseNotifiesAfterTheDelay() {
        val task = listen { true }
        val plain = listen()

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(ForegroundManager.isResumed())
        assertSame(activity.get(), ForegroundManager.getCurrentActivity())
        // setup() runs create, start and resume. Only the listener whose canRunTask is true
        // receives a task, and no listener is told anything while that task runs.
        assertEquals(listOf("task"), task.calls)
        assertEquals(emptyList<String>(), plain.calls)

        // Finishing the last task is what releases the notification, and it goes to every
        // listener.
        task.taskDone!!()
        assertEquals(listOf("task", "onEnterBackground"), task.calls)
        assertEquals(listOf("onEnterBackground"), plain.calls)

        activity.pause()
        // A pause alone notifies nobody until the delay has passed.
        assertEquals(listOf("onEnterBackground"), plain.calls)
        waitPastCheckDelay()
        assertEquals(listOf("onEnterBackground", "onEnterForeground"), plain.calls)
        assertFalse(ForegroundManager.isResumed())
    }

    @Test
    fun switchingActivitiesOrShowingAnIgnoredOneIsNotLeaving() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val plain = listen()

        // The second activity resumes before the delay runs out, so the pause is not taken as
        // leaving. plain was added after the first resume, so it never sees that resume's
        // notification either.
        first.pause()
        Robolectric.buildActivity(OtherActivity::class.java).setup()
        waitPastCheckDelay()
        // The ignored activity's resume and pause leave OtherActivity as the current activity and
        // the manager still resumed.
        Robolectric.buildActivity(IgnoredPopupActivity::class.java).setup().pause()
        waitPastCheckDelay()

        assertEquals(emptyList<String>(), plain.calls)
        assertTrue(ForegroundManager.isResumed())
        assertTrue(ForegroundManager.getCurrentActivity() is OtherActivity)
    }

    @Test
    fun aTaskWhoseCheckThrowsIsSkipped() {
        // canRunTask throws here. The listener gets no task, is notified right after the resume as
        // a listener without a task would be, and still gets the delayed call after the pause.
        val broken = listen { throw IllegalStateException("no state yet") }
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        waitPastCheckDelay()
        assertEquals(listOf("onEnterBackground", "onEnterForeground"), broken.calls)
    }
}
