/*
 * Robolectric tests that host the sheet through ComposeHost, drive its visibility from a Compose
 * state field, and count dismiss requests. Each test opens the sheet, sends back or taps the
 * scrim, and then checks the counter and whether the content text is shown.
 */
package cn.com.elrotor.composebase.composables

import android.app.Application
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bottom sheet dialog: shows its content when visible; back and the scrim close it unless told not to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetDialogTest {
    /**
     * Compose state, so changing it from the test recomposes the hosted sheet on the next idle.
     */
    private var visible by mutableStateOf(false)
    private var dismissals = 0

    @Before
    fun setUp() = CoreTestApp.install()

    private fun show(dismissible: Boolean = true, cancelOnTouchOutside: Boolean = true) = ComposeHost.show {
        BottomSheetDialog(
            modifier = Modifier.fillMaxSize(),
            visible = visible,
            dismissible = dismissible,
            cancelOnTouchOutside = cancelOnTouchOutside,
            onDismissRequest = { dismissals++; visible = false },
        ) { BasicText("分享到") }
    }

    private fun scrim(activity: androidx.activity.ComponentActivity) =
        ComposeHost.nodes(activity).first { it.config.contains(SemanticsActions.OnClick) && it.text() == null }

    @Test
    fun opensWithItsContentAndBackClosesIt() {
        val activity = show()
        assertFalse(ComposeHost.texts(activity).contains("分享到"))
        visible = true
        // 600 ms lets any opening animation finish before the content is checked.
        ComposeHost.idle(600)
        assertTrue(ComposeHost.texts(activity).contains("分享到"))
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeHost.idle(600)
        assertEquals(1, dismissals)
        assertFalse(ComposeHost.texts(activity).contains("分享到"))
    }

    @Test
    fun tapOnTheScrimCloses() {
        // Set before show, so the sheet is open from the first composition.
        visible = true
        val activity = show()
        ComposeHost.idle(600)
        ComposeHost.click(scrim(activity))
        assertEquals(1, dismissals)
    }

    @Test
    fun notDismissibleSheetStaysOnBackAndScrimTap() {
        visible = true
        val activity = show(dismissible = false, cancelOnTouchOutside = false)
        ComposeHost.idle(600)
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeHost.click(scrim(activity))
        ComposeHost.idle(600)
        assertEquals(0, dismissals)
        assertTrue(ComposeHost.texts(activity).contains("分享到"))
    }
}
