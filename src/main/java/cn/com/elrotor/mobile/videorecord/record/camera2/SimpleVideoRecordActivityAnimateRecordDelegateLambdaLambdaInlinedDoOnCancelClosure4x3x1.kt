/*
 * Animator listener that acts only on cancellation: it sets the activity's record button back to
 * full opacity, while start, end and repeat do nothing.
 */
package cn.com.elrotor.mobile.videorecord.record.camera2

import android.animation.Animator

class SimpleVideoRecordActivityAnimateRecordDelegateLambdaLambdaInlinedDoOnCancelClosure4x3x1(private val activity: SimpleVideoRecordActivity) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        // Restores full opacity so a cancelled animation does not leave the button at whatever
        // alpha it had reached.
        activity.binding.btnRecordVideo.alpha = 1f
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
