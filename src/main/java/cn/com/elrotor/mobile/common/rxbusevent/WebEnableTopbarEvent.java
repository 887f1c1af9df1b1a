package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置是否显示标题栏
 */
public class WebEnableTopbarEvent {
    public boolean enableTopbar;

    public WebEnableTopbarEvent(boolean enableTopbar) {
        this.enableTopbar = enableTopbar;
    }
}
