/*
 * Glide transformation that crops the middle square of a bitmap and paints it as an anti-aliased
 * circle on a pooled bitmap. The fixed ID makes every instance equal, so Glide shares memory and
 * disk cache entries between them.
 */
package cn.com.elrotor.mobile.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆形裁剪（头像）：取图片中间的正方形画成圆
 */
public class CircleTransform extends BitmapTransformation {
    private static final String ID = "cn.com.elrotor.mobile.common.utils.CircleTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge, and the offsets center it; for example, 300x200
        // gives size 200, x 50, y 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // The output is always size by size, whatever outWidth and outHeight say. It uses
        // ARGB_8888 so the area outside the circle can be transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The circle lies inside the square, so the shader maps the square's pixels straight onto
        // canvas coordinates and CLAMP never extends an edge into view.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the class id goes into the key, since the transform takes no parameters. If the
        // drawing changes, ID must change too, or old disk cache entries would still be used.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
