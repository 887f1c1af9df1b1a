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

    public TabLayoutType tabLayoutType = TabLayoutType.FragmentTabHost;

    public final HeaderActionBarParams actionBarParams = new HeaderActionBarParams();

    /** The top bar's settings in the View-era form; FragmentHeaderView maps them onto {@link ActionBarParams}. */
    public static class HeaderActionBarParams {
        /** string-array of the bar's slots (see {@link ActionBarParams#getElevation()}); 0 keeps the default. */
        @ArrayRes
        public int itemsArrayRes;

        public String title;

        /** Whether the background picture is drawn. */
        public boolean showBackground = true;

        /** Background picture; 0 keeps the default. */
        @DrawableRes
        public int backgroundRes;
    }
}
