/*
 * Shows one of two images in an ImageView depending on a TodaySignTheme's usePrimary flag. The
 * chosen string is used as a drawable resource id when numeric and otherwise loaded as a bitmap
 * through Glide. Unlike ImageViewObserver, a "#" color string is not recognised and goes to Glide.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TodaySignImageViewObserver implements Observer<TodaySignImageViewObserver.TodaySignTheme> {

    /**
     * Carries both candidate images so one theme value can switch between them. For example,
     * usePrimary true with primaryImage "123" sets resource id 123, while false resolves
     * secondaryImage instead.
     */
    public static class TodaySignTheme {
        public String primaryImage;
        public String secondaryImage;
        public boolean usePrimary;

        public TodaySignTheme(String primaryImage, String secondaryImage, boolean usePrimary) {
            this.primaryImage = primaryImage;
            this.secondaryImage = secondaryImage;
            this.usePrimary = usePrimary;
        }
    }

    private ImageView imageView;

    public TodaySignImageViewObserver(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onChanged(TodaySignTheme todaySignTheme) {
        if (todaySignTheme.usePrimary) {
            if (MathUtil.isNumeric(todaySignTheme.primaryImage)) {
                imageView.setImageResource(Integer.valueOf(todaySignTheme.primaryImage));
            } else {
                // The request uses the application context and completes asynchronously, so the
                // view keeps its previous image until onResourceReady delivers the bitmap.
                Glide.with(BaseApplication.INSTANCE)
                        .asBitmap()
                        .load(todaySignTheme.primaryImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }
        } else {
            // Mirrors the primary branch step for step; any change to how an image string is
            // resolved has to be made in both branches.
            if (MathUtil.isNumeric(todaySignTheme.secondaryImage )) {
                imageView.setImageResource(Integer.valueOf(todaySignTheme.secondaryImage));
            } else {
                Glide.with(BaseApplication.INSTANCE)
                        .asBitmap()
                        .load(todaySignTheme.secondaryImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }
        }
    }
}
