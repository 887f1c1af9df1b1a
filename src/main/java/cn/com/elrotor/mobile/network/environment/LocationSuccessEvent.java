/*
 * Carries no data: both constructors ignore their arguments and keep no state.
 */
package cn.com.elrotor.mobile.network.environment;

public class LocationSuccessEvent {
    public LocationSuccessEvent() {}

    public LocationSuccessEvent(int i) {}
}
