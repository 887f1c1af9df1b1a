/*
 * A composable lambda object that sets the composition strategy on the given ComposeView and then
 * renders PersonalContent with an empty trailing lambda.
 */
package cn.com.elrotor.loginutil.activity.xhncloud

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

internal class XhnCloudPersonalFragmentComposableOnCreateViewClosure1x1(
    val view: ComposeView,
    val composable: XhnCloudPersonalFragmentComposable
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The call sits in the composable body, so it runs again on every execution of invoke.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composable.PersonalContent {
        }
    }
}
