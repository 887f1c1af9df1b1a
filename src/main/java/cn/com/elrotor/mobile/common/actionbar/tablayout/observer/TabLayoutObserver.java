/*
 * Applies TabLayoutTheme values, received as a LiveData observer, to whichever tab layout the
 * constructor was given. It sets the indicator bitmap, tab text colors and indicator color, and
 * rebinds the ViewPager to its adapter. Each instance registers with RxBus when built. On
 * MainActivityDestroyEvent it clears every view and adapter field and unregisters. After that,
 * onChanged finds only null fields and does nothing.
 */
package cn.com.elrotor.mobile.common.actionbar.tablayout.observer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.rxbusevent.AdFinishEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityDestroyEvent;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;

import com.angcyo.tablayout.DslTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TabLayoutObserver implements Observer<TabLayoutObserver.TabLayoutTheme> {
    /**
     * Set only by the MySmartTabLayout constructor. The DslTabLayout constructor leaves it null,
     * and the reverse holds for dslTabLayout.
     */
    public MySmartTabLayout tabLayout;

    public DslTabLayout dslTabLayout;
    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Chooses media_tab_layout_cloud over custom_tab_layout as the tab item layout for the smart
     * tab layout.
     */
    public boolean useCloudLayout;

    public TabLayoutObserver(MySmartTabLayout tabLayout, PagerAdapter pagerAdapter, ViewPager viewPager, boolean useCloudLayout) {
        this.tabLayout = tabLayout;
        this.pagerAdapter = pagerAdapter;
        this.viewPager = viewPager;
        this.useCloudLayout = useCloudLayout;
        // The instance stays on the bus until a MainActivityDestroyEvent is posted.
        RxBus.getDefault().register(this);
    }
    /**
     * Colors are strings passed to Color.parseColor, such as "#191F24". A non-empty string it
     * cannot parse throws IllegalArgumentException. The three-argument constructor leaves
     * backgroundImageUrl null, which selects the default indicator icon.
     */
    public static class TabLayoutTheme {
        public String normalColor;
        public String selectedColor;
        public String indicatorColor;
        public String backgroundImageUrl;

        public TabLayoutTheme(String normalColor, String selectedColor, String indicatorColor){
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            this.indicatorColor = indicatorColor;
        }
        public TabLayoutTheme(String normalColor, String selectedColor, String indicatorColor, String backgroundImageUrl){
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            this.indicatorColor = indicatorColor;
            this.backgroundImageUrl = backgroundImageUrl;
        }
    }

    public TabLayoutObserver(DslTabLayout tabLayout, PagerAdapter pagerAdapter, ViewPager viewPager, boolean useCloudLayout) {
        this.dslTabLayout = tabLayout;
        this.pagerAdapter = pagerAdapter;
        this.viewPager = viewPager;
        this.useCloudLayout = useCloudLayout;
        RxBus.getDefault().register(this);
    }

    @Subscribe
    public void onMainActivityDestroy(MainActivityDestroyEvent event) {
        tabLayout = null;
        dslTabLayout = null;
        pagerAdapter = null;
        viewPager = null;
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onChanged(TabLayoutTheme theme) {
        if (tabLayout != null) {
            // 有主题图片时用下载的图片作为指示器，否则使用默认图标
            if (!TextUtils.isEmpty(theme.backgroundImageUrl)) {
                // The download is asynchronous, so the indicator keeps its previous bitmap until
                // onResourceReady. The callback reads the tabLayout field at that moment.
                Glide.with(tabLayout.getContext()).asBitmap().load(theme.backgroundImageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        tabLayout.setCustomIndicatoBitmap(resource);
                    }
                });
            } else {
                // The mipmap is cast to BitmapDrawable to get its bitmap.
                tabLayout.setCustomIndicatoBitmap(((BitmapDrawable) ComposeBaseApplication.instance.getResources().getDrawable(R.mipmap.icon_title)).getBitmap());
            }

            // Both colors must be non-empty. If only one is given, both are ignored and the
            // uncolored tab view is used.
            if (!TextUtils.isEmpty(theme.normalColor) && !TextUtils.isEmpty(theme.selectedColor)) {
                tabLayout.setCustomTabViewWithColors(useCloudLayout ? R.layout.media_tab_layout_cloud : R.layout.custom_tab_layout,
                        R.id.custom_tab_title, Color.parseColor(theme.normalColor), Color.parseColor(theme.selectedColor));
            } else { // 如果没有主题色，使用默认主题色
                tabLayout.setCustomTabView(useCloudLayout ? R.layout.media_tab_layout_cloud : R.layout.custom_tab_layout, R.id.custom_tab_title);

            }
        }
        if (dslTabLayout != null) {
            if (!TextUtils.isEmpty(theme.normalColor) && !TextUtils.isEmpty(theme.selectedColor)) {
                dslTabLayout.getTabLayoutConfig().setTabSelectColor(Color.parseColor(theme.selectedColor));
                dslTabLayout.getTabLayoutConfig().setTabDeselectColor(Color.parseColor(theme.normalColor));
            } else { // 如果没有主题色，使用默认主题色
                // Fallback colors for the DslTabLayout: "#191F24" when selected, "#505154" when
                // not.
                dslTabLayout.getTabLayoutConfig().setTabSelectColor(Color.parseColor("#191F24"));
                dslTabLayout.getTabLayoutConfig().setTabDeselectColor(Color.parseColor("#505154"));
            }
        }

        // Uses viewPager without a null check, so a viewPager is assumed to come with an adapter.
        if (pagerAdapter != null) {
            // Runs on every theme change. setViewPager comes after setAdapter, so the pager
            // already holds the adapter when the tabs bind to it. AdFinishEvent is posted after
            // each rebind.
            viewPager.setAdapter(pagerAdapter);
            if (tabLayout != null) tabLayout.setViewPager(viewPager);
            pagerAdapter.notifyDataSetChanged();
            RxBus.getDefault().post(new AdFinishEvent());
        }

        if (!TextUtils.isEmpty(theme.indicatorColor)) {
            // The indicator color is skipped when the string resource news_my_indicatorGravity
            // equals "3". The DslTabLayout indicator is never colored here.
            if (tabLayout != null && !TextUtils.equals(ComposeBaseApplication.instance.getResources().getString(R.string.news_my_indicatorGravity), "3"))
                tabLayout.setSelectedIndicatorColors(Color.parseColor(theme.indicatorColor));
        } else {
            // 如果没有主题色，使用默认主题色
            if (ComposeBaseApplication.isChannelNine && tabLayout != null){
                // Without an indicator color, only channel nine resets to tabUnderDeviderColor;
                // other builds keep the current indicator color.
                tabLayout.setSelectedIndicatorColors(ComposeBaseApplication.instance.getColor(R.color.tabUnderDeviderColor));
            }
        }
    }
}
