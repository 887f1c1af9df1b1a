/*
 * Event reporting whether user info was updated; the no-argument constructor leaves the flag false
 * until setUpdated is called.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

public class UpdateInfoEvent {
    public boolean getUpdated() {
        return updated;
    }
    public UpdateInfoEvent(){}
    public UpdateInfoEvent(boolean updated){
        this.updated = updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    private boolean updated;
}
