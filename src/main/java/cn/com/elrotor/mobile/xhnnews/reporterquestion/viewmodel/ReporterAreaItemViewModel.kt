package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 记者地区（选择记者页的地区标签） */
class ReporterAreaItemViewModel : BaseViewModel() {
    var id: String = ""
    var name: String = ""
}
