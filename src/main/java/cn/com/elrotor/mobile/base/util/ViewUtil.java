package cn.com.elrotor.mobile.base.util;

import android.graphics.Rect;
import android.view.View;

/**
 * 视图可见性。
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** 视图整个都在屏幕上可见 */
    public static boolean isCompletelyVisible(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight();
    }
}
