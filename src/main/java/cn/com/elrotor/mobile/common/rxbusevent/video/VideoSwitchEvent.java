/*
 * Bus event carrying a switchOn flag, set by its constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 首页视频播放开关
 */
public class VideoSwitchEvent {
    public boolean switchOn;
    public VideoSwitchEvent(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
