/*
 * Bus event carrying a video playing flag, set by its constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 视频播放
 */
public class VideoPlayEvent {
	public boolean playing;

	public VideoPlayEvent(boolean playing) {
		this.playing = playing;
	}
}
