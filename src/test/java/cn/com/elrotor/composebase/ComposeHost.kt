/*
 * Test helper that drives the Robolectric main looper by hand and reads Compose semantics from
 * every window. Each idle first repairs dispatch marks left stuck by an earlier test, then runs
 * queued work, advances the clock, and lays out Compose roots so newly composed content enters the
 * semantics tree. show, waitFor and click all go through idle, and the readers walk the view tree
 * down to each Compose root.
 */
package cn.com.elrotor.composebase

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Shows composables in a ComponentActivity under Robolectric and reads their semantics (no ui-test library in the build). */
object ComposeHost {
    fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        // 100 ms lets the first composition and its layout settle before the caller reads
        // anything.
        idle(100)
        return activity
    }

    /** Runs the main looper for [ms] of clock time, so frames and animations advance. */
    fun idle(ms: Long = 0) {
        // unstick runs first, so the work it re-posts is drained by the idle below.
        unstick()
        shadowOf(Looper.getMainLooper()).idle()
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        layoutWindows()
    }

    /**
     * Compose measures changed layouts when its view draws; Robolectric doesn't draw windows, so content composed after
     * the first layout (a tab row filled later, a page opened) stays unmeasured and out of the semantics. This measures
     * and lays out every window's composition, as Compose's own test rule does.
     */
    fun layoutWindows() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads the private root-view list of the window manager singleton, which holds every
        // added window, dialogs as well as the activity.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val all = views.filterIsInstance<View>().flatMap { roots(it) }
        if (all.isEmpty()) return
        all.forEach { it.measureAndLayoutForTest() }
        // Runs whatever measuring and laying out posted, such as callbacks of newly placed
        // content.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the looper until [what] gives a value (at most 15 s by default): effects that delay() resume from kotlinx's
     * real-time timer thread, so this also lets real time pass.
     */
    fun <T : Any> waitFor(timeoutMs: Long = 15_000, what: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle(20)
            // The value is checked before the deadline, so a result found in the last round still
            // returns instead of timing out.
            what()?.let { return it }
            // Past the deadline this throws IllegalStateException with the message "timed out".
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // A real sleep lets timer threads outside the looper resume their coroutines.
            Thread.sleep(20)
        }
    }

    /**
     * Robolectric clears the main looper after each test; a dispatch of Compose's AndroidUiDispatcher that was
     * still queued is then lost, and the dispatcher, still marked as scheduled, never posts again (no recomposition
     * in later tests). This clears the marks and posts anew. The same befalls the main Choreographer: a dispatch
     * that a coroutine of the previous test makes from another thread (a delay() resuming) while Robolectric resets
     * it marks a frame as scheduled and posts the frame's message, which the reset then clears; no frame runs after
     * that, and a window opened in this test is never laid out (its decor stays 0x0). A frame marked as scheduled
     * with no message of the Choreographer's (vsync or frame) queued is so lost: the mark is cleared and the frame
     * scheduled anew.
     */
    private fun unstick() {
        val choreographer = Choreographer.getInstance()
        val frameScheduled = Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }
        val handler = Choreographer::class.java.getDeclaredField("mHandler").apply { isAccessible = true }.get(choreographer) as Handler
        if (frameScheduled.getBoolean(choreographer) && !handler.hasMessages(0) && !handler.hasMessages(1)) {
            frameScheduled.setBoolean(choreographer, false)
            // An empty callback is enough to make the Choreographer schedule a fresh frame, now
            // that the mark is false.
            choreographer.postFrameCallback {}
        }
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            // A context without an AndroidUiDispatcher interceptor is skipped.
            val dispatcher = context[ContinuationInterceptor] as? AndroidUiDispatcher ?: continue
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            // An empty runnable forces the dispatcher to post again, since both of its marks are
            // now false.
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins all text pieces of the node. It is null when the node has no Text property, which the
     * scrim lookup in tests relies on.
     */
    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun nodes(activity: ComponentActivity) = nodes(activity.window.decorView)

    fun texts(activity: ComponentActivity) = nodes(activity).mapNotNull { it.text() }

    fun click(node: SemanticsNode) {
        // Throws if the node has no OnClick action. The 100 ms idle afterwards lets the click's
        // effects render.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(100)
    }
}
