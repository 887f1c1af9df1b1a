package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 数字报页面返回
 */
public class NewsPaperBackEvent {
}
