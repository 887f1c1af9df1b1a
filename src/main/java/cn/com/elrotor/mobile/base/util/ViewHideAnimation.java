package cn.com.elrotor.mobile.base.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度渐变的展开、收起。
 */
public final class ViewHideAnimation {

    private static final long DURATION = 300;

    private ViewHideAnimation() {
    }

    /** 从当前高度收起到 0，然后 GONE */
    public static void gone(final View view) {
        if (view == null || view.getVisibility() == View.GONE) return;
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setHeight(view, (int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /** 从 0 展开到 height（px） */
    public static void visible(final View view, int height) {
        if (view == null) return;
        setHeight(view, 0);
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setHeight(view, (int) a.getAnimatedValue()));
        animator.start();
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = height;
        view.setLayoutParams(params);
    }
}
