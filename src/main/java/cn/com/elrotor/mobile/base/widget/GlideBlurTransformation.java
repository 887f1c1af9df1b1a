/*
 * Blurs a bitmap for Glide by shrinking it to a tenth of its size and stretching it back with
 * filtering, and gives one ID to every instance for equality, hashing and the disk cache key.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 模糊（背景图）：缩小后再放大。
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private static final String ID = "cn.com.elrotor.mobile.base.widget.GlideBlurTransformation";
    /** 缩小的倍数，越大越模糊 */
    private static final int SAMPLING = 10;

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division can give zero for images under ten pixels on a side, which
        // createScaledBitmap rejects, so each side is at least 1; e.g. 1080x25 shrinks to 108x2.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        // The intermediate is recycled only when it is a separate bitmap, since createScaledBitmap
        // can hand back its input when the size already matches, and recycling that would destroy
        // Glide's source or the result.
        if (small != toTransform && small != blurred) small.recycle();
        return blurred;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
