/*
 * Each constant combines a horizontal and a vertical Gravity flag. FxBasisControlImpl checks the
 * bottom bit to decide which margin marginY sets.
 */
package cn.com.elrotor.speech.floatingx.assist

import android.view.Gravity

/** Where the float window sits in its container. */
enum class FxGravity(val value: Int) {
    DEFAULT(Gravity.START or Gravity.TOP),
    LEFT(Gravity.START or Gravity.CENTER_VERTICAL),
    LEFT_OR_BOTTOM(Gravity.START or Gravity.BOTTOM),
    RIGHT_OR_BOTTOM(Gravity.END or Gravity.BOTTOM),
}
