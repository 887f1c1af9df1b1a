/*
 * Shrinks each ViewPager page's height in a straight line with its distance from the centred
 * position, from full height at 0 down to minScale at ±1 and beyond.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan

import android.view.View

import androidx.viewpager.widget.ViewPager

class ScalePageTransformer(private var minScale:Float) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = when {
            position < -1 -> minScale
            position >= -1 && position < 0 -> {
                // With minScale 0.8, position -0.5 gives 0.8 + 0.2 * 0.5 = 0.9. Only scaleY
                // changes, so page width is left as it is.
                minScale + (1 - minScale) * (1 + position)
            }
            position < 1 -> {
                minScale + (1 - minScale) * (1 - position)
            }
            else -> minScale
        }
        page.scaleY = scale
    }
}
