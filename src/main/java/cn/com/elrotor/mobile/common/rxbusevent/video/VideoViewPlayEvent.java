/*
 * Bus event naming the list position whose video should play; -1 stops all of them.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 列表中开始播放视频的位置（-1 表示停止所有）
 */
public class VideoViewPlayEvent {
    public int position;

    public VideoViewPlayEvent(int position) {
        this.position = position;
    }
}
