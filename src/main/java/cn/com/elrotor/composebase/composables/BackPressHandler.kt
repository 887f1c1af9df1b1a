package cn.com.elrotor.composebase.composables

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Handles the back button gesture.
 *
 * @param dispatcher The dispatcher the callback is registered with, by default
 * the one of the current OnBackPressedDispatcherOwner.
 * @param onBackPressed Function to invoke when the back button gesture is performed.
 */
@Composable
fun BackPressHandler(dispatcher: OnBackPressedDispatcher? =
                         LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,  onBackPressed: () -> Unit) {
    // Safely update the current `onBackPressed` lambda when a new one is provided
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)

    // 这里要持有一个引用，因此要自进行remember
    val backCallback = remember {
        // Enabled from the start, so it takes the back gesture for as long as it is registered.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Reads the latest lambda through rememberUpdatedState, so the remembered callback
                // never has to be recreated.
                currentOnBackPressed()
            }
        }
    }

    // If `dispatcher` changes, dispose and reset the effect
    DisposableEffect(dispatcher) {
        // Add callback to the dispatcher
        dispatcher?.addCallback(backCallback)
        // When the effect leaves the Composition, remove the callback
        onDispose {
            // Runs when the composable leaves the composition and also before re-adding when the
            // dispatcher changes. This keeps one callback from staying registered on a dispatcher
            // it no longer uses.
            backCallback.remove()
        }
    }
}
