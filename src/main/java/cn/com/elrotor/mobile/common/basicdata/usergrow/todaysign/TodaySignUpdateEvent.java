package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign;

/**
 * 今日签到状态已更新
 */
public class TodaySignUpdateEvent {
}
