/*
 * Bus event carrying a tab text colour as an unparsed string.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 动态改变newsTab标签字色
 */
public class HomePageAdapterTextColorEvent {
	public String  textColor ;

	public HomePageAdapterTextColorEvent (String textColor) {
		this.textColor = textColor;
	}
}
