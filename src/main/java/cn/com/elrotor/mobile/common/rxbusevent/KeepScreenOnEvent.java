/*
 * Bus event carrying one keep-screen-on flag, set by its constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 保持屏幕设置
 */
public class KeepScreenOnEvent {
	public boolean keepScreenOn;
	public KeepScreenOnEvent(boolean keepScreenOn){
		this.keepScreenOn = keepScreenOn;
	}
}
