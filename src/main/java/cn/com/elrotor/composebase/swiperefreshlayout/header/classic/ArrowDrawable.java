/*
 * Builds the arrow outline once per bounds size in local coordinates, then translates the canvas
 * to the bounds' corner on each draw. Moving the drawable without resizing it reuses the path.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * A downward arrow filling the bounds (shaft and head), drawn with the fill paint.
 */
public class ArrowDrawable extends PaintDrawable {

    /**
     * Starting at 0 means 0 by 0 bounds never build the path, so nothing is drawn until the
     * drawable has a size.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    private final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (lastWidth != width || lastHeight != height) {
            // Shaft thickness scales with width: a 225 px wide arrow gets a 30 px shaft, with
            // vector1 about 21.2 and vector2 about 42.4 for the 45-degree head edges.
            float lineWidth = width * 30f / 225f;
            float vector1 = (float) (lineWidth * Math.sin(Math.PI / 4));
            float vector2 = (float) (lineWidth / Math.sin(Math.PI / 4));
            path.reset();
            // The outline runs from the tip at bottom centre, up the left head edge, up the shaft
            // to the top and back down the right side.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(vector1, height / 2f - vector1);
            path.lineTo(width / 2f - lineWidth / 2f, height - vector2 - lineWidth / 2f);
            path.lineTo(width / 2f - lineWidth / 2f, 0);
            path.lineTo(width / 2f + lineWidth / 2f, 0);
            path.lineTo(width / 2f + lineWidth / 2f, height - vector2 - lineWidth / 2f);
            path.lineTo(width - vector1, height / 2f - vector1);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
