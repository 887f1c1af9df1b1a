/*
 * Bus event carrying a noScroll flag. Unlike most events here, it is read through an accessor and
 * can be changed after construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 详情页锁定滑动通知
 */
public class WebNoScrollEvent {
    boolean noScroll;

    public WebNoScrollEvent(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
