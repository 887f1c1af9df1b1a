// Stand-in for the app-side ViewPager that UltraViewPager.getViewPager() returns (com.tmall.ultraviewpager.BannerViewPager,
// not in the served ultraviewpager 1.0.7.8): called members only. A hidden banner does not auto-scroll.
package com.tmall.ultraviewpager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    private boolean bannerHide;

    public BannerViewPager(Context context) { super(context); }

    public void setBannerHide(boolean hide) { bannerHide = hide; }

    public boolean isBannerHide() { return bannerHide; }
}
