/*
 * Contract for an indicator that tracks a ViewPager's pages: it is bound to a pager, optionally at
 * a starting page, and is redrawn when the pages change.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	void setViewPager(ViewPager viewPager);
	
	void setViewPager(ViewPager view, int initialPosition);
	
	void setCurrentItem(int item);

	void notifyDataSetChanged();

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
