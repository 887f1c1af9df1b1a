/*
 * Each constructor sets only its own fields. The two-argument form leaves visible false, and the
 * one-argument form leaves enabled and loading false.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Siri刷新按钮状态更新事件
 */
public class AiRefreshButtonUpdateEvent {

	public AiRefreshButtonUpdateEvent(boolean enabled, boolean loading) {
		this.loading = loading;
		this.enabled = enabled;
	}

	public AiRefreshButtonUpdateEvent(boolean visible) {
		this.visible = visible;
	}

	public boolean visible;
	public boolean loading;
	public boolean enabled;
}
