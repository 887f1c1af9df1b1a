/*
 * A null animator means no animation. The caller sets the float view as the target before starting
 * it.
 */
package cn.com.elrotor.speech.floatingx.assist

import android.animation.Animator
import android.widget.FrameLayout

/** Enter and exit animators of the float window. */
abstract class FxAnimation {
    abstract fun createEnterAnimator(layout: FrameLayout?): Animator?
    abstract fun createExitAnimator(layout: FrameLayout?): Animator?
}
