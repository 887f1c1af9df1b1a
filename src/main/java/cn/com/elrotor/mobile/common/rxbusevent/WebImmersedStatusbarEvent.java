/*
 * Bus event with a web page's three status-bar flags, passed to the constructor in field order:
 * immersive bar, dark text, full screen.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置沉浸式状态栏
 */
public class WebImmersedStatusbarEvent {
    public boolean statusBarEnabled;
    public boolean darkStatusBarText;
    public boolean fullScreen;

    public WebImmersedStatusbarEvent(boolean statusBarEnabled, boolean darkStatusBarText, boolean fullScreen) {
        this.statusBarEnabled = statusBarEnabled;
        this.darkStatusBarText = darkStatusBarText;
        this.fullScreen = fullScreen;
    }
}
