/*
 * Inflates a row with a text and an arrow icon, and rotates the arrow with a 300 ms animation
 * while setting the text. expand and collapse swap the two stored target angles before animating.
 * Which way setTextAndExpand and setTextAndCollapse turn the arrow therefore depends on which of
 * expand or collapse was called last.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.common.R

class LeftAndRightView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ANIMATION_DURATION = 300L
    }

    /**
     * These start at 180 for collapsed and 0 for expanded; after expand() they become 0 and 180,
     * so setTextAndExpand then turns the arrow to 180.
     */
    private var collapsedRotation = 180f
    private var expandedRotation = 0f

    init {
        // 加载布局
        LayoutInflater.from(this.context).inflate(
            R.layout.view_left_and_right, this, true
        );
    }


    fun expand() {
        collapsedRotation = 0f
        expandedRotation = 180f
        setTextAndExpand()
    }

    fun collapse() {
        collapsedRotation = 180f
        expandedRotation = 0f
        setTextAndExpand()
    }

    fun setTextAndExpand(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<TextView>(R.id.tv)!!.text = text
        findViewById<ImageView>(R.id.ivArrow)!!.animate().rotation(expandedRotation).setDuration(ANIMATION_DURATION)
            .start()
    }

    fun setTextAndCollapse(text: String = context.getString(R.string.jx_jump_more2)) {
        findViewById<TextView>(R.id.tv)!!.text = text;
        findViewById<ImageView>(R.id.ivArrow)!!.animate().rotation(collapsedRotation).setDuration(ANIMATION_DURATION)
            .start()
    }

    /**
     * Changes only the text and leaves the arrow at its current angle.
     */
    fun setTextOnly(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<TextView>(R.id.tv)!!.text = text;
    }

}
