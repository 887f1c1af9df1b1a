/*
 * Carries one audio channel's fields; every string starts empty and lastTime starts at 0, so an
 * unfilled channel holds no nulls.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/** One channel (精选栏目) of the media tab's audio page. */
@NotProguard
class AudioChannelViewModel : BaseViewModel() {
    var id = ""
    var type = ""
    var name = ""
    var intro = ""
    var orders = ""
    var status = ""
    var classId = ""
    var voiceType = ""
    var voiceText = ""
    var className = ""
    var pictureUrl = ""
    var total = ""
    var lastTime = 0
}
