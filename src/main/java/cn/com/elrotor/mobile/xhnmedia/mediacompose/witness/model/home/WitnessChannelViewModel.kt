/*
 * Holds one witness channel tab's fields, each null until set; WitnessChannelComposable reads
 * classID and treats null as empty.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * One witness channel tab: its class id, title, type and url, as WitnessHomeModel fills them.
 */
class WitnessChannelViewModel : BaseViewModel() {
    var classID: String? = null
    var classCn: String? = null
    var type: String? = null
    var url: String? = null
}
