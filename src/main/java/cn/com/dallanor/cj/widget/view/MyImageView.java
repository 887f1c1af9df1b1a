/*
 * Wraps Glide loads tied to the view's context. setImageURL shows the image in this view,
 * setRotatedImageURL rotates the view first, and loadBitmapURL sends the bitmap to ChangeBackUtil
 * instead of showing it.
 */
package cn.com.dallanor.cj.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 按地址加载图片的 ImageView（天气图标、背景图）
 */
public class MyImageView extends android.widget.ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public void setImageURL(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    /** 风向图标：同一张箭头按角度旋转 */
    public void setRotatedImageURL(String url, int degrees) {
        // Rotation applies to the whole view, so it stays in effect for later images until it is
        // set again.
        setRotation(degrees);
        setImageURL(url);
    }

    /** 背景图：下载后交给 ChangeBackUtil 登记的视图 */
    public void loadBitmapURL(String url) {
        // The target is a CustomTarget rather than this view, so nothing is drawn here. Each
        // successful load reaches every registered listener.
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ChangeBackUtil.changeBack(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
