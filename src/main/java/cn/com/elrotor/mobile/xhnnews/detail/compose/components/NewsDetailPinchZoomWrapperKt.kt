/*
 * Wraps composable content in a full-size box that turns two-finger pinches into steps of the
 * saved word size. The gesture loop remembers the finger spacing at the last step and compares
 * each new spacing against it. Each 80dp change in spacing calls the step helper. The helper
 * clamps the size to the Global bounds, stores it, posts a WordSizeEvent on RxBus and shows a
 * toast.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.config.Global
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent

@Composable
public fun NewsDetailPinchZoomWrapper(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  val context = LocalContext.current
  val density = LocalDensity.current
  Box(
    modifier = modifier
      .fillMaxSize()
      .pointerInput(Unit) {
        // Distance change between the two fingers needed for one word size step
        val threshold = with(density) { 80.dp.toPx() }
        var lastDistance = 0f
        var isPinching = false
        awaitPointerEventScope {
          while (true) {
            // The Initial pass lets this handler see events before the content does.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val pressed = event.changes.filter { it.pressed }
            if (pressed.size == 2) {
              val distance = (pressed[0].position - pressed[1].position).getDistance()
              // The first two-finger event only records a baseline, so touching down never changes
              // the size.
              if (!isPinching) {
                isPinching = true
                lastDistance = distance
              } else if (distance > lastDistance + threshold) {
                applyWordSizeStep(context, true)
                // Resetting the baseline gives one step per threshold crossed; with a 200px
                // threshold and a 100px start, reaching 301px steps up and makes 301 the new
                // baseline.
                lastDistance = distance
              } else if (distance < lastDistance - threshold) {
                applyWordSizeStep(context, false)
                lastDistance = distance
              }
              // Consuming the events keeps the content from scrolling during a pinch.
              event.changes.forEach { it.consume() }
            } else {
              // Any other finger count ends the pinch, so the next pinch starts from a fresh
              // baseline.
              isPinching = false
            }
          }
        }
      }
  ) {
    content()
  }
}

private fun applyWordSizeStep(context: Context, increase: Boolean) {
  val current = SharedPreferencesTools.getTextSize(context)
  var next = current
  if (increase) {
    if (next < Global.SEEKBAR_SUPER_MAX) next += 1
  } else {
    if (next > Global.SEEKBAR_MIN) next -= 1
  }
  // At a bound, nothing is written, posted or shown.
  if (next == current) return

  SharedPreferencesTools.setTextSize(context, next)
  RxBus.getInstance().post(WordSizeEvent(next))
  MyToast.showChangeSize(next)
}
