/*
 * Applies a theme string to an ImageView. A numeric string is used as a drawable resource id, a
 * string starting with "#" as a solid color, and anything else is loaded as a bitmap through
 * Glide.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageViewObserver implements Observer<String> {

    private ImageView imageView;

    public ImageViewObserver(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onChanged(String http) {
        // The numeric test runs before the "#" test, so "123" becomes resource id 123, while
        // "#ff0000" reaches Color.parseColor, which throws for text it cannot parse.
        if (MathUtil.isNumeric(http)) {
            imageView.setImageResource(Integer.valueOf(http));
        } else if (http.startsWith("#")) {
            imageView.setImageDrawable(new ColorDrawable(Color.parseColor(http)));
        } else {
            // Glide loads with the application context and completes asynchronously, so the bitmap
            // is set only later in onResourceReady and the view keeps its old image until then.
            Glide.with(BaseApplication.INSTANCE)
                    .asBitmap()
                    .load(http)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        }
    }
}
