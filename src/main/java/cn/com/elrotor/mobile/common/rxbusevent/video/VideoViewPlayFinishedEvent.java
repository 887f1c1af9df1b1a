/*
 * Bus event reporting the playback position reached when video playback finished.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 视频播放结束
 */
public class VideoViewPlayFinishedEvent {
	public int playedPosition ;

	public VideoViewPlayFinishedEvent(int playedPosition){
		this.playedPosition = playedPosition;
	}
}
