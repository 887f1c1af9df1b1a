/*
 * Runs composableInvisibleAction whenever the composable is treated as invisible: once when it
 * leaves composition, and, when a ComponentActivity host is found, also on pause, stop or destroy
 * events by way of LifecycleAwareComposable. The action can therefore run more than once, for
 * example on pause and again on dispose.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.foreground.ForegroundManager

@Composable
fun VisibilityComposable(
    tag: String? = "VisibilityComposable",
    composableInvisibleAction: () -> Unit
) {
    // The key true never changes, so this effect is set up once, and its onDispose runs only when
    // the composable leaves composition.
    DisposableEffect(true) {
        onDispose {
            composableInvisibleAction()
        }
    }

    if ( LocalContext.current is ComponentActivity
        || ForegroundManager.instance.getCurrentActivity() is ComponentActivity ) {
        // The composition's own context wins, and ForegroundManager's current activity is the
        // fallback; the branch is entered only when one of them is a ComponentActivity.
        val activity = LocalContext.current as? ComponentActivity ?: ForegroundManager.instance.getCurrentActivity() as ComponentActivity

        // The host pausing, stopping or being destroyed counts as the composable becoming invisible
        val lifecycleCallback =  remember(tag, composableInvisibleAction) {
            { lifecycleEvent: Lifecycle.Event ->
                if (lifecycleEvent == Lifecycle.Event.ON_PAUSE
                    || lifecycleEvent == Lifecycle.Event.ON_STOP
                    || lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    composableInvisibleAction()
                }
            }
        }

        // Because the callback is remembered with tag and the action as keys, the same lambda is
        // passed across recompositions until either key changes.
        LifecycleAwareComposable(activity, lifecycleCallback)
    }
}
