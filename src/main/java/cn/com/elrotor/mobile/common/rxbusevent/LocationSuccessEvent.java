package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 定位成功通知
 */
public class LocationSuccessEvent {
}
