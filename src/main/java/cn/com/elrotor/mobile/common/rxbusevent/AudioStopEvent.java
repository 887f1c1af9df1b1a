package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 音频播放结束
 */
public class AudioStopEvent {
}
