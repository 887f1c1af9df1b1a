/*
 * Bus event carrying the title a web page asks its title bar to show.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置标题
 */
public class SetWebTitleEvent {
    public String title;

    public SetWebTitleEvent(String title) {
        this.title = title;
    }
}
