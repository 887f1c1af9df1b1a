/*
 * Draws a spinning loading indicator of twelve bars set 30 degrees apart around the center, each
 * with a higher alpha than the one before. Each bar is a rectangle with a circle at each end near
 * the right edge. A repeating ValueAnimator moves rotationAngle in 30-degree steps and calls
 * invalidateSelf, so draw repaints the cached path at the new angle. start registers this drawable
 * as the update listener and runs the animator; stop removes the listeners and cancels it.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

/**
 * Progress Drawable
 */
public class ProgressDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;

    public ValueAnimator animator;
    public int rotationAngle = 0;
    public Path path = new Path();

    public ProgressDrawable() {
        // The values run from 30 to 3600 over 10 seconds, which is about one full turn per second,
        // and then restart.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        // null means linear timing
        animator.setInterpolator(null);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Bar thickness is width/22 but at least 1; for example, a 44-pixel-wide bounds gives
        // radius 2 and a bar from x 34 to 42.
        float circleWidth = Math.max(1, width / 22f);
        // The path depends only on the size, so it is rebuilt only when the bounds change.
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            // circle right
            path.addCircle(width - circleWidth, height / 2f, circleWidth, Path.Direction.CW);
            // line
            path.addRect(width - circleWidth * 5, height / 2f - circleWidth, width - circleWidth, height / 2f + circleWidth, Path.Direction.CW);
            // circle left
            path.addCircle(width - circleWidth * 5, height / 2f, circleWidth, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        // save and restore keep the rotations from affecting anything drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 for the first bar and rises by 17 for each bar after it.
            paint.setAlpha(17 * (i + 5));
            // Each bar turns a further 30 degrees, so twelve bars complete the circle.
            canvas.rotate(30f, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the angle down to a multiple of 30, so 1234 becomes 1230 and the
        // spinner jumps from bar to bar instead of turning smoothly.
        rotationAngle = ((Integer) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps this listener from being added twice while the animator is running.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removing the listeners here lets a later start add this listener again without
            // duplicates.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

}
