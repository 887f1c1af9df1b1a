/*
 * Plain mutable settings, read once by FragmentHeaderView's constructor. showHeader decides
 * whether a top bar is built, showTabLayout decides whether the tab strip stays visible, and
 * actionBarParams carries the bar's slots, title and background. Set the fields before the view is
 * constructed; changing them afterwards changes nothing on screen.
 */
package cn.com.elrotor.mobile.common.actionbar;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;

/**
 * Settings of a {@link FragmentHeaderView}: whether the top bar shows, how the tab strip is placed,
 * and the bar's own settings in {@link #actionBarParams}.
 */
public class FragmentHeaderViewModel {
    /** Where the tab strip goes: None keeps no tab host of its own, FragmentTabHost is the strip under the bar. */
    public enum TabLayoutType {
        None,
        FragmentTabHost
    }

    /** Whether the top bar is shown above the tab strip. */
    public boolean showHeader = true;

    /**
     * FragmentHeaderView does not read this field; the default places the strip under the bar.
     */
    public TabLayoutType tabLayoutType = TabLayoutType.FragmentTabHost;

    /** Whether the tab strip shows (the older News tabs set it). */
    public boolean showTabLayout = true;

    /** Settings of the older News tabs' header that this header draws no part for: the background behind the bar,
     * its search and title slots, the top-bar picture and the large picture of the first tab. */
    public boolean showBackground = true;
    public boolean showSearch;
    public boolean showTitle = true;
    public boolean showTopBarBg = true;
    public boolean showLargerBg;

    /**
     * final, so the nested settings are changed in place rather than replaced; FragmentHeaderView
     * reads them only when showHeader is true.
     */
    public final HeaderActionBarParams actionBarParams = new HeaderActionBarParams();

    /** The top bar's settings in the View-era form; FragmentHeaderView maps them onto {@link ActionBarParams}. */
    public static class HeaderActionBarParams {
        /** string-array of the bar's slots (see {@link ActionBarParams#getElevation()}); 0 keeps the default. */
        @ArrayRes
        public int itemsArrayRes;

        /**
         * null keeps the bar's default empty title.
         */
        public String title;

        /** Whether the background picture is drawn. */
        public boolean showBackground = true;

        /** Background picture; 0 keeps the default. */
        @DrawableRes
        public int backgroundRes;

        /** The older News tabs' bar settings this bar draws no part for: hidden under a large picture, the 更多
         * slot, and whether it heads the first tab. */
        public boolean hideOnLargeBg;
        public boolean showMore;
        public boolean isFirstTab;
    }
}
