/*
 * Event carrying an integer play state, which stays 0 when built with the empty constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent.audiofloat

/**
 * 目前音频的播放位于哪个标签页面
 * 不是这个标签页面，修改页面的播放状态
 */
class AudioFloatPlayStateEvent {
    var playState: Int = 0

    constructor()
    constructor(playState: Int) {
        this.playState = playState
    }

}
