/*
 * Flattens the ask response into display values for the card, turning every missing field into
 * empty text or 0, with only imageUrl left nullable.
 */
package cn.com.elrotor.mobile.xhnnews.detail.reporter

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailReporterBean

/**
 * 新闻详情的问记者卡片（NewsReporterComposable）：本篇新闻最新的一条提问（v5/news/getAsk 的 data）。
 * Written from the card's reads: the asker's avatar and name, the question, type 1 when a reporter has answered
 * (answer: that reporter), id the question (a tap opens it), tid the news (更多 lists its questions).
 */
class NewsDetailReporterViewModel(bean: NewsDetailReporterBean, newsId: Long?) : BaseViewModel() {
    val id: String = bean.data?.id?.toString() ?: ""
    val tid: String = newsId?.toString() ?: ""
    val imageUrl: String? = bean.data?.avatar
    val name: String = bean.data?.username ?: ""
    val question: String = bean.data?.title ?: ""
    /**
     * When data or is_reply is absent, type is 0, so the card treats the question as unanswered.
     */
    val type: Int = bean.data?.is_reply ?: 0
    val answer: String = bean.data?.reporter ?: ""
}
