/*
 * Bus event carrying a playing flag, set at construction and publicly writable.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 音频播放
 */
public class AudioPlayEvent {
	public boolean playing;
	public AudioPlayEvent(boolean playing){
		this.playing = playing;
	}
}
