/*
 * Offers an AnnotatedString version of VocText with the same no-font-padding style. Two thin
 * wrappers forward to a VocText overload, one for annotated and one for nullable plain text.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * VocText for styled text (a title with its tag placeholder, keyword colours): material3 Text without
 * the font padding. (Added by the xiangwen part; the lists' composeTitle is an AnnotatedString.)
 */
@Composable
fun VocText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null
) {
    // The padding setting is merged last, so it overrides includeFontPadding from the caller's
    // style. Explicit arguments such as color still take precedence over the values in style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        textAlign = textAlign,
        style = style.merge(TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
    )
}

/** Same as the AnnotatedString VocText. */
@Composable
fun VocAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    fontWeight: FontWeight? = null,
    minLines: Int = 1,
    textAlign: TextAlign? = null,
) {
    // Arguments are positional up to inlineContent and must follow VocText's order, which differs
    // from this function's own. maxLines and minLines are both Int, so swapping them would still
    // compile. style is not passed, so LocalTextStyle.current applies.
    VocText(text, modifier, color, fontSize, fontWeight, lineHeight, overflow, maxLines, minLines, inlineContent, textAlign = textAlign)
}

/** VocText for a plain string that may be null (shown as empty). */
@Composable
fun VocTextAnnotated(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // text ?: "" is a String, so this call resolves to the String overload of VocText rather than
    // the AnnotatedString one above, and it takes that overload's other defaults.
    VocText(text = text ?: "", modifier = modifier, color = color, fontSize = fontSize, overflow = overflow, maxLines = maxLines)
}
