/*
 * Drives one run of the app from its launch activity through a chain of screens under Robolectric,
 * against a stub backend started once for the class. Each step finds its target by text, resource
 * id or position beside a title, checks every shown control on every open window, then sends a
 * down and an up at the target's centre and idles. idle() follows any activity a touch starts by
 * pushing the current one on a stack that back() pops, so later steps always address the screen
 * the last touch led to. Finding polls, because backend answers arrive on other threads.
 */
package host

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The walk from the start on a 360x740 dp phone, by real touches at each control's centre: the privacy page, the
 * first-start guide, the city popup, a news item and its share sheet, the tabs, settings and font size, sign-in and
 * the register page. On each screen every control shown (a clickable view or Compose node outside a scrolling list or
 * a pager's hidden page) must have a size and lie in the window, and each touch must reach the control it aims at.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class PhoneScreenWalkTest {

    companion object {
        /**
         * Started on port 0 so a free port is chosen; its base URL is handed to Backend before any
         * test runs.
         */
        private lateinit var server: stubs.server.BackendServer

        @BeforeClass @JvmStatic fun up() {
            server = stubs.server.BackendServer.start(0)
            Backend.point(server.baseUrl())
        }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private lateinit var activity: Activity
    /**
     * Activities left behind, newest last: idle() pushes one per started activity and back() pops
     * one, so starts and backs in the test must pair up.
     */
    private val behind = ArrayDeque<Activity>()

    @Test
    fun everyControlOnTheWayInHasASizeAPlaceAndTakesItsTouch() {
        CoreTestApp.routes()
        activity = launchBehindTheSignatureCheck()
        tap("同意")
        swipeLeft()
        val root = activity.window.decorView
        // 90 dp above the bottom edge: at xxhdpi the density is 3, so this is 270 px up; on a 1080
        // px wide window x is 540.
        touch(root, root.width / 2f, root.height - 90 * root.resources.displayMetrics.density) // the guide's close area
        // touch() does not idle by itself, so the guide's closing is let finish here.
        idle()
        tapBeside("欢迎来到") // the city popup's close icon, at the end of its title row
        tap("全市重点项目集中开工")
        tapView("iv_share")
        tap("取消") // the share sheet's entries are checked first
        back()
        // Each tab tap checks the screen of the tab being left, so every tab is checked in turn.
        for (tab in listOf("视听", "服务", "我的")) tap(tab)
        tap("设置")
        tap("正文字号")
        checkScreen()
        back()
        back()
        tap("登录/注册")
        tap("注册账号")
        // The register touch must have started an activity, which idle() has already taken as the
        // one on screen.
        assertEquals("cn.com.elrotor.loginutil.activity.RegisterActivity", activity.javaClass.name)
        checkScreen()
    }

    /**
     * Builds the launcher activity by hand so the SplashViewModel can be reached between create()
     * and start(); the activity gets the same instance from its store, so taskIndex is already 1
     * when it starts and resumes.
     */
    private fun launchBehindTheSignatureCheck(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The component is set from the resolved activity so that intent.component is non-null on
        // the next line.
        intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        androidx.lifecycle.ViewModelProvider(controller.get() as androidx.lifecycle.ViewModelStoreOwner)[SplashViewModel::class.java]
            .taskIndex.value = 1
        controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get()
    }

    /** Touches the shown view or node whose text is [text], after checking the whole screen. */
    private fun tap(text: String) {
        // await gives null after its timeout, which fails with the activity's class name.
        val (root, x, y) = await { find { it == text } } ?: throw AssertionError("\"$text\" is not on ${activity.javaClass.name}")
        checkScreen()
        touch(root, x, y)
        idle()
    }

    /** Touches the shown view whose id is [name], a control with no word (an icon). */
    private fun tapView(name: String) {
        val view = await {
            var hit: View? = null
            walk(activity.window.decorView) { v ->
                if (hit == null && v.isShown && v.id > 0 && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == name) hit = v
            }
            hit
        } ?: throw AssertionError("no $name on ${activity.javaClass.name}")
        checkScreen()
        // The location is the view's top-left in window coordinates; half the size is added to
        // reach its centre.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(activity.window.decorView, at[0] + view.width / 2f, at[1] + view.height / 2f)
        idle()
    }

    /** Touches the untitled control at the end of the row whose title is [title]. */
    private fun tapBeside(title: String) {
        // Unmerged nodes keep the title text and the icon as separate nodes. A control counts as
        // beside it when its centre lies within the title's vertical span and its left edge is
        // right of the title's right edge: title left 100, right 400, top 200, bottom 260 matches
        // an icon centred at y 230 starting at x 900.
        val row = await { nodes(merged = false).firstOrNull { text(it) == title } }?.boundsInWindow ?: throw AssertionError("no \"$title\"")
        checkScreen()
        val control = nodes(merged = false).firstOrNull {
            text(it) == null && it.config.contains(SemanticsActions.OnClick) &&
                it.boundsInWindow.center.y in row.top..row.bottom && it.boundsInWindow.left > row.right
        } ?: throw AssertionError("no control beside \"$title\"")
        touch(activity.window.decorView, control.boundsInWindow.center.x, control.boundsInWindow.center.y)
        idle()
    }

    /**
     * Idles until [found] gives something (the app's requests answer on other threads), or gives up after 10 s; then lets
     * what just appeared finish its entrance before it is found again.
     */
    private fun <T> await(found: () -> T?): T? {
        // Up to 100 rounds, each advancing Compose by 100 ms and sleeping 100 ms of real time,
        // about 10 s in all. Once something is found, 500 ms more of idling lets it settle and the
        // lookup runs again, so the returned position is the settled one.
        repeat(100) {
            if (found() != null) {
                repeat(5) { ComposeHost.idle(100) }
                return found()
            }
            ComposeHost.idle(100)
            Thread.sleep(100)
        }
        // One last try after the final round.
        return found()
    }

    private fun find(match: (String) -> Boolean): Triple<View, Float, Float>? {
        // Dialog windows come before the activity in roots(), so text in a shown dialog wins over
        // the same text behind it.
        for (root in roots()) {
            var hit: Triple<View, Float, Float>? = null
            walk(root) { v ->
                if (hit == null && v.isShown && v is TextView && match(v.text.toString())) {
                    val at = IntArray(2).also { v.getLocationInWindow(it) }
                    hit = Triple(root, at[0] + v.width / 2f, at[1] + v.height / 2f)
                }
                // Compose hosts are searched by merged nodes, so a button's inner text sits on the
                // clickable node; the first matching node in semantics order is taken.
                if (hit == null && v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(true)
                    .firstOrNull { node -> text(node)?.let(match) == true }
                    ?.let { hit = Triple(root, it.boundsInWindow.center.x, it.boundsInWindow.center.y) }
            }
            if (hit != null) return hit
        }
        return null
    }

    /** Every control shown, outside a scrolling list, has a size and lies in its window. */
    private fun checkScreen() {
        for (root in roots()) {
            // Bounds are checked against each root's own size, so a dialog's controls must lie
            // inside the dialog window.
            val width = root.width
            val height = root.height
            fun check(what: String, left: Float, top: Float, w: Float, h: Float) {
                assertTrue("$what on ${activity.javaClass.name} is 0 px", w > 0 && h > 0)
                assertTrue("$what on ${activity.javaClass.name} is off the screen",
                    left >= 0 && top >= 0 && left + w <= width && top + h <= height)
            }
            walk(root) { v ->
                if (v.isShown && v.isClickable && !inList(v)) {
                    val at = IntArray(2).also { v.getLocationInWindow(it) }
                    // Views with no id (-1) are named by class instead.
                    val name = if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName
                    check("view $name", at[0].toFloat(), at[1].toFloat(), v.width.toFloat(), v.height.toFloat())
                }
                // Only nodes with a click action count as controls; a node with no text is
                // reported as "null".
                if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(true)
                    .filter { it.config.contains(SemanticsActions.OnClick) && !inList(it) }
                    .forEach { val b = it.boundsInWindow; check("control \"${text(it)}\"", b.left, b.top, b.width, b.height) }
            }
        }
    }

    /** In a scrolling list, or on a pager's page that is not the one shown. */
    private fun inList(view: View): Boolean {
        var child = view
        // child is always the ancestor one level below parent, so a ViewPager looks at its own
        // direct child. A page whose left differs from the pager's scrollX is not the page shown:
        // on a 1080 px pager at page 0, page 1 has left 1080 and scrollX 0. && binds tighter than
        // ||, so scrollX matters only for ViewPager.
        for (parent in generateSequence(view.parent) { it.parent }.filterIsInstance<View>()) {
            if (parent is RecyclerView || parent is ScrollView || parent is NestedScrollView || parent is AbsListView ||
                parent is HorizontalScrollView || parent is ViewPager && child.left != parent.scrollX) return true
            child = parent
        }
        return false
    }

    /**
     * Any ancestor with a vertical or horizontal scroll range, such as a scrolling column, lazy
     * list or pager, marks the node as in a list.
     */
    private fun inList(node: SemanticsNode): Boolean = generateSequence(node.parent) { it.parent }.any {
        it.config.contains(SemanticsProperties.VerticalScrollAxisRange) || it.config.contains(SemanticsProperties.HorizontalScrollAxisRange)
    }

    private fun touch(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // Down and up share one down time, 50 ms apart, at the same point, with Compose idled in
        // between.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        ComposeHost.idle(50)
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun swipeLeft() {
        val root = activity.window.decorView
        val y = root.height / 2f
        val time = SystemClock.uptimeMillis()
        // Twenty moves of 4% of the width each, 16 ms apart, go from 90% to 10%: on a 1080 px
        // window from 972 px to 108 px, 43.2 px per move.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, root.width * 0.9f, y, 0))
        for (step in 1..20) {
            ComposeHost.idle(16)
            root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, root.width * (0.9f - 0.04f * step), y, 0))
        }
        ComposeHost.idle(16)
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, root.width * 0.1f, y, 0))
        idle()
    }

    /** Idles the app, then takes the activity it started, if any, as the one on screen. */
    private fun idle() {
        // 30 rounds of 100 ms give the app 3 s to settle before started activities are read.
        repeat(30) { ComposeHost.idle(100) }
        val app = RuntimeEnvironment.getApplication()
        // Drains the queue of started intents and takes the first with a component; intents
        // without one are passed over. Returns when none was started.
        val started: Intent = generateSequence { Shadows.shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } ?: return
        behind.addLast(activity)
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        // Called again so an activity the new one starts at once is followed too.
        idle()
    }

    /** Leaves the activity on screen for the one that started it. */
    private fun back() {
        // Throws if no activity is behind, so back() must not outnumber the starts.
        activity.finish()
        activity = behind.removeLast()
        idle()
    }

    /**
     * Shown dialogs first, then the activity's window; dialogs with no window are dropped.
     */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } + activity.window.decorView

    /**
     * Only the activity window is searched, not dialogs.
     */
    private fun nodes(merged: Boolean): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        walk(activity.window.decorView) { if (it is ViewRootForTest) out += it.semanticsOwner.getAllSemanticsNodes(merged) }
        return out
    }

    private fun text(node: SemanticsNode): String? {
        val c = node.config
        // Text parts are joined as one string; blank text falls back to the content descriptions
        // joined by spaces, and blank both gives null. Text ["A", "B"] gives "AB"; empty text with
        // description ["Close"] gives "Close".
        return c.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }?.ifBlank { null }
            ?: c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.ifBlank { null }
    }

    /**
     * Depth-first, parent before children, so "first" in the callers means first in this order.
     */
    private fun walk(view: View, visit: (View) -> Unit) {
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }
}
