/*
 * Carries no data, and the int constructor ignores its argument.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class ZhuanTiUpdateEvent {
    public ZhuanTiUpdateEvent() {

    }

    public ZhuanTiUpdateEvent(int ignored) {
    }
}
