/*
 * Bus event carrying the page's share setting as the string it sent, not as a boolean.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置是否显示分享按钮
 * ("false" hides it, as the page's JS passes it)
 */
public class SetEnableShareEvent {
    public String enableShare;

    public SetEnableShareEvent(String enableShare) {
        this.enableShare = enableShare;
    }
}
