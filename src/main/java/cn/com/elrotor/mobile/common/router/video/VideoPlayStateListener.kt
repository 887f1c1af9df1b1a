package cn.com.elrotor.mobile.common.router.video

/**
 * 播放状态的回调,当当前页面的视频播放完成之后
 */
interface VideoPlayStateListener {
    /*开始视频播放的回调*/
    fun start()
    /*视频播放恢复为显示状态*/
    fun resume()
    /*视频播放停止*/
    fun stop()
    /*视频播放完成，暂且规定在onCompletion回调中调用*/
    fun completed()
    /*如果是在app界面，确定当前的视频已经准备好，onPrepared回调完成*/
    fun prepared()
    /*视频播放暂停使用*/
    fun pause()
}
