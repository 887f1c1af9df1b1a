/*
 * Makes a ViewPager page shrink vertically as it moves away from the center, down to 80% at one
 * page away. It also sets a shadow child's opacity from the same distance. Pages beyond one
 * position to the right keep their last values.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * ViewPager 滚动时缩放页面并改变阴影透明度
 */

public class XYUltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        int pageHeight = view.getHeight();
        // Scale goes linearly from 1.0 at the center to 0.8 at one page away; for example,
        // position 0.5 gives 0.8 + 0.5 × 0.2 = 0.9.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
        // 阴影透明度只能在这里设置
        float alpha = Math.abs(1 - (1 - Math.abs(position)) * MAX_SCALE / MAX_SCALE);

        View shadow = view.findViewById(R.id.xiangying_banner_shadow);
        if (position < 0) {
            if (shadow != null) shadow.setAlpha(alpha);
            view.setScaleY(scaleFactor);
            // Scaling about the center removes half the lost height from each edge, and this shift
            // moves the page back down. For example, a 400px page at 0.9 shifts 20px, so its
            // bottom edge stays in place.
            view.setTranslationY(pageHeight * (1 - scaleFactor) / 2f);
        } else if (position == 0) {
            if (shadow != null) shadow.setAlpha(alpha);
            view.setScaleX(1); //等于MAX_SCALE
            view.setScaleY(MAX_SCALE);
        } else if (position <= 1) {
            if (shadow != null) shadow.setAlpha(alpha);
            view.setScaleY(scaleFactor);
            view.setTranslationY(pageHeight * (1 - scaleFactor) / 2);
        }
    }
}
