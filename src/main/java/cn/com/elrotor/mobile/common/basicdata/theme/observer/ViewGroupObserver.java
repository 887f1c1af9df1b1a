/*
 * Applies a theme background to a ViewGroup: a numeric string becomes a background resource, a "#"
 * string a solid color, and any other string a bitmap loaded through Glide. When constructed with
 * clearBackground, every update instead makes the background transparent and ignores the incoming
 * value.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ViewGroupObserver implements Observer<String> {

    private ViewGroup viewGroup;
    private boolean clearBackground;

    public ViewGroupObserver(ViewGroup viewGroup,boolean clearBackground) {
        this.viewGroup = viewGroup;
        this.clearBackground = clearBackground;
    }

    @Override
    public void onChanged(String http) {
        // The flag is checked before the value is inspected, so with clearBackground true, no
        // parsing or loading of the string takes place.
        if(clearBackground){
            viewGroup.setBackgroundColor(Color.TRANSPARENT);
            Log.e("xxxxxxxx","xxxxxxxxx"+viewGroup);
            return;
        }
        if (MathUtil.isNumeric(http)) {
            viewGroup.setBackgroundResource(Integer.valueOf(http));
        } else if (http.startsWith("#")) {
            viewGroup.setBackgroundColor(Color.parseColor(http));
        } else {
            Glide.with(BaseApplication.INSTANCE)
                    .asBitmap()
                    .load(http)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Below API 16 the loaded bitmap is dropped and the background stays
                            // unchanged, because setBackground exists only from that level.
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                viewGroup.setBackground(drawable);
                            }
                        }
                    });
        }
    }
}
