/*
 * Span that opens its url in an in-app web page through SPIInstance and draws its text in a fixed
 * colour without underline.
 */
package cn.com.elrotor.mobile.common.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.com.elrotor.mobile.common.services.SPIInstance

/**
 * 文字中的链接（如协议名）：点击在应用内网页打开 [url]；显示为主题红色、无下划线。
 */
class MyClickableSpan(private val title: String, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        SPIInstance.umeng.openWebPage(widget.context, url, title, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is set on the paint at every draw, replacing the link colour from the text
        // view's theme.
        ds.color = 0xFFF76149.toInt()
        ds.isUnderlineText = false
    }
}
