/*
 * Bus event carrying a web page's request to turn debug mode on or off.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页开启调试模式
 */
public class WebEnableDebugMode {
    public boolean enabled;

    public WebEnableDebugMode(boolean enabled) {
        this.enabled = enabled;
    }
}
