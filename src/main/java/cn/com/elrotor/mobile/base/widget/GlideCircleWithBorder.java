/*
 * Crops a bitmap to a circle with Glide and strokes a ring of one colour along its inner edge, for
 * avatars. Border width and colour take part in equals, hashCode and the disk cache key, so each
 * width and colour pair is cached apart.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆形裁剪并描一圈边（头像）。
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "cn.com.elrotor.mobile.base.widget.GlideCircleWithBorder";

    private final float borderWidth;
    private final int borderColor;

    /** @param borderWidthDp 边宽，dp */
    public GlideCircleWithBorder(int borderWidthDp, int borderColor) {
        // Converts dp to pixels with the system display density; e.g. 2 dp at density 3.0 gives a
        // 6 px border.
        this.borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // A stroke is centred on its path, so drawing at radius minus half the width keeps the
        // whole ring inside the bitmap; e.g. a 100 px circle with a 6 px border draws at radius
        // 47, covering 44 to 50.
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // The float width is truncated here, so widths less than one pixel apart can share a hash
        // while equals still tells them apart.
        return ID.hashCode() + 31 * borderColor + (int) borderWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).getBytes(CHARSET));
    }
}
