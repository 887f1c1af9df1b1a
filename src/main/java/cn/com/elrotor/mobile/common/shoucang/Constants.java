package cn.com.elrotor.mobile.common.shoucang;

/**
 * 常量
 */
public final class Constants {

	/** 新闻栏目收藏链接 */
	public static final String XHN_NEWS_URL = "https://m.portal.example/wxhn/xw.html";

}
