package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 本视频投稿完成
 */
public class BenShiPinSubmitEvent {
}
