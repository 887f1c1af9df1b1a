/*
 * Restyles a tab strip whenever a TabLayoutTheme arrives. It picks the tab layout by the
 * cloud-style flag and applies background and text colors only when both are given. It then
 * rebinds the pager when an adapter was supplied, and finally sets the selected indicator color.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;

public class TabLayoutObserver implements Observer<TabLayoutObserver.TabLayoutTheme> {

    /**
     * Holds color strings in a form Color.parseColor accepts, such as "#RRGGBB"; an empty or null
     * entry means the default styling is used.
     */
    public static class TabLayoutTheme {
        public String tabBackgroundColor;
        public String tabTextColor;
        public String indicatorColor;

        public TabLayoutTheme(String tabBackgroundColor, String tabTextColor, String indicatorColor) {
            this.tabBackgroundColor = tabBackgroundColor;
            this.tabTextColor = tabTextColor;
            this.indicatorColor = indicatorColor;
        }
    }

    private MySmartTabLayout tabLayout;
    private PagerAdapter pagerAdapter;

    private ViewPager viewPager;

    private boolean isCloudStyle;
    public TabLayoutObserver(MySmartTabLayout tabLayout, PagerAdapter pagerAdapter, ViewPager viewPager, boolean isCloudStyle) {
        this.tabLayout = tabLayout;
        this.pagerAdapter = pagerAdapter;
        this.viewPager = viewPager;
        this.isCloudStyle = isCloudStyle;
    }

    @Override
    public void onChanged(TabLayoutTheme tabLayoutTheme) {
        // Both colors must be non-empty to use the colored overload. With background "#ffffff" and
        // an empty text color, neither is applied and the plain layout is used.
        if (!TextUtils.isEmpty(tabLayoutTheme.tabBackgroundColor) && !TextUtils.isEmpty(tabLayoutTheme.tabTextColor)) {
            tabLayout.setCustomTabView(isCloudStyle ? R.layout.media_tab_layout_cloud : R.layout.custom_tab_layout, R.id.custom_tab_title, Color.parseColor(tabLayoutTheme.tabBackgroundColor), Color.parseColor(tabLayoutTheme.tabTextColor));
        } else {
            tabLayout.setCustomTabView(isCloudStyle ? R.layout.media_tab_layout_cloud : R.layout.custom_tab_layout, R.id.custom_tab_title);
        }

        // The pager is bound after setCustomTabView so the strip builds its tabs with the layout
        // just chosen. With a null adapter the existing binding is left as it was.
        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            pagerAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(tabLayoutTheme.indicatorColor)) {
            tabLayout.setSelectedIndicatorColors(Color.parseColor(tabLayoutTheme.indicatorColor));
        } else {
            // With no indicator color, the default color resource is applied only on API 23 and
            // above. On older devices the indicator keeps its previous color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(BaseApplication.INSTANCE, R.color.tabUnderDeviderColor));
            }
        }
    }
}
