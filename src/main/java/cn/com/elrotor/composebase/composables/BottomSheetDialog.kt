/*
 * Draws a modal bottom sheet: a dimmed full-screen scrim fades in, and content slides up from the
 * bottom edge, both driven by the single visible flag. BottomSheetDialog handles the back key and
 * scrim taps. InnerDialog keeps a drag offset that the user can pull downward; on release it
 * either asks to dismiss or springs back. Dismissal is only reported through onDismissRequest, so
 * the caller must set visible to false for the exit animations to run.
 */
package cn.com.elrotor.composebase.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Suppress("FunctionName")
@Composable
fun BottomSheetDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    dismissible: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // The handler is enabled only while visible, so back presses pass on when the sheet is hidden;
    // when not dismissible, back is consumed and ignored.
    BackHandler(visible) {
        if (dismissible) onDismissRequest()
    }
    // 背景
    Box(
        modifier = modifier,
    ){
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 400,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                )
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 400,
                    delayMillis = 0,
                    easing = LinearEasing
                )
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x4D000000))
                    .clickableNoRipple {
                        // Only cancelOnTouchOutside is checked here; dismissible does not gate
                        // scrim taps.
                        if (cancelOnTouchOutside) onDismissRequest()
                    }
            )
        }

        // 内容
        InnerDialog(
            visible = visible,
            dismissible = dismissible,
            onDismissRequest = onDismissRequest,
            content = content
        )
    }
}

/**
 * Aligns the sheet to the bottom of the parent Box and animates it in and out; a vertical drag
 * moves it down, and releasing past half its measured height requests dismissal.
 */
@Composable
fun BoxScope.InnerDialog(
    visible: Boolean,
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Drag distance in pixels below the resting position; it is clamped at zero so the sheet
    // cannot rise above rest.
    val offset = remember {
        mutableFloatStateOf(0f)
    }

    // Rendering reads this animated copy, so a reset to 0 eases back instead of jumping.
    val animatedOffset = animateFloatAsState(
        targetValue = offset.floatValue,
        label = ""
    )

    // Pixel height from the latest layout, used as the dismiss threshold.
    val height = remember {
        mutableFloatStateOf(0f)
    }

    // The empty click handler consumes taps on the sheet so they do not reach the scrim drawn
    // beneath it.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .clickableNoRipple {}
            .onGloballyPositioned {
                height.floatValue = it.size.height.toFloat()
            }
            .offset {
                // The offset is read inside the lambda, so drag updates change placement without
                // recomposing.
                IntOffset(0, animatedOffset.value.roundToInt())
            }
            .draggable(
                rememberDraggableState { delta ->
                    offset.floatValue =
                        (offset.floatValue + delta.toInt()).coerceAtLeast(0.0f)
                }, orientation = Orientation.Vertical, onDragStarted = {}, onDragStopped = {
                    // 拖动超过一半高度时关闭，否则回弹
                    if (dismissible && offset.floatValue > height.floatValue / 2) {
                        // For example, with a 600 px sheet, a 301 px drag exceeds 300 and requests
                        // dismissal, while exactly 300 springs back; a non-dismissible sheet
                        // always springs back.
                        onDismissRequest()
                    } else {
                        offset.floatValue = 0f
                    }
                }),
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 400,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        ) {
            // Slides by the full sheet height, so it starts and ends fully below its resting
            // place.
            it
        },
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 400,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        ) {
            it
        },
    ) {
        // The null key runs the effect once per appearance; on disposal after exit, the offset is
        // reset so the next open starts at rest.
        DisposableEffect(key1 = null){
            onDispose {
                offset.floatValue = 0f
            }
        }
        // 圆角边框
        Box(modifier = Modifier.clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))) {
            content()
        }
    }
}

/**
 * composed gives each use site its own remembered interaction source, and a null indication
 * removes the press ripple.
 */
fun Modifier.clickableNoRipple(onClick: () -> Unit) =
    this.composed {
        clickable(remember {
            MutableInteractionSource()
        }, indication = null) {
            onClick()
        }
    }
