/*
 * One row of the questions put to a reporter: plain fields filled by the list's loader, then
 * getters that hand the same values out again under other names.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance

/** 向记者的提问列表的一行：提问人（username、avatar）、问题、回复的记者（reporter，未回复时为空） */
class ReporterQuestionItemViewModel : BaseViewModel() {
    var id: String = ""
    var title: String = ""
    var uid: String = ""
    var reporter: String = ""
    var username: String = ""
    var avatar: String = ""
    var createTime: String = ""
    var reporterId: String = ""
    var reporterType: String = ""
    /** 1 once the reporter has answered */
    var isReply: Int = 0

    // The names a news item's question list (QuestionListActivity) reads the same row by.
    val question: String get() = id
    val posterImageUrl: String get() = avatar
    val posterName: String get() = username
    val postTime: String get() = createTime
    val isReplyLordExplained: Int get() = isReply
    val level: String get() = reporterType
    val replyName: String get() = reporter
    /**
     * A fresh lambda is made on each read; it reads id only when invoked, so a tap opens the
     * question detail for whatever id the row holds at that moment.
     */
    val openQuestion: () -> Unit get() = { SPIInstance.news.openQuestionDetail(id) }
}
