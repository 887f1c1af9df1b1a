/*
 * Adds a temporary 80dp heart ImageView to the foreground activity's decor view, animates it, and
 * removes it when the animation ends. Nothing happens when there is no current activity or window.
 */
package cn.com.elrotor.mobile.common.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.animation.doOnEnd
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.R

/**
 * 点赞动画：在当前页面中间弹出一颗放大后淡出的心。
 */
object ZanAnimPopupView {
    @JvmStatic
    fun showZanAnim() {
        val activity = ForegroundManager.instance.getCurrentActivity() ?: return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val size = (activity.resources.displayMetrics.density * 80).toInt()
        val heart = ImageView(activity).apply { setImageResource(R.mipmap.ic_heart) }
        // An activity's decor view is a FrameLayout, so FrameLayout params with CENTER gravity
        // place the heart in the middle of the window, above all content.
        decor.addView(heart, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        AnimatorSet().apply {
            // Calls may overlap: each call adds its own heart, and its end listener removes only
            // that heart.
            playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.4f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.4f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f)
            )
            duration = 800
            doOnEnd { decor.removeView(heart) }
            start()
        }
    }
}
