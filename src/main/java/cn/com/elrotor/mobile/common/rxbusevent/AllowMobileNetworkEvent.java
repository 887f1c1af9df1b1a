/*
 * Bus event carrying one flag; the constructor always replaces the false default.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 是否使用移动网络
 */
public class AllowMobileNetworkEvent {
	public boolean allowed = false;

	public AllowMobileNetworkEvent(boolean allowed) {
		this.allowed = allowed;
	}
}
