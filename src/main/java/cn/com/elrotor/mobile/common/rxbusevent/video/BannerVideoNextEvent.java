package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 轮播图视频播放完，切到下一张
 */
public class BannerVideoNextEvent {
}
