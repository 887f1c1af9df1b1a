package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel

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
}
