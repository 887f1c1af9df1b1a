/*
 * A view model holding five mutable string fields, id, name, intro, pictureUrl and extraInfo, each
 * starting empty.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class AudioChannelDetailViewModel:BaseViewModel() {
    var id = ""
    var name = ""
    var intro = ""
    var pictureUrl = ""
    var extraInfo = ""
}
