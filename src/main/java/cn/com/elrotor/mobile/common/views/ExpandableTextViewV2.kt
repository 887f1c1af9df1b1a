/*
 * Two-line variant of ExpandableTextView.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.util.AttributeSet

/**
 * 可展开的文字（简介、评论列表头部的说明），收起时两行。
 */
class ExpandableTextViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExpandableTextView(context, attrs) {
    init {
        // This sets only the value, after the parent's init has already applied three lines. Two
        // lines take effect at the next applyState, for example when originalText is assigned.
        collapsedLines = 2
    }
}
