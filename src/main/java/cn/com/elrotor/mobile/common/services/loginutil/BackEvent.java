/*
 * Carries one mutable handled flag, false after either constructor, which a receiver sets to mark
 * the event consumed.
 */
package cn.com.elrotor.mobile.common.services.loginutil;

/**
 * 返回事件
 */

public class BackEvent {


    //返回事件是否已被处理
    public boolean handled;

    public BackEvent() {
    }

    public boolean getHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    // 忽略参数，保持默认值
    public BackEvent(int unused) {
    }
}
