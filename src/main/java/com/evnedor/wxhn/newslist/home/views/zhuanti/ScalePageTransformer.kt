/*
 * Shrinks ViewPager pages vertically away from the centre: height scale falls linearly from 1 at
 * the centre to minScale one page off.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti

import android.view.View

import androidx.viewpager.widget.ViewPager

class ScalePageTransformer(var minScale:Float) : ViewPager.PageTransformer {
    //position 相对于屏幕的位置比例
    override fun transformPage(page: View, position: Float) {
        page.scaleY = when {
            position < -1 -> minScale // [-Infinity,-1)
            // With minScale 0.8, position -0.5 gives 0.5 × 0.2 + 0.8 = 0.9.
            position in -1.0..0.0 -> (1 + position) * (1 - minScale) + minScale //[-1,0]
            position < 1 -> (1 - position) * (1 - minScale) + minScale // [0,1]
            else -> minScale // (1,+Infinity]
        }
    }
}
