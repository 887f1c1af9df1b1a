/*
 * Sets a search bar's background from each observed theme string, reading it as a resource id, a
 * hex color or an image source, checked in that order. When the transparency flag is set, any
 * value that differs from initValue makes the background transparent instead.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SearchLayouBgObserver implements Observer<String> {

    private ViewGroup view;
    private boolean isTransparentAfterSwitchedTheme = false;
    private String initValue;

    public SearchLayouBgObserver(ViewGroup view, boolean isTransparentAfterSwitchedTheme, String initValue) {
        this.view = view;
        this.isTransparentAfterSwitchedTheme = isTransparentAfterSwitchedTheme;
        this.initValue = initValue;
    }

    /**
     * Leaves the flag false, so the transparent branch is never taken.
     */
    public SearchLayouBgObserver(ViewGroup view) {
        this.view = view;
    }

    @Override
    public void onChanged(String stringObservableField) {
        if (isTransparentAfterSwitchedTheme && !stringObservableField.equals(initValue)) {
            view.setBackgroundColor(Color.TRANSPARENT);
        } else if (MathUtil.isNumeric(stringObservableField)) {
            // A purely numeric string is used as a drawable resource id.
            view.setBackgroundResource(Integer.valueOf(stringObservableField));
        } else if (stringObservableField.startsWith("#")) {
            // A string starting with "#" tints the rounded search_round_gray_bg shape, so the
            // corners stay while the fill takes the theme color. The cast requires that drawable
            // to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) BaseApplication.INSTANCE.getResources().getDrawable(cn.com.elrotor.mobile.common.R.drawable.search_round_gray_bg);
            gradientDrawable.setColor(Color.parseColor(stringObservableField));
            view.setBackground(gradientDrawable);
        } else {
            // Anything else goes to Glide as a load source. The background changes only when the
            // image arrives, and it stays as it was if loading fails.
            Glide.with(view.getContext()).asDrawable().load(stringObservableField).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }
            });
        }
    }
}
