package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 首页点击发布图标命令
 */
public class PublishClickEvent {
}
