/*
 * Follows a lifecycle from Compose in two ways. One overload exposes the latest event as state
 * that triggers recomposition; the other forwards each event to a callback. Both remove their
 * observer when they leave composition or when their key changes.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The latest lifecycle event of [lifecycle] as state, observed while this is in composition.
 */
@Composable
fun LifecycleAwareComposable(lifecycle: Lifecycle): State<Lifecycle.Event> {
    // ON_ANY means no event yet; keying on lifecycle resets it when a different lifecycle is
    // passed.
    val eventState = remember(lifecycle) { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event -> eventState.value = event }
        // A LifecycleRegistry replays missed events to a new observer at once, so on a resumed
        // owner the state reads ON_RESUME right after this.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    return eventState
}

/**
 * Calls [onEvent] with each lifecycle event of [activity] while this is in composition.
 */
@Composable
fun LifecycleAwareComposable(activity: ComponentActivity, onEvent: (Lifecycle.Event) -> Unit) {
    // Holds the newest onEvent, so a new lambda from the caller needs no re-registration; the
    // effect is keyed on activity only.
    val currentOnEvent = rememberUpdatedState(onEvent)
    DisposableEffect(activity) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
        activity.lifecycle.addObserver(observer)
        onDispose { activity.lifecycle.removeObserver(observer) }
    }
}
