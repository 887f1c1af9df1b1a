/*
 * One row of the user's own question list; its strings start empty and news stays null until a
 * caller sets them.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean

/** 我的提问列表的一行 */
class QuestionItemViewModel : BaseViewModel() {
    var id: String = ""
    var title: String = ""
    var uid: String = ""
    var reporterId: String = ""
    var reporter: String = ""
    var time: String = ""
    var news: QuestionDetailBean.NewsData? = null
}
