/*
 * Floating button that slides down out of view to hide and back up to show, driven by scroll
 * direction. attachToRecyclerView or attachToScrollView registers the inner detector with an
 * observable scroller. Scrolling up shows the button and schedules a hide after autoHideDelay, and
 * scrolling down hides it. Every change goes through setVisible, which tracks the state in visible
 * and moves translationY either animated or at once, waiting for layout while the height is still
 * 0.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import cn.com.elrotor.mobile.common.R;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class FloatingActionButton extends AppCompatImageButton {
    public static final String TAG = "FloatingActionButton";
    public static final int ANIMATION_DURATION = 200;
    /**
     * 记录FAB当前是否处于显示状态
     */
    public boolean visible = true;
    /**
     * Milliseconds between showThenAutoHide and the hide it schedules.
     */
    public final int autoHideDelay = 5000;
    public Runnable hideRunnable;
    /**
     * Scroll change in pixels, read from a dimension resource, that the detector must strictly
     * exceed before it reacts.
     */
    public int scrollThreshold;
    public ScrollViewScrollDetectorImpl scrollDetector = new ScrollViewScrollDetectorImpl();
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public FloatingActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    @SuppressLint("NewApi")
    private void initView(Context context, AttributeSet attributeSet) {
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.drawable.fab_press_elevation));
    }

    /**
     * Bottom margin, or 0 when the layout params carry no margins; adding it to the height moves a
     * hidden button fully past its margin.
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    public void attachToRecyclerView(@NonNull ObservableRecyclerview recyclerView) {
        // Both attach methods register the same detector object, so the button reacts to every
        // view it is attached to.
        scrollDetector.setScrollThreshold(scrollThreshold);
        recyclerView.setOnScrollChangedListener(scrollDetector);
    }

    public void attachToScrollView(@NonNull ObservableScrollView scrollView) {
        scrollDetector.setScrollThreshold(scrollThreshold);
        scrollView.setOnScrollChangedListener(scrollDetector);
    }

    public final boolean shouldAnimate() {
        return true;
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animate) {
        setVisible(false, animate, false);
    }

    public ScrollViewScrollDetectorImpl getScrollDetector() {
        return scrollDetector;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Each call removes the previous pending hide and posts a new one, so the button hides
     * autoHideDelay after the last call, not the first.
     */
    public void showThenAutoHide() {
        show(true);
        try {
            removeCallbacks(hideRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
        postDelayed(hideRunnable, autoHideDelay);
    }

    public void show(boolean animate) {
        setVisible(true, animate, false);
    }

    public final void setVisible(final boolean visible, final boolean animate, boolean force) {
        // Acts only on a change of state unless force is set; the deferred pre-draw path needs
        // force because visible has already been updated by then.
        if (this.visible != visible || force) {
            this.visible = visible;
            int height = getHeight();
            // 尚未完成布局时，等到绘制前再执行
            if (height == 0 && !force) {
                ViewTreeObserver observer = getViewTreeObserver();
                // If the observer is not alive, the code falls through and applies the change with
                // height 0, so hiding moves the button only by its bottom margin.
                if (observer.isAlive()) {
                    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentObserver = getViewTreeObserver();
                            if (currentObserver.isAlive()) {
                                // The listener removes itself so it runs once, then replays the
                                // change with force set and the now measured height.
                                currentObserver.removeOnPreDrawListener(this);
                            }
                            applyVisibility(FloatingActionButton.this, visible, animate, true);
                            // Returning true lets this draw pass go ahead.
                            return true;
                        }
                    });
                    return;
                }
            }
            int translationY = 0;
            if (!visible) {
                // Example: height 56 and bottom margin 16 give translationY 72; showing uses 0,
                // the laid-out position.
                translationY = height + getMarginBottom();
            }
            if (animate) {
                ViewPropertyAnimator.animate(this).setInterpolator(interpolator).setDuration(ANIMATION_DURATION).translationY(translationY);
            } else {
                ViewHelper.setTranslationY(this, translationY);
            }
        }
    }

    public static void applyVisibility(FloatingActionButton view, boolean visible, boolean animate, boolean force) {
        view.setVisible(visible, animate, force);
    }

    /**
     * Wrapper that converts scrollviews scrolls events into scroll change events which will automatically hide fab with animations and also show it.
     */
    public class ScrollViewScrollDetectorImpl extends ScrollViewScrollDetector {
        /**
         * The parent ignores this int; the threshold is set later by the attach methods.
         */
        public ScrollViewScrollDetectorImpl() {
            super(0);
        }

        @Override
        public void onScrollViewScrolled(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            super.onScrollViewScrolled(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        }

        @Override
        public void onScrollUp() {
            // Scrolling up shows the button and restarts the auto-hide timer.
            showThenAutoHide();
        }

        @Override
        public void onScrollDown() {
            hide();
        }
    }
}
