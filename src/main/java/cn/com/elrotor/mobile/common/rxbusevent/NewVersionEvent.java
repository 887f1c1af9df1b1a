package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Carries no data, and the int constructor ignores its argument.
 */
public class NewVersionEvent {
    public NewVersionEvent() {
    }

    public NewVersionEvent(int ignored) {
    }
}
