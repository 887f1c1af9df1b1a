/*
 * Loads the built-in emoji table from resources once. It keeps the ordered list for the panel and
 * a name-to-resource map for lookups. convertToSpannableBuilder scans text for bracket codes and
 * covers known ones with 20dp ImageSpans, so until initialize has run, no code is converted.
 */
package cn.com.elrotor.mobile.emojilibrary.emojiutils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import cn.com.elrotor.mobile.common.R
import java.util.regex.Pattern

/**
 * 内置表情与文本的互转：评论里的表情以 "[名称]" 代码保存，显示时换成图片。
 */
object EmojiConversionUtilsV2 {
    /** 内置表情，按表情面板中的顺序 */
    @JvmStatic
    val emojiList: MutableList<EmojiEntry> = mutableListOf()

    private val emojiMap = HashMap<String, Int>()
    /**
     * Matches a bracketed run of 1 to 8 non-bracket characters: "[abc]" matches, but "[]" and
     * nine-character names do not.
     */
    private val pattern: Pattern = Pattern.compile("\\[[^\\[\\]]{1,8}]")

    /** 载入内置表情表（应用启动时调用一次） */
    fun initialize(context: Context) {
        // Later calls return early once at least one emoji has loaded.
        if (emojiList.isNotEmpty()) return
        val names = context.resources.getStringArray(R.array.emoji_names)
        val icons = context.resources.obtainTypedArray(R.array.emoji_icons)
        try {
            for (i in names.indices) {
                val resId = icons.getResourceId(i, 0)
                // Entries whose icon has no resource id are skipped, so list positions can differ
                // from positions in the name array.
                if (resId != 0) {
                    emojiList.add(EmojiEntry(names[i], resId))
                    emojiMap[names[i]] = resId
                }
            }
        } finally {
            icons.recycle()
        }
    }

    /** 一个表情代码，显示为图片 */
    @JvmStatic
    fun createEmojiSpan(context: Context, resId: Int, name: String): SpannableString {
        val span = SpannableString(name)
        val drawable = emojiDrawable(context, resId) ?: return span
        // The image covers the whole code text, so the span's underlying text is still the code.
        span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** 文本中的表情代码换成图片；未知代码保持原样 */
    @JvmStatic
    fun convertToSpannableBuilder(context: Context, text: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text ?: "")
        val matcher = pattern.matcher(builder)
        while (matcher.find()) {
            // Codes not in the table, or whose drawable fails to load, stay as plain text.
            val resId = emojiMap[matcher.group()] ?: continue
            val drawable = emojiDrawable(context, resId) ?: continue
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun emojiDrawable(context: Context, resId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // A 20dp square: at density 3 that is 60 pixels per side.
        val size = (context.resources.displayMetrics.density * 20).toInt()
        drawable.setBounds(0, 0, size, size)
        return drawable
    }
}
