/*
 * Watches playback state and, when playback completes, posts a VideoViewPlayFinishedEvent carrying
 * the bound view model to the global RxBus, so other subscribers can react.
 */
package com.evnedor.wxhn.newslist.home.views.video

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent
import cn.com.elrotor.mobile.videoplayer.SimpleVideoPlayStateListener

class VideoViewSetDataToViewClosure(private val viewModel: VideoViewModel) :
    SimpleVideoPlayStateListener() {
    override fun onPlayCompletion() {
        RxBus.getInstance().post(VideoViewPlayFinishedEvent(viewModel))
    }
}
