/*
 * Checks whether a view sits inside a ViewPager or ViewPager2 and whether any part of it is on
 * screen. The pager check walks up the parent chain, while the visibility check asks the window
 * for the view's clipped rectangle.
 */
package cn.com.elrotor.mobile.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 判断视图是否在 ViewPager 中、是否真正显示在屏幕上（轮播视频只在可见时自动播放 / 切换）
 */
public class ViewPagerUtil {
    /** 视图及其所有父视图都可见，且在屏幕上有可见区域 */
    public static boolean isVisibleInWholeViewTree(View view) {
        // isShown requires this view and every ancestor to be VISIBLE. getGlobalVisibleRect then
        // returns false when the clipped area is empty, as for a page scrolled out of the pager.
        if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /** 是否在 ViewPager / ViewPager2 里 */
    public static boolean isInViewPager(View view) {
        return findViewPager(view) != null;
    }

    /** 在 ViewPager 中时，所在的页面是否正显示在屏幕上（不在当前页的页面没有可见区域） */
    public static boolean isVisibleInViewPager(View view) {
        // Runs the same test as isVisibleInWholeViewTree and does not look for a pager.
        return isVisibleInWholeViewTree(view);
    }

    private static View findViewPager(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent instanceof View) {
            if (parent instanceof ViewPager || parent instanceof ViewPager2) {
                return (View) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
