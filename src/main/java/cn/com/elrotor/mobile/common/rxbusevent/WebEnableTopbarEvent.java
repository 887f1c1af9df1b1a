/*
 * Bus event carrying the page's title-bar setting as the raw string it sent.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置是否显示标题栏
 * ("false" hides it, as the page's JS passes it)
 */
public class WebEnableTopbarEvent {
    public String enableTopbar;

    public WebEnableTopbarEvent(String enableTopbar) {
        this.enableTopbar = enableTopbar;
    }
}
