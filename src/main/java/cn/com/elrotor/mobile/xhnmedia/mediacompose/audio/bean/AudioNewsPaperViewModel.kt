/*
 * Bean for the newspaper section, holding a date string and its AI broadcast items.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class AudioNewsPaperViewModel : BaseViewModel() {
    var date: String = ""
    var data: ArrayList<AiBroadcastViewModel> = ArrayList()

    /**
     * Same four-item cap: with 5 entries only the first four are returned, as a live subList view
     * of data.
     */
    val dataList: List<AiBroadcastViewModel>
        get() = if (data.size > 4) data.subList(0, 4) else data
}
