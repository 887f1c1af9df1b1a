/*
 * Bus event carrying the logged-in flag; the constructor always replaces the false default.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 用户登录通知
 */
public class LoginEvent {
	public boolean loggedIn = false;

	public LoginEvent(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
