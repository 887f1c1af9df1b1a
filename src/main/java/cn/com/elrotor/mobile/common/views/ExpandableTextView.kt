/*
 * A text view that switches on each click between a line-limited, end-ellipsized state and an
 * unlimited one. applyState is the single place that sets the text, maxLines and ellipsize. Every
 * change to expanded or originalText goes through it.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可展开的文字：收起时最多 [collapsedLines] 行（末尾省略），点击展开 / 收起。
 */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Read only in applyState, so a new value takes effect at the next toggle or originalText
     * assignment.
     */
    var collapsedLines = 3
    private var expanded = false
    private var expandStateListener: ((TextView, Boolean) -> Unit)? = null

    /** 展开 / 收起时回调（文字视图，是否已展开） */
    fun setOnExpandStateChangeListener(listener: (TextView, Boolean) -> Unit) {
        expandStateListener = listener
    }

    /** 原文 */
    var originalText: CharSequence? = null
        set(value) {
            field = value
            // New text always starts collapsed.
            expanded = false
            applyState()
        }

    init {
        applyState()
        // This listener is the toggle, so a caller who sets another click listener later replaces
        // it.
        setOnClickListener {
            expanded = !expanded
            applyState()
            expandStateListener?.invoke(this, expanded)
        }
    }

    private fun applyState() {
        // 文字直接 setText 进来时（没设 originalText）保留当前文字，只切换行数
        if (originalText != null) text = originalText
        if (expanded) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = collapsedLines
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
