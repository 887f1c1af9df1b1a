/*
 * Event carrying a mutable flag that records whether a back action has already been handled.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

public class BackEvent {
    public boolean getHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    private boolean handled;
}
