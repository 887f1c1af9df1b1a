package cn.com.elrotor.mobile.zhengwu.events;

/**
 * 服务页下拉刷新：各子页重新加载
 */
public class ServicesRefreshEvent {
}
