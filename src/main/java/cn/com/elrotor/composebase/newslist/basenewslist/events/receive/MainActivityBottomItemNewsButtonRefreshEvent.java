package cn.com.elrotor.composebase.newslist.basenewslist.events.receive;

/**
 * 点击MainActivity底部"新闻"按钮时接收的通知
 */
public class MainActivityBottomItemNewsButtonRefreshEvent {
}
