/*
 * Converts between a fling's starting velocity and the distance it travels, using a spline
 * deceleration model built from the system scroll friction and a physical coefficient scaled by
 * screen density. getFlingDistance and getFlingVelocity undo each other, so a caller can take a
 * fling's total distance, subtract what has already been scrolled, and turn the rest back into a
 * velocity.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.views;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingHelper {
    private static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static float INFLEXION = 0.35f;
    private static float FRICTION = ViewConfiguration.getScrollFriction();
    private static float PHYSICAL_COEFF;

    /**
     * Writes the shared static PHYSICAL_COEFF, so every instance uses the density of the most
     * recently built one; the public methods need an instance to have been constructed first.
     */
    public FlingHelper(Context context) {
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        PHYSICAL_COEFF = 386.0878f * ppi * 0.84f;
    }

    private double getSplineDeceleration(int velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (FRICTION * PHYSICAL_COEFF));
    }

    /**
     * 返回指定的速度所能达到的距离
     */
    public double getFlingDistance(int velocity) {

        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        return FRICTION * PHYSICAL_COEFF * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    private double getSplineFlingDuration(double flingDistance) {
        return (DECELERATION_RATE - 1.0) * Math.log(flingDistance / (FRICTION * PHYSICAL_COEFF)) / DECELERATION_RATE;
    }

    /**
     * 返回指定距离所需的初速度
     */
    public int getFlingVelocity(double flingDistance) {
        final double l = getSplineFlingDuration(flingDistance);
        // The 0.35f equals INFLEXION and cancels the factor applied in getSplineDeceleration;
        // Math.abs makes the result non-negative.
        return Math.abs((int) (Math.exp(l) * FRICTION * PHYSICAL_COEFF / 0.35f));
    }
}
