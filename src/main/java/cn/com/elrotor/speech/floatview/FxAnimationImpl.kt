/*
 * Builds the enter and exit animations for the floating layout, each an AnimatorSet that runs
 * scaleX, scaleY and alpha together over duration, which defaults to 300 ms.
 */
package cn.com.elrotor.speech.floatview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.FrameLayout

import cn.com.elrotor.speech.floatingx.assist.FxAnimation

class FxAnimationImpl(val duration: Long = 300) : FxAnimation() {
    override fun createEnterAnimator(layout: FrameLayout?): Animator {
        // The ten values split the duration into nine equal steps, about 33 ms each at 300 ms:
        // growing from 0, dipping to 0.85, and settling at 1 in a bounce, with repeated values
        // holding a step still.
        val scaleX = ObjectAnimator.ofFloat(layout, "scaleX", 0f, 0.95f, 0.95f, 0.85f, 0.85f, 0.95f, 0.95f, 0.9f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(layout, "scaleY", 0f, 0.95f, 0.95f, 0.85f, 0.85f, 0.95f, 0.95f, 0.9f, 0.9f, 1f)
        // Fades in across the whole duration while the scale bounces.
        val alpha = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
        return AnimatorSet().apply {
            play(scaleX).with(scaleY).with(alpha)
            // The set's duration applies to every child animator.
            this.duration = this@FxAnimationImpl.duration
        }
    }

    override fun createExitAnimator(layout: FrameLayout?): Animator {
        // Exit shrinks and fades straight to 0 together, with no intermediate keyframes.
        val scaleX = ObjectAnimator.ofFloat(layout, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(layout, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f)
        return AnimatorSet().apply {
            play(scaleX).with(scaleY).with(alpha)
            duration = this@FxAnimationImpl.duration
        }
    }
}
