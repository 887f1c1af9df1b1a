/*
 * Renders a small Markdown subset as one ClickableText. parseMarkdown works line by line, picking
 * a block style (heading, bullet, quote or plain) and handing the line's text to appendInline.
 * appendInline scans it with one regex and recurses into bold and italic spans, so they can nest.
 * Links are wrapped in a string annotation tagged URL_TAG, and the click handler looks that tag up
 * at the tapped offset to report the link target.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.markdowntext

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

private const val URL_TAG = "URL"

/**
 * Markdown 文本：标题（#）、列表（- * 1.）、引用（>）、粗体、斜体、行内代码与链接；点击链接回调 [onLinkClicked]。
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    linkColor: Color = Color(0xFF3F82EE),
    fontResource: Int? = null,
    style: TextStyle = TextStyle.Default,
    onLinkClicked: ((String) -> Unit)? = null,
) {
    // Parsing is remembered per markdown and linkColor, so recomposing with the same text does not
    // parse it again.
    val text = remember(markdown, linkColor) { parseMarkdown(markdown, linkColor) }
    // A fontResource of null or 0 keeps the caller's style unchanged; any other value replaces
    // only its font family.
    val textStyle = if (fontResource != null && fontResource != 0) style.copy(fontFamily = FontFamily(Font(fontResource))) else style
    // Only taps that land inside a URL annotation call onLinkClicked; taps on plain text do
    // nothing.
    ClickableText(text = text, modifier = modifier, style = textStyle) { offset ->
        text.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { onLinkClicked?.invoke(it.item) }
    }
}

/** 把 Markdown 转成带样式的文字，链接以 "URL" 注解标出 */
fun parseMarkdown(markdown: String, linkColor: Color): AnnotatedString = buildAnnotatedString {
    // Windows line endings become \n before splitting, so each source line gives exactly one
    // output line.
    val lines = markdown.replace("\r\n", "\n").split("\n")
    lines.forEachIndexed { index, raw ->
        var line = raw.trimEnd()
        val heading = Regex("^(#{1,6})\\s+(.*)$").find(line)
        when {
            heading != null -> {
                val level = heading.groupValues[1].length
                // Size shrinks by 0.08 em per level, all bold: # is 1.4 em, ### is 1.24 em and
                // ###### is 1.0 em.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = (1.0 + (6 - level) * 0.08).em)) {
                    appendInline(heading.groupValues[2], linkColor)
                }
            }
            // A -, * or + followed by whitespace starts a bullet. The marker and its indentation
            // become a bullet sign, so nesting depth is lost. A line like **bold** has no space
            // after its first *, so it is not taken as a bullet.
            Regex("^\\s*[-*+]\\s+").containsMatchIn(line) -> {
                append("• ")
                appendInline(line.replaceFirst(Regex("^\\s*[-*+]\\s+"), ""), linkColor)
            }
            // Only one > is removed, so a nested quote keeps its remaining > characters inside the
            // gray text.
            line.trimStart().startsWith(">") -> {
                line = line.trimStart().removePrefix(">").trimStart()
                withStyle(SpanStyle(color = Color.Gray)) { appendInline(line, linkColor) }
            }
            else -> appendInline(line, linkColor)
        }
        // A newline goes between lines but not after the last one, so the output never ends with a
        // break.
        if (index < lines.size - 1) append("\n")
    }
}

/**
 * Alternatives are tried left to right at each position, so ** is matched before * and bold is not
 * read as two italics. Group 7 takes bare http(s) links up to whitespace, a closing parenthesis or
 * a full-width one.
 */
private val inlinePattern = Regex("\\*\\*(.+?)\\*\\*|__(.+?)__|\\*(.+?)\\*|`([^`]+)`|\\[([^\\]]+)]\\(([^)\\s]+)\\)|(https?://[^\\s)）]+)")

private fun AnnotatedString.Builder.appendInline(text: String, linkColor: Color) {
    var last = 0
    for (m in inlinePattern.findAll(text)) {
        // Text between matches is appended unstyled. For example, "a **b** c" appends "a ", then
        // bold "b", then " c" after the loop.
        append(text.substring(last, m.range.first))
        val g = m.groupValues
        when {
            // Bold and italic contents pass through appendInline again, so **see [x](u)** gives a
            // bold link. Code spans are appended literally, so no styling or links are applied
            // inside them.
            g[1].isNotEmpty() || g[2].isNotEmpty() ->
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(g[1].ifEmpty { g[2] }, linkColor) }
            g[3].isNotEmpty() -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendInline(g[3], linkColor) }
            g[4].isNotEmpty() -> withStyle(SpanStyle(background = Color(0x14000000))) { append(g[4]) }
            // A [label](url) link shows the label and annotates the url; a bare URL is used as
            // both.
            g[5].isNotEmpty() -> appendLink(g[5], g[6], linkColor)
            else -> appendLink(g[7], g[7], linkColor)
        }
        // range.last is inclusive, hence the + 1 to resume just after the match.
        last = m.range.last + 1
    }
    append(text.substring(last))
}

private fun AnnotatedString.Builder.appendLink(label: String, url: String, linkColor: Color) {
    // The annotation covers exactly the label text, pushed before it and popped after it, which is
    // the range getStringAnnotations checks at a tap offset.
    pushStringAnnotation(URL_TAG, url)
    withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(label) }
    pop()
}
