/*
 * Bean for the 24-hour section, holding its AI broadcast items.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class Audio24HViewModel : BaseViewModel() {
    var data = ArrayList<AiBroadcastViewModel>()

    /**
     * Caps the list at four: 6 items yield a subList view of indices 0..3, while 3 items yield
     * data itself.
     */
    val dataList: List<AiBroadcastViewModel>
        get() = if (data.size > 4) data.subList(0, 4) else data
}
