/*
 * Subclasses draw with the shared paint, and the Drawable hooks for alpha and colour filter all
 * act on that one paint.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws with one anti-aliased fill paint, grey until setColor.
 */
public abstract class PaintDrawable extends Drawable {

    /**
     * Protected and not final, so subclasses use it in draw.
     */
    protected Paint paint = new Paint();

    protected PaintDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Setting alpha overwrites the alpha of the current colour, and a later setColor replaces it
     * again.
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, so the system never treats it as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
