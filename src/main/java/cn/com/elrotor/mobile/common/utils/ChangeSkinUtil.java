/*
 * Loads a remote image with Glide and sets it as a view's background rather than an ImageView
 * source, through a CustomViewTarget wrapped around the view. Glide keeps the request on that
 * view, so a later load into the same view replaces the earlier one.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 换肤：把服务端配置的背景图设为视图背景；加载失败时用 defaultRes（小于等于 0 时保持原背景）
 */
public class ChangeSkinUtil {
    public static void changeBackground(Context context, View view, String url, int defaultRes) {
        // Nothing is loaded when CommonTools reports the context is no longer alive, or when there
        // is no view to target.
        if (view == null || !CommonTools.isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            // Clearing the request leaves the current background in place rather than resetting
            // it.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (defaultRes > 0) {
                    view.setBackgroundResource(defaultRes);
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * Same behaviour under a second name.
     */
    public static void setSkinBackground(Context context, View view, String url, int defaultRes) {
        changeBackground(context, view, url, defaultRes);
    }
}
