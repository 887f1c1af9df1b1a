/*
 * Holds a focus group's title, subtitle and nested child groups for display.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoFocusGroupViewModel : BaseViewModel() {
    var title: String = ""
    var subtitle: String = ""
    /**
     * This state is created from title's value at construction time, so later writes to title do
     * not change it.
     */
    val titleState = mutableStateOf(title)
    val children: ArrayList<XinHuNanHaoFocusGroupViewModel> = arrayListOf()
}
