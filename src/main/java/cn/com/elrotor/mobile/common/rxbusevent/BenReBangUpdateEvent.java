package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 本视频热榜更新
 */
public class BenReBangUpdateEvent {
}
