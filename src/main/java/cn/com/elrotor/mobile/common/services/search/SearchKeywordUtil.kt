/*
 * Builds a spannable copy of a title with every match of the search keyword colored, for display
 * in search results.
 */
package cn.com.elrotor.mobile.common.services.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 搜索结果标题中的关键词高亮
 */
object SearchKeywordUtil {
    /**
     * Parsed once, when the object is first loaded.
     */
    private val HIGHLIGHT_COLOR = Color.parseColor("#E70012")

    /** 把 text 中出现的每一处 keyword（不区分大小写）标红；keyword 为空时原样返回 */
    @JvmStatic
    fun highlightKeyword(keyword: String?, text: String?): CharSequence {
        val content = text ?: ""
        val spannable = SpannableString(content)
        if (keyword.isNullOrEmpty() || content.isEmpty()) {
            return spannable
        }
        // For example, keyword "ab" in "xAbyab" matches at 1 and 4; each search resumes after the
        // previous match, so matches never overlap.
        var start = content.indexOf(keyword, 0, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(HIGHLIGHT_COLOR),
                start,
                start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = content.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return spannable
    }
}
