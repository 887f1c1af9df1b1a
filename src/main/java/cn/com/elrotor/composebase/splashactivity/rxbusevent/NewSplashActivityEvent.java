/*
 * Empty event: its type alone is the signal, and the int constructor ignores its argument.
 */
package cn.com.elrotor.composebase.splashactivity.rxbusevent;

public class NewSplashActivityEvent {
    public NewSplashActivityEvent() {}

    public NewSplashActivityEvent(int marker) {}
}
