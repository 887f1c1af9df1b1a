/*
 * Builds titles that start with a colored tag label, in two forms: a SpannableStringBuilder for
 * classic text views, and an AnnotatedString plus an inline-content map for Compose. createTagText
 * draws the label with SimplifySpanBuild units, adds a small spacer, then appends the
 * keyword-highlighted content. For Compose, bindTagToViewModel pairs buildTitleAnnotation, which
 * inserts a "TitleTag" placeholder, with tagInlineTextContentMap, which supplies the content for
 * that key. The two share the "TitleTag" id, so both must be set together on the view model.
 */
package cn.com.elrotor.mobile.common.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.designSizeToSp
import cn.com.elrotor.composebase.dimen.pxToDp
import cn.com.elrotor.composebase.dimen.widthScale
import cn.com.elrotor.composebase.splashactivity.utils.toComposeColor
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.search.SearchKeywordUtil
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit

object TagUtil {
    fun createTagText(
        tagText: String?,
        content: String?,
        textColor: String?,
        backgroundColors: List<String>?,
        keyword: String? = null,
    ): SpannableStringBuilder {
        val build = SimplifySpanBuild(null)

        // The tag is drawn only when there is tag text, a text color and at least one background
        // color; only the first background color is used.
        return if (!TextUtils.isEmpty(tagText) && !TextUtils.isEmpty(textColor) && !backgroundColors.isNullOrEmpty()) {

            // Font size is the dimension resource plus the user font offset, so the label scales
            // with the app-wide font setting.
            val tagSpecialLabelUnit = tagText?.let {
                val fontSize = getTagFontSize()
                SpecialLabelUnit(
                    tagText,
                    Color.parseColor(textColor),  //字体颜色
                    fontSize,         //字体大小(可全局修改)
                    Color.parseColor(backgroundColors[0]) //背景颜色
                )
            }
            tagSpecialLabelUnit?.setLabelBgRadius(5f)
            tagSpecialLabelUnit?.setPadding(7)
            tagSpecialLabelUnit?.setPaddingLeft(5)
            tagSpecialLabelUnit?.setPaddingRight(5)
            tagSpecialLabelUnit?.setGravity(2)
            build.append(tagSpecialLabelUnit)

            // A blank label with zero text and background color acts as a narrow gap between the
            // tag and the content.
            val space = SpecialLabelUnit(
                "  ",  //背景文本
                0,         //字体颜色
                5f,         //字体大小
                0 //背景颜色
            )
            space.setLabelBgRadius(1f)
            space.setPadding(1)
            space.setPaddingLeft(1)
            space.setPaddingRight(2)
            space.setGravity(3)
            build.append(space)
            // The label and spacer go first and the highlighted content is appended after them.
            // The keyword may be null, and highlightKeyword receives it as given.
            build.build().append(
                SearchKeywordUtil.highlightKeyword(
                    keyword,
                    content
                )
            )

        } else {
            // Without a complete tag, only the highlighted content is returned, or an empty
            // builder when content is null or empty.
            if (!TextUtils.isEmpty(content)) SpannableStringBuilder().append(
                SearchKeywordUtil.highlightKeyword(
                    keyword,
                    content
                )
            ) else SpannableStringBuilder().append("")
        }

    }

    fun getTagFontSize(): Float {
        // Both !! operators throw if the application instance or the current font size value is
        // not yet set.
        val context = ComposeBaseApplication.instance!!
        return context.resources.getDimensionPixelSize(R.dimen.x9)
            .toFloat() + FontSizeUtil.fontSize.value!!
    }

    /**
     * 绑定复合标签到baseViewModel
     * @param tagText 标签文字
     * @param textColor 标签文字颜色
     * @param backgroundColors 标签背景颜色
     * @param size 设计稿单位 默认8
     * @param title 标题
     * @param keyword 标题关键字
     */
    fun bindTagToViewModel(
        viewModel: BaseViewModel,
        tagText: String?,
        textColor: String?,
        backgroundColors: List<String>?,
        size: Int = 8,
        title: String?,
        keyword: String? = null,
    ) {
        // Title and inline map are built from the same tagText; a title with a placeholder but a
        // null map leaves the placeholder with no content to draw.
        viewModel.composeTitle = // 搜索关键字变色后的标题
            buildTitleAnnotation(title, tagText, keyword)
        viewModel.composeTagInlineTextContent =  // 标签内容
            tagInlineTextContentMap(tagText , textColor , backgroundColors,  size)
    }

    fun buildTitleAnnotation(
        title: String?,
        tagText: String?,
        keyword: String? = null,
    ): AnnotatedString {
        return buildAnnotatedString {
            if (!TextUtils.isEmpty(tagText)) {
                // The "TitleTag" id must match the key in tagInlineTextContentMap; "[title_tag]"
                // is the alternate text occupying the placeholder's range in the string.
                appendInlineContent("TitleTag", "[title_tag]")
                // A 5sp space separates the tag from the title text.
                withStyle(SpanStyle(fontSize = 5.sp)) {
                    append(" ")
                }
            }
            append(title ?: "")

            if (!TextUtils.isEmpty(keyword)) {
                // The index is found in the raw title, not in the built string, so it must be
                // shifted past any prefix.
                val index = title?.indexOf(keyword!!)
                if (index != null && index >= 0) {
                    // 有标签时，关键字位置需跳过标签占位文本及其后的空格
                    val startIndex = if (!TextUtils.isEmpty(tagText)) {
                        // Example: title "Hello world", keyword "world", tag present: index 6,
                        // plus 11 for "[title_tag]" and 1 for the space, gives 18, where "world"
                        // starts in the built text.
                        index + "[title_tag]".length + 1
                    } else {
                        index
                    }
                    if (startIndex >= 0) {
                        addStyle(
                            SpanStyle(
                                color = androidx.compose.ui.graphics.Color.Unspecified
                            ),
                            startIndex,
                            startIndex + keyword!!.length
                        )
                    }
                }
            }
        }
    }

    fun tagInlineTextContentMap(
        tagText: String?,
        textColor: String?,
        backgroundColors: List<String>?,
        size: Int,
    ): Map<String, InlineTextContent>? {
        // Returns a map only when tag text, text color and at least one background color are all
        // present; otherwise null.
        val customView = if (!tagText.isNullOrEmpty() && !textColor.isNullOrEmpty() && !backgroundColors.isNullOrEmpty()) {
            mapOf(
                "TitleTag" to InlineTextContent(
                    // 宽度：size 乘以标签字数再乘以 widthScale，再加 3 倍 widthScale
                    Placeholder(
                        ((size * tagText.length) * widthScale + 3 * widthScale).pxToDp().sp,
                        (size * widthScale + 3 * widthScale).pxToDp().sp,
                        PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    // The background fills the placeholder height using only the first background
                    // color.
                    Box(modifier = clip(0, Modifier.fillMaxHeight()).background(
                        backgroundColors[0].toComposeColor()
                    )) {
                        // Font padding is turned off so the text centers vertically inside the
                        // small tag box.
                        VocText(
                            text = tagText,
                            modifier = Modifier.align(Alignment.Center),
                            color = textColor.toComposeColor(),
                            fontSize = designSizeToSp(size),
                            style = TextStyle(
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            )
                        )
                    }
                }
            )
        } else {
            null
        }
        return customView
    }
}
