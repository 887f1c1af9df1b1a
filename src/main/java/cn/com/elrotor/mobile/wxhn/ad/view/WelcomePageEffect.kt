/*
 * Only two constants: ordinal 0 is CROSSFADE and 1 is SLIDE.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

/**
 * 开屏广告翻页效果：CROSSFADE 淡入淡出，SLIDE 左右滑动
 */
enum class WelcomePageEffect {
    CROSSFADE,
    SLIDE
}
