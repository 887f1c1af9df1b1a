/*
 * An empty marker class whose instances carry no state of their own.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

// 视频推荐
public class RecommendedVideoViewPlayEvent {
    public RecommendedVideoViewPlayEvent() {
    }

    // 参数未被使用
    public RecommendedVideoViewPlayEvent(int value) {
    }
}
