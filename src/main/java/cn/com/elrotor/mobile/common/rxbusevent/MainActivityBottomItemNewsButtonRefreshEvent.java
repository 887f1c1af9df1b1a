package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 首页底部新闻Button刷新新闻列表的事件
 */
public class MainActivityBottomItemNewsButtonRefreshEvent {
}
