/*
 * Builds the select-focus fragment's Compose content: it sets how the host view disposes its
 * composition, gives the focus model a coroutine scope, and draws the focus list inside the
 * fragment's content wrapper.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Content of the fragment's ComposeView: ties the view model's scope to the composition
 * and shows the focus list.
 */
internal class XinHuNanHaoSelectFocusFragmentOnCreateViewClosure1x1(
    private val composeView: ComposeView,
    private val fragment: XinHuNanHaoSelectFocusFragment
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // focusModel must already be non-null here, or the !! throws; the remembered scope is
        // cancelled when this composition leaves.
        fragment.focusModel!!.scope = rememberCoroutineScope()
        fragment.SelectFocusContent() {
            fragment.FocusList()
        }
    }
}
