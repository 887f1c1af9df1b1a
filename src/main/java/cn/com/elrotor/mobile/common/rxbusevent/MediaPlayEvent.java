/*
 * Bus event carrying a playing flag, set by its constructor and publicly writable.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 音频播放
 */
public class MediaPlayEvent {

	public boolean playing ;
    public  MediaPlayEvent(boolean playing){
        this.playing = playing;
    }
}
