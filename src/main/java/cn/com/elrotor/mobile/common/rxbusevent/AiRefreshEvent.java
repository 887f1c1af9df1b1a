package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 命令列表页刷新Siri、ai推荐新闻
 */
public class AiRefreshEvent {
}
