package cn.com.elrotor.loginutil.event;

/**
 * Posted on the bus when binding a phone number succeeds; the login, register and log-off screens
 * close on it.
 */
public class BandPhoneEvent {
    public boolean success;
}
