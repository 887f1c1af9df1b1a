/*
 * A plain holder for one question's detail page; every field starts as an empty string, an empty
 * list or null and keeps that value until a caller sets it.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean

/** 问题详情：提问、记者回答（reporterViewModel）、追问回复、关联新闻 */
class QuestionDetailViewModel : BaseViewModel() {
    var id: String = ""
    var uid: String = ""
    var tid: String = ""
    var url: String = ""
    var avatar: String = ""
    var username: String = ""
    var title: String = ""
    /**
     * One fixed list instance: callers add to it or clear it rather than replace it, and empty
     * means no images were set.
     */
    val imageUrls: MutableList<String> = ArrayList()
    var videoUrl: String = ""
    var createTime: String = ""
    var reporterViewModel: QuestionDetailBean.CommentData? = null
    var newsInfo: QuestionDetailBean.NewsData? = null
    val replyList: MutableList<QuestionDetailBean.CommentData> = ArrayList()
}
