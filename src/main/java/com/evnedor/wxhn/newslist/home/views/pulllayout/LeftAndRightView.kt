/*
 * Inflates a text label and an arrow icon into this LinearLayout, and lets callers swap the label
 * while turning the arrow with a 300 ms bouncing animation. Two rotation fields decide which angle
 * counts as up and which as down. showArrowUp and showArrowDown reassign them and then animate to
 * the new up angle. setTextOnly changes only the label.
 */
package com.evnedor.wxhn.newslist.home.views.pulllayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.R

class LeftAndRightView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Target angles in degrees; by default up is 0 and down is 180, and showArrowUp swaps them.
     */
    private var upRotation = 0f
    private var downRotation = 180f

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_left_and_right, this, true)
    }

    /**
     * 设置文字，并以回弹动画把箭头转到 upRotation
     */
    fun setUpText(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<VocTextView>(R.id.tv).text = text
        findViewById<ImageView>(R.id.ivArrow)
            .animate()
            .rotation(upRotation)
            .setDuration(animationDuration.toLong())
            .setInterpolator(BounceInterpolator())
            .start()
    }


    /**
     * 设置文字，并以回弹动画把箭头转到 downRotation
     */
    fun setDownText(text: String = context.getString(R.string.jx_jump_more2)) {
        findViewById<VocTextView>(R.id.tv).text = text
        findViewById<ImageView>(R.id.ivArrow)
            .animate()
            .rotation(downRotation)
            .setDuration(animationDuration.toLong())
            .setInterpolator(BounceInterpolator())
            .start()
    }

    /**
     * Example: after this call, setUpText rotates the arrow to 180 and setDownText rotates it to
     * 0.
     */
    fun showArrowUp() {
        downRotation = 0f
        upRotation = 180f
        setUpText()
    }

    /**
     * Restores the default angles, so the arrow animates back to 0.
     */
    fun showArrowDown() {
        downRotation = 180f
        upRotation = 0f
        setUpText()
    }

    fun setTextOnly(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<VocTextView>(R.id.tv).text = text
    }
    companion object {
        const val animationDuration = 300L
    }
}
