/*
 * The reporter home header's data: profile strings set once, and three Compose states that the
 * header reads, so changing one redraws it without replacing the model.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * 记者主页的头部：记者资料。isFocused: 已关注；worksFlag: "1" 有作品集；hideActions: "1" 不显示更多记者和分享名片。
 */
class ReporterHomeDetailViewModel : BaseViewModel() {
    var id: String = ""
    var name: String = ""
    var avatar: String = ""
    var description: String = ""
    var area: String = ""
    var shareUrl: String = ""
    val isFocused: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Both flag states start at "0", which is not the "1" that turns their feature on.
     */
    val worksFlag: MutableState<String> = mutableStateOf("0")
    val hideActions: MutableState<String> = mutableStateOf("0")
}
