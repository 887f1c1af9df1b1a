/*
 * Carries no data, and the int constructor ignores its argument.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class BenShiPinOpenActEvent {
    public BenShiPinOpenActEvent() {
    }

    public BenShiPinOpenActEvent(int ignored) {
    }
}
