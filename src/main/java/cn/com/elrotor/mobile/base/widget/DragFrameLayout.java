package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout whose registered children sit at their own bounds and can be dragged by the user within the
 * screen size given to {@link #setScreenSize}; other children lay out as in a FrameLayout.
 */
public class DragFrameLayout extends FrameLayout {
    private final Map<View, DragViewPosition> dragChildren = new HashMap<>();
    private final ViewDragHelper dragHelper;
    private int screenWidth;
    private int screenHeight;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return dragChildren.containsKey(child);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int max = (screenWidth > 0 ? screenWidth : getWidth()) - child.getWidth();
                return Math.max(0, Math.min(left, max));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int max = (screenHeight > 0 ? screenHeight : getHeight()) - getPaddingBottom() - child.getHeight();
                return Math.max(getPaddingTop(), Math.min(top, max));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return dragChildren.containsKey(child) ? 1 : 0;
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return dragChildren.containsKey(child) ? 1 : 0;
            }

            @Override
            public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
                DragViewPosition position = dragChildren.get(child);
                if (position != null) {
                    position.left = left;
                    position.top = top;
                    position.right = left + child.getWidth();
                    position.bottom = top + child.getHeight();
                }
            }
        });
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Shows the child at the given bounds (it is added when it is not yet a child of this layout) and lets the user drag it.
     */
    public void addDragChildView(View child, DragViewPosition position) {
        dragChildren.put(child, position);
        if (child.getParent() != this) {
            addView(child, new LayoutParams(position.right - position.left, position.bottom - position.top));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<View, DragViewPosition> entry : dragChildren.entrySet()) {
            View child = entry.getKey();
            DragViewPosition position = entry.getValue();
            if (child.getParent() == this && child.getVisibility() != GONE) {
                child.layout(position.left, position.top, position.left + child.getMeasuredWidth(),
                        position.top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return dragHelper.getCapturedView() != null || super.onTouchEvent(event);
    }
}
