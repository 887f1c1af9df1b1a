/*
 * Composes ActionBarComposable in a test host with parameters built by bar(), whose string-array
 * id decides which slots appear, then reads the shown texts and content descriptions from the
 * semantics tree. A single BackendServer serves the whole class.
 */
package cn.com.elrotor.mobile.common.actionbar

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** The tabs' action bar: its slots come from a string-array; the title slot follows the title state. */
@RunWith(RobolectricTestRunner::class)
class ActionBarComposableTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * The string-array resource id travels in elevation; every bar starts with the same title and
     * no divider.
     */
    private fun bar(config: Int) = ActionBarParams().apply {
        elevation = config
        title.value = "视听"
        showDivider = false
    }

    /**
     * Collects every node's content descriptions into one list; through orEmpty, nodes without any
     * contribute nothing.
     */
    private fun descriptions(activity: androidx.activity.ComponentActivity) =
        ComposeHost.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun showsTheConfiguredTitleAndSearchEntry() {
        val params = bar(R.array.action_bar_config_for_other_tabs_xhn)
        val activity = ComposeHost.show { ActionBarComposable(params) }
        assertTrue(ComposeHost.texts(activity).contains("视听"))
        assertTrue(descriptions(activity).contains("搜索"))
        // title is observable state: changing it after composition and idling 100 ms must
        // recompose the title slot with the new text.
        params.title.value = "服务"
        ComposeHost.idle(100)
        assertTrue(ComposeHost.texts(activity).contains("服务"))
    }

    @Test
    fun emptySlotsShowNothing() {
        // With this array the title still shows, but no slot carries the search description.
        val activity = ComposeHost.show { ActionBarComposable(bar(R.array.action_bar_config_for_other_tabs)) }
        assertTrue(ComposeHost.texts(activity).contains("视听"))
        assertFalse(descriptions(activity).contains("搜索"))
    }
}
