/*
 * Bus event with the same single field as VideoPlayEvent but a distinct type.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 视频播放
 */
public class VideoPlayStatusEvent {
	public boolean playing;

	public VideoPlayStatusEvent(boolean playing) {
		this.playing = playing;
	}
}
