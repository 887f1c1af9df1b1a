package cn.com.elrotor.mobile.base.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

/**
 * ViewPager 里的页面是否真的可见。
 */
public final class ViewPagerUtil {

    private ViewPagerUtil() {
    }

    /** 视图已显示在窗口上，且它和所有父视图都是 VISIBLE，并有一部分在屏幕内 */
    public static boolean isVisibleInWholeViewTree(View view) {
        if (view == null || view.getWindowToken() == null || !view.isShown()) return false;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).getVisibility() != View.VISIBLE) return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }
}
