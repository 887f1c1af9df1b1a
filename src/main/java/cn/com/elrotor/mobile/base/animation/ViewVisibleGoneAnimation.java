/*
 * Expands and collapses a view by animating its layout height, using the view's tag as a Boolean
 * "expanded" flag, so a call in the state already reached does nothing. visible sets the flag,
 * shows the view and grows it from 0 to the given height. gone clears the flag and shrinks the
 * view from its current height to 0. Both use createDropAnim with a 500 ms duration.
 */
package cn.com.elrotor.mobile.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通过view的tag记录展开状态，以高度动画显示或隐藏view
 */
public final class ViewVisibleGoneAnimation {
    private ViewVisibleGoneAnimation() {
    }

    public static ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each frame writes the animated int into the height and reassigns the params so
                // the view is laid out again. For example, 0 to 300 moves through intermediate
                // heights for 500 ms.
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public static void gone(final View v) {
        // A null tag counts as collapsed, so a view never passed to visible is left alone. A
        // non-null tag must be a Boolean or the cast throws.
        if (v.getTag()!=null && (boolean)v.getTag()) {
            v.setTag(false);
            ValueAnimator animator = createDropAnim(v, v.getHeight(), 0);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The tag is checked again at the end: if visible ran during the collapse, the
                    // tag is true and the view stays visible.
                    if (!Boolean.TRUE.equals(v.getTag())) {
                        v.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    }

    public static void visible(final View v, int height) {
        if (v.getTag() == null || !(boolean)v.getTag()) {
            // The tag is set before the animation starts, so a repeated call while expanding is
            // ignored.
            v.setTag(true);
            v.setVisibility(View.VISIBLE);
            ValueAnimator animator = createDropAnim(v, 0, height);
            animator.start();
        }
    }
}
