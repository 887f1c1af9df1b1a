/*
 * Maps bottom tab ids to icon resources and fragment classes, and restyles the bottom tab bar from
 * a JSON theme stored in shared preferences. Shared static state holds several things: drawable
 * resource arrays loaded once when the class initializes, a lazily fetched routing provider, the
 * last applied theme string and a map of downloaded icons. applyMainTabTheme parses the stored
 * theme and reads ten icon URLs from it by name. It downloads each URL with Glide and, once all
 * ten have arrived, sets the normal and selected icons of the first five bar items.
 * BaseApplication.INSTANCE must be set before the class is first used, because the static
 * initializer reads resources through it.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.xhncloud.XhnCloudPersonalCenterFragment;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService;
import cn.com.elrotor.mobile.wxhn.main.H5MainFragment;
import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment;
import cn.com.elrotor.mobile.xhnnews.iyuetangshiting.IYuetangShitingFragment;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public final class AppThemeUtil {

    /**
     * Tab ids start at 1. getNormalTabIcon and getSelectedTabIcon return -1 for any other value,
     * and getTabFragmentClass returns H5MainFragment for it.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_NEWS = 2;
    public static final int TAB_TV = 3;
    public static final int TAB_ZHENGWU = 4;

    /**
     * 服务版块
     */
    public static final int TAB_SERVICE = 5;
    /**
     * 问政版块
     */
    public static final int TAB_WENZHENG = 6;
    public static final int TAB_MY = 7;

    /**
     * Last theme JSON applied. It starts empty, so the first non-empty stored value always
     * triggers a restyle, while an unchanged value is skipped.
     */
    private static String currentMainTab = "";
    /**
     * Fetched on the first call to getTabFragmentClass and reused afterwards.
     */
    private static WenZhengFragmentService wenZhengService;
    /**
     * Keyed by entries of iconNames. It is replaced with a new empty map each time a theme is
     * applied and filled from Glide callbacks.
     */
    private static Map<String, Drawable> iconDrawables;

    /**
     * tabIds and tabTitles are parallel arrays, so index i of one matches index i of the other.
     * TAB_WENZHENG and TAB_MY are not listed.
     */
    public static final int[] tabIds = {TAB_HOME, TAB_NEWS, TAB_TV, TAB_ZHENGWU, TAB_SERVICE};
    public static final String[] tabTitles = {"首页", "新闻", "电视", "政务", "服务"};
    private static int[] normalTabDrawables;
    private static int[] selectedTabDrawables;

    /**
     * Ordered as normal/selected pairs, one pair per bar item: entry 2i is item i's normal icon
     * and entry 2i+1 its selected icon. The names are also used to look up URL values on
     * MainBottom.
     */
    private static String[] iconNames ;

    static {
        // Runs once when the class loads, reading resource arrays through
        // BaseApplication.INSTANCE.
        normalTabDrawables = Tools.getDrawableArrayToRes(BaseApplication.INSTANCE,
                R.array.tab_drawable_list);
        selectedTabDrawables = Tools.getDrawableArrayToRes(BaseApplication.INSTANCE,
                R.array.tab_drawable_list_select);
        iconNames = new String[]{
                "Icon_news_normal","Icon_news_selected",
                "Icon_newspaper_normal","Icon_newspaper_selected",
                "Icon_media_normal","Icon_media_selected",
                "Icon_service_normal","Icon_service_selected",
                "Icon_found_normal","Icon_found_selected"};

    }


    private AppThemeUtil() {
    }

    /**
     * position is a zero-based index into the selected resource array. It returns -1 when the
     * array is null or position is past its end; position must not be negative.
     */
    public static int getSelectedTabDrawable(int position) {
        if (selectedTabDrawables != null && selectedTabDrawables.length > position)
            return selectedTabDrawables[position];
        return -1;
    }

    public static int getNormalTabDrawable(int position) {
        if (normalTabDrawables != null && normalTabDrawables.length > position)
            return normalTabDrawables[position];
        return -1;
    }

    /**
     * Resource ids here are separate from the tab_drawable_list arrays. Unknown ids such as 0 or 8
     * leave res at -1.
     */
    public static int getNormalTabIcon(int tabId) {
        int res = -1;
        switch (tabId) {
            case TAB_HOME:
                res = R.drawable.tab_drawable_home_xhncloud;
                break;
            case TAB_NEWS:
                res = R.drawable.tab_drawable_news_xhncloud;
                break;
            case TAB_TV:
                res = R.drawable.tab_drawable_tv_xhncloud;
                break;
            case TAB_ZHENGWU:
                res = R.drawable.tab_drawable_zhengwu_xhncloud;
                break;
            case TAB_SERVICE:
                res = R.drawable.tab_drawable_service_xhncloud;
                break;
            case TAB_WENZHENG:
                res = R.drawable.tab_drawable_wenzheng_xhncloud;
                break;
            case TAB_MY:
                res = R.drawable.tab_drawable_my_xhncloud;
                break;
        }
        return res;
    }

    public static int getSelectedTabIcon(int tabId) {
        int res = -1;
        switch (tabId) {
            case TAB_HOME:
                res = R.drawable.tab_drawable_home_xhncloud_select;
                break;
            case TAB_NEWS:
                res = R.drawable.tab_drawable_news_xhncloud_select;
                break;
            case TAB_TV:
                res = R.drawable.tab_drawable_tv_xhncloud_select;
                break;
            case TAB_ZHENGWU:
                res = R.drawable.tab_drawable_zhengwu_xhncloud_select;
                break;
            case TAB_SERVICE:
                res = R.drawable.tab_drawable_service_xhncloud_select;
                break;
            case TAB_WENZHENG:
                res = R.drawable.tab_drawable_wenzheng_xhncloud_select;
                break;
            case TAB_MY:
                res = R.drawable.tab_drawable_my_xhncloud_select;
                break;
        }
        return res;
    }

    /**
     * isJSONModel only matters for the TV, ZHENGWU and SERVICE tabs, which all return
     * H5MainFragment when it is true. Unknown ids also fall back to H5MainFragment. For example,
     * TAB_TV with isJSONModel false and the boolean resource true yields IYuetangShitingFragment.
     */
    public static Class getTabFragmentClass(int tabId,boolean isJSONModel) {
        // Fetched on the first call even when the requested tab does not use it.
        if (wenZhengService == null)
            wenZhengService = RouteServiceManager.getProvider(WenZhengFragmentService.class,
                    "/zhengwu/wenzhengfragment");
        Class clazz = H5MainFragment.class;
        switch (tabId) {
            case TAB_HOME:
                clazz = YongXingHomePage.class;
                break;
            case TAB_NEWS:
                clazz = CloudNewsIndicatorFragment.class;
                break;
            case TAB_TV:
                if (isJSONModel)
                    clazz = H5MainFragment.class;
                else{
                    // A boolean resource picks the native listening fragment over MediaFragment
                    // for this non-JSON case.
                    boolean isUseNativeShitingFragmentForH5Model=BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isUseNativeShitingFragmentForH5Model);
                    if (isUseNativeShitingFragmentForH5Model){
                        clazz = IYuetangShitingFragment.class;
                    }else{
                        clazz = MediaFragment.class;
                    }

                }
                break;
            case TAB_ZHENGWU:
                if (isJSONModel)
                    clazz = H5MainFragment.class;
                else
                    clazz = wenZhengService.getFragmentClass();
                break;
            case TAB_SERVICE:
                if (isJSONModel)
                    clazz = H5MainFragment.class;
                else
                    clazz = wenZhengService.getTargetClass();
                break;
            case TAB_MY:
                clazz = XhnCloudPersonalCenterFragment.class;
                break;

        }
        return clazz;
    }

    @SuppressLint("CheckResult")
    public static void applyMainTabTheme(BottomBarLayout bottomBarLayout) {
        String mainTab = SharedPreferencesTools.getMainTab(BaseApplication.INSTANCE);

        // Both the empty check and the equality check guard against redundant work. currentMainTab
        // is updated before parsing, so a string that parses to null is not retried until the
        // stored value changes.
        if (!TextUtils.isEmpty(mainTab) && !currentMainTab.equals(mainTab)) {
            currentMainTab = mainTab;
            final MainBottom bottom = GsonUtils.fromLocalJson(currentMainTab
                    , MainBottom.class);
            if (null != bottom) {
                final String normalColor = bottom.icon_text_color_normal;
                final String selectedColor = bottom.icon_text_color_selected;

                // No scheduler is set, so the chain runs on the calling thread. doOnSubscribe
                // clears iconDrawables before map builds the URL map, and only then does subscribe
                // start downloads.
                Observable.just(bottom)
                        .map(new Function<MainBottom, Map<String,String>>() {
                            @Override
                            public Map<String,String> apply(MainBottom bottom) throws Exception {
                                // One entry per icon name, ten in all, each holding the URL value
                                // read from the parsed theme.
                                Map<String,String> urlMap = new HashMap<>();
                                for (String iconName: iconNames) {
                                    urlMap.put(iconName, (String) CommonTools.getValueForName(bottom,iconName));
                                }

                                return urlMap;
                            }
                        })
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                iconDrawables = new HashMap<>();
                            }
                        })
                        .subscribe(new Consumer<Map<String, String>>() {
                            @Override
                            public void accept(Map<String, String> map) throws Exception {
                                // The map's keys are the ten distinct iconNames, so map.size() is
                                // 10 and index walks every iconNames entry.
                                for (int index = 0; index < map.size(); index++) {
                                    // Copied into a final local so the asynchronous callback keeps
                                    // its own index.
                                    final int iconIndex = index;
                                    Glide.with(BaseApplication.INSTANCE).load(map.get(iconNames[index]))
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override public void onResourceReady(@NonNull Drawable drawable,
                                                        @Nullable Transition<? super Drawable> transition) {
                                                    // Each finished download adds one icon. Bar items
                                                    // are touched only when all ten are present, so if
                                                    // any download never completes the bar keeps its
                                                    // existing icons.
                                                    iconDrawables.put(iconNames[iconIndex],drawable);

                                                    if (iconDrawables.size() == iconNames.length) {
                                                        // size()/2 is 5, so items 0 to 4 are updated, with
                                                        // item i taking entries 2i and 2i+1. For example, i
                                                        // = 2 takes Icon_media_normal and
                                                        // Icon_media_selected.
                                                        for (int i = 0; i < iconDrawables.size()/2; i++) {
                                                            BottomBarItem barItem=bottomBarLayout
                                                                    .getBottomItem(i);
                                                            // An item is changed only when both of its icons are
                                                            // non-null.
                                                            if (iconDrawables.get(iconNames[2*i]) != null
                                                                    && iconDrawables.get(iconNames[2*i+1]) != null) {
                                                                barItem.setNormalIcon(iconDrawables.get(iconNames[2*i]));
                                                                barItem.setSelectedIcon(iconDrawables.get(iconNames[2*i+1]));
                                                                // Title colors change only when the theme supplies
                                                                // both the normal and the selected color.
                                                                if (!TextUtils.isEmpty(normalColor) && !TextUtils.isEmpty(selectedColor)) {
                                                                    barItem.setTitleNormalColor(normalColor);
                                                                    barItem.setTitleSelectedColor(selectedColor);
                                                                }
                                                                // Redraws the item so the new icons and colors take
                                                                // effect.
                                                                barItem.refreshTab();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        });
            }
        }
    }

}
