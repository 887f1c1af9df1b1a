/*
 * Lets the user close an Activity by dragging its content to the right from the left edge of the
 * screen. attachToActivity moves the window's first decor child into this layout, so every touch
 * passes through here first. onInterceptTouchEvent watches for a rightward drag that starts inside
 * the edge strip and then claims the gesture. onTouchEvent moves the content with the finger and,
 * on release, either finishes the Activity or snaps the content back. The two touch methods share
 * downX and dragging.
 */
package cn.com.elrotor.mobile.base.activity.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回：从屏幕左边缘向右拖动内容，拖过一定距离松手即关闭 Activity。
 */
public class SwipeBackLayout extends FrameLayout {

    /** 拖过宽度的这个比例松手即关闭 */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /** 左边缘可开始拖动的宽度，dp */
    private static final int EDGE_SIZE_DP = 20;

    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private boolean dragging;
    private float downX;
    private final int edgeSize;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 20 dp to pixels, rounding to the nearest: at density 3.0, 20 * 3 + 0.5 = 60.5,
        // so edgeSize is 60.
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** 把 Activity 的内容放进本布局 */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        if (decorChild == null) return;
        // A view can have only one parent, so the child is detached before being added here;
        // adding this layout back to the decor puts it where that child was.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** 把内容滑出屏幕并关闭 Activity */
    public void scrollToFinishActivity() {
        if (contentView != null) contentView.setTranslationX(getWidth());
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Claims the gesture only if the finger went down inside the edge strip and has
                // moved right by more than half of it: with edgeSize 60, a down at x 40 is taken
                // once x passes 70.
                if (downX <= edgeSize && ev.getX() - downX > edgeSize / 2f) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent, which reuses the
        // downX stored here.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A down event reaches here when no child consumed it; returning false outside the
                // edge strip gives up the rest of that gesture.
                return downX <= edgeSize;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so the content never moves left of its resting place.
                contentView.setTranslationX(Math.max(0, event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On a 1080-pixel-wide layout the content must be past 324 pixels when released,
                // or it snaps back to 0.
                if (contentView.getTranslationX() > getWidth() * SCROLL_THRESHOLD) {
                    scrollToFinishActivity();
                } else {
                    contentView.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
