/*
 * Wraps HTML generation as a suspending function of a CoroutineScope, which hands the news detail
 * to the generator.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import android.content.Context
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailHtmlGenerator
import kotlinx.coroutines.CoroutineScope

/**
 * 根据新闻详情生成完整的 HTML 字符串
 */
internal class WebViewSectionWebViewSectionHtmlContentClosure2x1x1(
    private val context: Context,
    private val newsDetail: News_detail,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // The generator gets the application context, not the held one.
        return NewsDetailHtmlGenerator.generateHtml(context.applicationContext, newsDetail)
    }
}
