/*
 * Provides three static maps keyed by XhnCloudTabId: the focused icon resource, the normal icon
 * resource and the title. The static block fills them once. Both icon maps receive the same seven
 * ids, and tabTitles starts empty, so title lookups return null until a caller puts entries into
 * it. Each getter returns the shared, mutable HashMap, so any change is visible to every caller.
 */
package cn.com.elrotor.splash.mainpage.utils;

import cn.com.elrotor.loginutil.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class XhnCloudTabIdKt {
    @NotNull
    public static final HashMap<XhnCloudTabId, Integer> tabFocusIcons;
    @NotNull
    public static final HashMap<XhnCloudTabId, Integer> tabIcons;
    @NotNull
    public static final HashMap<XhnCloudTabId, String> tabTitles;

    @NotNull
    public static final HashMap<XhnCloudTabId, Integer> getTabFocusIcons() {
        return tabFocusIcons;
    }

    @NotNull
    public static final HashMap<XhnCloudTabId, Integer> getTabIcons() {
        return tabIcons;
    }

    @NotNull
    public static final HashMap<XhnCloudTabId, String> getTabTitles() {
        return tabTitles;
    }

    static {
        // ZimeitiHao takes drawable resources and the other six ids take mipmaps, and an id
        // missing from a map yields a null icon.
        tabFocusIcons = MapsKt.hashMapOf(new Pair<>(XhnCloudTabId.News, R.mipmap.icon_news_tab_focus), new Pair<>(XhnCloudTabId.ShiTing, R.mipmap.icon_video_tab_focus), new Pair<>(XhnCloudTabId.ZhengWu, R.mipmap.icon_zhengwu_tab_focus), new Pair<>(XhnCloudTabId.Service, R.mipmap.icon_service_tab_focus), new Pair<>(XhnCloudTabId.WenZheng, R.mipmap.icon_wenzheng_tab_focus), new Pair<>(XhnCloudTabId.My, R.mipmap.icon_my_tab_focus), new Pair<>(XhnCloudTabId.ZimeitiHao, R.drawable.zimeiti_tab_focus));
        tabTitles = new HashMap<>();
        tabIcons = MapsKt.hashMapOf(new Pair<>(XhnCloudTabId.News, R.mipmap.icon_news_tab), new Pair<>(XhnCloudTabId.ShiTing, R.mipmap.icon_video_tab), new Pair<>(XhnCloudTabId.ZhengWu, R.mipmap.icon_zhengwu_tab), new Pair<>(XhnCloudTabId.Service, R.mipmap.icon_service_tab), new Pair<>(XhnCloudTabId.WenZheng, R.mipmap.icon_wenzheng_tab), new Pair<>(XhnCloudTabId.My, R.mipmap.icon_my_tab), new Pair<>(XhnCloudTabId.ZimeitiHao, R.drawable.zimeiti_tab_unfocus));
    }
}
