/*
 * Supplies ripple-free click modifiers and hex colour helpers. Both modifiers use composed, so
 * each call site remembers its own interaction source and, for vocClickable, its own last-click
 * time.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/** Clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * The app's click: no ripple, and taps within [intervalMillis] of the last handled one are
 * ignored, so a double tap does not open a page twice.
 */
fun Modifier.vocClickable(
    enabled: Boolean = true,
    intervalMillis: Long = 500L,
    onClick: () -> Unit
): Modifier = composed {
    // A one-element array is a mutable holder that survives recomposition without being state, so
    // updating it causes no recomposition. It starts at 0, so the first tap always passes.
    val lastClick = remember { longArrayOf(0L) }
    clickable(
        enabled = enabled,
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {
        val now = System.currentTimeMillis()
        // With the default 500 ms, after a tap handled at 1000 a tap at 1300 is dropped (300 <
        // 500) and one at 1600 runs. Dropped taps do not move the window.
        if (now - lastClick[0] >= intervalMillis) {
            lastClick[0] = now
            onClick()
        }
    }
}

/** "#RRGGBB" or "#AARRGGBB" as a Compose colour; text that does not parse gives transparent. */
fun hexColor(hex: String?): Color = Color(parseColorOrDefault(hex).toULong())

/** This "#RRGGBB" / "#AARRGGBB" text as a Compose colour; text that does not parse gives transparent. */
fun String?.toColor(): Color = hexColor(this)
