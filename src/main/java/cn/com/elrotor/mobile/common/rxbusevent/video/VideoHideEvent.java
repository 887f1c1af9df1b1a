/*
 * Bus event carrying a hidden flag, set by its constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 视频视图安全隐藏
 */
public class VideoHideEvent {
    public boolean hidden;
    public VideoHideEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
