/*
 * Holds one recommended account's fields plus three Compose state holders, whose changes trigger
 * recomposition of readers.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoRecommendItemViewModel : BaseViewModel() {
    var account_id: String? = null
    var account_name: String? = null
    var avatar: String? = null
    var desc: String? = null
    var describe:String? = null
    /**
     * The count is kept as text, starting at "0".
     */
    var countState = mutableStateOf("0")
    var intState = mutableStateOf(0)
    var flagState = mutableStateOf(true)
}
