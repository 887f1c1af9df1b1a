/*
 * Holds one newspaper entry in the broadcast list: an optional id and name, its broadcast view
 * models, and a checked flag that starts true and that Compose observes.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel

class NewsPaperBroadcastItemViewModel : BaseViewModel() {
    var id: String? = null
    var name: String? = null
    var items: ArrayList<AiBroadcastViewModel> = arrayListOf()
    var checked: MutableState<Boolean> = mutableStateOf(true)
}
