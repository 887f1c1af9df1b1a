/*
 * A WebView that acts as a nested-scrolling child, so a parent can scroll before and after the
 * page does during a vertical drag. The NestedScrollingChild methods all delegate to one
 * NestedScrollingChildHelper. onTouchEvent starts a nested scroll on down, on each move offers the
 * delta to the parent first and then reports what the page could not use, and stops the nested
 * scroll on up, cancel or a pointer change. Event positions are shifted by nestedOffsetY so the
 * WebView's own drag handling is not thrown off when the parent moves this view on screen.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    private int lastY;
    /**
     * Output arrays reused on every move: scrollOffset receives how far this view moved in the
     * window, scrollConsumed how much of dy the parent took.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Total window movement during the current gesture, reset on ACTION_DOWN and added to each
     * event's position.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNestedScrolling();
    }

    private void initNestedScrolling() {


        // The helper must exist before setNestedScrollingEnabled, which delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each down the parent is asked not to intercept, so the WebView gets the whole
            // gesture; onOverScrolled releases this when horizontal scrolling is clamped at an
            // edge.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // On moves the copy carries the parent's offsets and is what the WebView receives; other
        // actions pass the original event.
        MotionEvent copy = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);
        copy.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved up, so the content should scroll up.
                int deltaY = lastY - eventY;

                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // Example: deltaY 30 and the parent takes 20 → only 10 remain for the page,
                    // and the copy is shifted by the parent's movement so the WebView does not
                    // read it as its own drag.
                    deltaY -= scrollConsumed[1];
                    copy.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // The window offset is removed so the next delta is measured relative to the view
                // after it moved.
                lastY = eventY - scrollOffset[1];
                int oldY = getScrollY();
                // The page cannot scroll above 0, so any overshoot is reported as unconsumed.
                // Example: scrollY 5, deltaY -20 → newScrollY 0, dyConsumed -5, dyUnconsumed -15
                // for the parent to use.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // NestedScroll
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    // The parent's movement during the post-scroll is folded into lastY, the copy
                    // and nestedOffsetY, just as after the pre-scroll.
                    lastY -= scrollOffset[1];
                    copy.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // The WebView scrolls itself from the shifted copy; deltaY is used only for the
                // nested dispatch.
                returnValue = super.onTouchEvent(copy);
                copy.recycle();
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = eventY;
                // Only the vertical axis is offered to the parent.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Pointer changes also end the nested scroll, so a multi-finger gesture stops
                // being forwarded to the parent.
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;
        }
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
