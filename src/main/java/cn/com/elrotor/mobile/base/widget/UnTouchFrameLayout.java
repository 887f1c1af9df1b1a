/*
 * A FrameLayout that intercepts every touch, so its children never receive one and the layout's
 * own click or touch listeners handle the whole area.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 拦截所有触摸的 FrameLayout：子视图收不到触摸，整个布局只响应自己的点击。
 */
public class UnTouchFrameLayout extends FrameLayout {

    public UnTouchFrameLayout(Context context) {
        super(context);
    }

    public UnTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
