package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可展开的文字：收起时最多 [collapsedLines] 行（末尾省略），点击展开 / 收起。
 */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var collapsedLines = 3
    private var expanded = false

    /** 原文 */
    var originalText: CharSequence? = null
        set(value) {
            field = value
            expanded = false
            applyState()
        }

    init {
        setOnClickListener {
            expanded = !expanded
            applyState()
        }
    }

    private fun applyState() {
        text = originalText
        if (expanded) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = collapsedLines
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
