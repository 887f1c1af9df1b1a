/*
 * Pauses the shared VideoPlayer singleton while the comment view is shown and resumes it when the
 * view is dismissed.
 */
package com.evnedor.wxhn.newslist.home.views.video

import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.videoplayer.VideoPlayer

/**
 * 评论弹窗显示时暂停播放，关闭时恢复播放
 */
class VideoViewOnClickClosure3() : CommentShowCallBack {
    override fun show() {
        VideoPlayer.getInstance().pause()
    }

    override fun dismiss() {
        VideoPlayer.getInstance().resume()
    }
}
