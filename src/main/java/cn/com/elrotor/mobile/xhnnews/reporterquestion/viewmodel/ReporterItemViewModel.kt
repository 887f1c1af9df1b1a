/*
 * One reporter row shared by several lists; only the follow flag is Compose state, so a follow
 * change redraws the row, while the other fields are plain values set when the row is built.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * 记者列表的一行（全部记者 / 选择记者 / 我的关注）。
 * isFocus: "1" 已关注，"0" 未关注；type: 0 选择记者，其它为向TA提问。
 */
class ReporterItemViewModel : BaseViewModel() {
    var id: String = ""
    var username: String = ""
    var avatar: String = ""
    var description: String = ""
    val isFocus: MutableState<String> = mutableStateOf("0")
    var pageSize: Int = 2
    var type: Int = 0
}
