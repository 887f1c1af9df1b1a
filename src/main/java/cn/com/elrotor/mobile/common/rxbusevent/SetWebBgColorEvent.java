/*
 * Bus event carrying a web page's title-bar color as an unparsed string.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置标题栏背景色
 */
public class SetWebBgColorEvent {
    public String color;

    public SetWebBgColorEvent(String color) {
        this.color = color;
    }
}
