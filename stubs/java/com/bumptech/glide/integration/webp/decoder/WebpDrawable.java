/*
 * Stand-in for GlideWebpDecoder's WebpDrawable (com.zlc.glide:webpdecoder, not served by any
 * registry): the animated-WebP drawable type that Glide transformations are registered for. This
 * stand-in has no decoder registered, so Glide never produces one; it is here so that the
 * optionalTransform(WebpDrawable.class, ...) registration in the app compiles and is harmless.
 */
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WebpDrawable extends Drawable {
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
