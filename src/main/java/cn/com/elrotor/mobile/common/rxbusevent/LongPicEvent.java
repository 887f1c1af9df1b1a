package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 生成长图
 */
public class LongPicEvent {
}
