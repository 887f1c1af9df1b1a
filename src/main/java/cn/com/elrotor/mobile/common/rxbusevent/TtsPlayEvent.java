/*
 * Bus event reporting speech playback: playing is true on start and false on stop.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 语音播报开始 / 停止
 */
public class TtsPlayEvent {
    public boolean playing;

    public TtsPlayEvent(boolean playing) {
        this.playing = playing;
    }
}
