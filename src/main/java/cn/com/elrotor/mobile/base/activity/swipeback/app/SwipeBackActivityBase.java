package cn.com.elrotor.mobile.base.activity.swipeback.app;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;

public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	public SwipeBackLayout getSwipeBackLayout();

	/**
	 * Turns the swipe-back gesture on or off; the layout stays in place either way.
	 */
	public void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contents and finish the activity
	 */
	public void scrollToFinishActivity();

}
