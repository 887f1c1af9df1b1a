/*
 * Recolors a marquee view's text whenever the observed theme color string changes.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.common.views.marqueeview.MarqueeView;

public class MarqueeViewObserver implements Observer<String> {

    private MarqueeView marqueeView;

    public MarqueeViewObserver(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void onChanged(String stringObservableField) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // any string it cannot parse.
        marqueeView.setTextColor(Color.parseColor(stringObservableField));
    }
}
