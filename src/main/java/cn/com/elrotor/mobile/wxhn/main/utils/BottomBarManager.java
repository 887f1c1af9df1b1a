/*
 * Builds the main screen's bottom tab bar and the fragment behind each tab, then switches between
 * them. loadTabConfig fills the static fragmentClasses and tabTitles arrays, and in H5 mode also
 * tabTypes, either from remote app config or from resource arrays. refreshTabs then turns these
 * arrays into fragment instances and BottomBarItem views at matching positions. switchFragment
 * hides the previous fragment and adds or shows the chosen one in the content container. The
 * constructor registers the instance with RxBus, and its @Subscribe handlers find a tab by class
 * name or tab type and select it through bottomBarLayout.setCurrentItem; unregister detaches it.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigData;
import cn.com.elrotor.mobile.common.beans.Tab;
import cn.com.elrotor.mobile.common.beans.TabTextColor;
import cn.com.elrotor.mobile.common.router.xhnmedia.JumpToMediaTabIndexEvent;
import cn.com.elrotor.mobile.common.router.xhnmedia.XhnmediaRouter;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpToLocalEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessHomeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.main.H5ServiceFragment;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class BottomBarManager {
    public static final int DEFAULT_INDEX = 0;

    private Context context;
    private BottomBarLayout bottomBarLayout;
    /**
     * Stays -1 until switchFragment first succeeds, so getCurrentIndex returns -1 before any tab
     * has been shown.
     */
    private int currentIndex = -1;
    private int[] tabTypes;
    /**
     * The bar item of the H5ServiceFragment tab, set by updateH5Message and used by switchFragment
     * to hide its badge; stays null when no such tab exists or sIsXinhunan is false.
     */
    private BottomBarItem h5ServiceItem;
    private boolean isH5Model;
    /**
     * The last colour pair taken from config; applyTabTextColor compares against it so unchanged
     * colours are not re-applied.
     */
    private TabTextColor tabTextColor;
    /**
     * Static, so every instance shares it; null until loadTabConfig first runs, and replaced
     * wholesale on each reload.
     */
    private static Class[] fragmentClasses;
    /**
     * Rebuilt by createFragments; position i holds the instance of fragmentClasses[i].
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The full tab list last accepted in H5 mode, hidden tabs included; used for change detection
     * and for icons.
     */
    private List<Tab> tabs = new ArrayList<Tab>();
    private static String[] tabTitles;
    private FragmentManager fragmentManager;


    /**
     * isH5Model is read once here from a boolean resource, and registration happens immediately,
     * so bus events can arrive before loadTabConfig has filled the arrays.
     */
    public BottomBarManager(Context context, BottomBarLayout bottomBarLayout, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.bottomBarLayout = bottomBarLayout;
        this.isH5Model = this.context.getResources().getBoolean(R.bool.isH5Model);
        RxBus.getDefault().register(this);
    }

    /**
     * Acts only when sIsXinhunan is set; there is no break, so if several classes contain
     * "MediaFragment", each one is selected in turn and the last match ends up current.
     */
    private void jumpToMediaTab(int index) {
        if (BaseApplication.sIsXinhunan) {
            for (int i = 0; i < getFragmentClasses().length; i++) {
                if (getFragmentClasses()[i].getName().contains("MediaFragment")) {
                    // A null slot gets the target index through the static
                    // XhnmediaRouter.TAB_TYPE_ALL; an existing fragment gets it as a bus event.
                    if (getFragments().get(i) == null) {
                        XhnmediaRouter.TAB_TYPE_ALL = index;
                    } else {
                        RxBus.getDefault().post(new JumpToMediaTabIndexEvent(index));
                    }
                    bottomBarLayout.setCurrentItem(i);
                }

            }
        }
    }

    private void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Only tabs whose isShow is Boolean.TRUE count (null counts as hidden), so positions line up
     * with bar items built from visible tabs. Example: with tabs [A shown, B hidden, C shown], C's
     * icons go to item 1.
     */
    private void applyTabIcons() {
        if (isH5Model) {
            List<Tab> tabsApply = new ArrayList<>();
            for (int i = 0; i < tabs.size(); i++) {
                if (Boolean.TRUE.equals(tabs.get(i).isShow()))
                    tabsApply.add(tabs.get(i));
            }
            for (int i = 0; i < tabsApply.size(); i++) {
                String iconNormal = tabsApply.get(i).getIconNormal();
                String iconSelected = tabsApply.get(i).getIconSelected();
                // Both URLs must be non-empty; otherwise the drawables chosen in createTabItem
                // stay.
                if (!TextUtils.isEmpty(iconNormal) && !TextUtils.isEmpty(iconSelected)) {
                    BottomBarItem bottomItem = bottomBarLayout.getBottomItem(i);
                    if (bottomItem != null) {
                        bottomItem.setNormalIcon(iconNormal);
                        bottomItem.setSelectIcon(iconSelected);
                    }
                }

            }
        }
    }

    private void applyTabTextColor() {
        // The field is overwritten before the null check, so a config without colours resets it
        // and the next non-null colour pair is applied again.
        if (tabTextColor == null || !tabTextColor.equals(AppConfigInstance.getAppConfigData().getTabTextColor())) {
            tabTextColor = AppConfigInstance.getAppConfigData().getTabTextColor();
            if (tabTextColor == null) {
                return;
            }
            // One bar item per fragment is assumed, as rebuildTabItems creates them.
            for (int i = 0; i < getFragments().size(); i++) {
                BottomBarItem bottomItem = bottomBarLayout.getBottomItem(i);
                bottomItem.setTitleNormalColor(tabTextColor.getNormal());
                bottomItem.setTitleSelectedColor(tabTextColor.getSelected());
                bottomItem.refreshTab();
            }
        }
    }

    private int[] getTabTypes() {
        return tabTypes;
    }

    /**
     * Order matters: updateH5Message needs both the fragments and the new bar items, and
     * applyTabIcons replaces the default drawables only once the items exist.
     */
    private void refreshTabs() {
        createFragments();
        rebuildTabItems();
        updateH5Message();
        applyTabIcons();
    }

    private void rebuildTabItems() {
        // 清空原来的Tab
        if (bottomBarLayout.getChildCount() > 0) {
            // Removing from the last index down keeps the lower indexes valid while items are
            // taken out.
            for (int i = bottomBarLayout.getChildCount() - 1; i >= 0; i--) {
                bottomBarLayout.removeItem(i);
            }
        }
        for (int i = 0; i < fragmentClasses.length; i++) {
            BottomBarItem bottomBarItem = createTabItem(i);
            bottomBarLayout.addItem(bottomBarItem);
        }
        // init runs once, after every item has been added.
        bottomBarLayout.init();
    }

    /**
     * Remembers the H5ServiceFragment tab's item and shows the current service tag on it as a
     * badge when the tag is non-empty.
     */
    private void updateH5Message() {
        if (BaseApplication.sIsXinhunan) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getClass().getName().contains("H5ServiceFragment")) {
                    h5ServiceItem = bottomBarLayout.getBottomItem(i);
                    String serviceTag = AppConfigInstance.getServiceTag();
                    if (!TextUtils.isEmpty(serviceTag)) {
                        h5ServiceItem.setMsg(serviceTag);
                    }
                }
            }
        }

    }

    /**
     * Clears the list, removes every fragment the manager holds in one transaction, then creates
     * each class through its no-arg constructor. If instantiation throws, the exception is printed
     * and the loop stops, leaving fewer fragments than classes.
     */
    private void createFragments() {
        fragments.clear();
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            // commitAllowingStateLoss commits even after the host saved its state. The removal is
            // queued, and switchFragment flushes it with executePendingTransactions.
            fragmentTransaction.commitAllowingStateLoss();
        }
        try {
            for (int i = 0; i < fragmentClasses.length; i++) {
                Fragment fragment = (Fragment) fragmentClasses[i].newInstance();
                Bundle mainBundle = new Bundle();
                mainBundle.putString("title", tabTitles[i]);
                mainBundle.putInt("index", i);
                // In H5 mode the page is picked by tab type, for example type 2 gives
                // "...?page=2&appid=" plus the appid resource, with the host chosen by release
                // versus dev environment.
                if (isH5Model) {
                    mainBundle.putInt("type", tabTypes[i]);
                    if (!BaseNetworkApi.isReleaseEnvironment()) {
                        mainBundle.putString("url", "http://dev.mobileportal.example/app/?page=" + tabTypes[i] + "&appid=" + context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid));
                    } else {
                        mainBundle.putString("url", "https://h5.mobileportal.example/app/?page=" + tabTypes[i] + "&appid=" + context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid));
                    }
                } else {
                    // For appid "28", a ServiceFragment at index 2 gets isDingzhi and its own
                    // title. Otherwise one at index 3 gets a different title and isShowMyTousu
                    // false. A WenZhengFragmentIndex resource equal to i runs last, so its title
                    // and URL win.
                    if (fragmentClasses[i].getName().equals(ServiceFragment.class.getName())) {
                        if (context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid).equals("28") && i == 2) {
                            mainBundle.putBoolean("isDingzhi", true);
                            mainBundle.putString("title", "政务");
                        } else if (i == 3) {
                            mainBundle.putString("title", "问政");
                            mainBundle.putBoolean("isShowMyTousu", false);
                        }
                        if (context.getResources().getInteger(R.integer.WenZhengFragmentIndex) != -1 && context.getResources().getInteger(R.integer.WenZhengFragmentIndex) == i) {
                            mainBundle.putString("title", context.getResources().getString(R.string.ServiceFragmentTitle));
                            mainBundle.putString("url", context.getResources().getString(R.string.wenzhengurl));
                        }
                    }
                    if (fragmentClasses[i].getName().equals(YongXingHomePage.class.getName())) {
                        // In release the URL is built on ApixhncloudApi's base URL with
                        // "special/index?appid="; in dev a fixed host is used.
                        if (BaseNetworkApi.isReleaseEnvironment()) {
                            mainBundle.putString("url", ApixhncloudApi.getInstance().getBaseUrl() + "special/index?appid=" + context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid));
                        } else {
                            mainBundle.putString("url", "http://dev.mobileportal.example/app/?appid=" + context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid));
                        }
                    }
                    // H5ServiceFragment gets a fixed service URL, chosen by environment only.
                    if (fragmentClasses[i].getName().equals(H5ServiceFragment.class.getName())) {
                        if (BaseNetworkApi.isReleaseEnvironment()) {
                            mainBundle.putString("url", "https://h5.mobileportal.example/service/");
                        } else {
                            mainBundle.putString("url", "http://dev.mobileportal.example/service/");
                        }
                    }
                }
                fragment.setArguments(mainBundle);
                fragments.add(fragment);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    // 页面跳转
    public void switchFragment(int lastIndex, int index) {
        // Adds the target fragment the first time, otherwise hides lastIndex and shows index, then
        // records index as current, commits, clears the service badge and logs the switch.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Flushes queued transactions, such as the removals from createFragments, so isAdded and
        // findFragmentByTag reflect the real state.
        fragmentManager.executePendingTransactions();
        // An index past the end does nothing at all, and currentIndex keeps its old value.
        if (fragments.size() > 0 && fragments.size() > index) {
            // Tab titles serve as fragment tags, so a fragment already present under the same
            // title is shown rather than added again.
            if (!fragments.get(index).isAdded() && fragmentManager.findFragmentByTag(tabTitles[index]) == null) {
                // A negative lastIndex, such as -1 on the first selection, hides nothing.
                if (lastIndex >= 0) transaction.hide(fragments.get(lastIndex));
                transaction.add(com.evnedor.wxhn.activity.R.id.fl_content, fragments.get(index), tabTitles[index]);
                Logcat.D("transaction.add-" + fragments.get(index).getClass().getSimpleName());
            } else {
                transaction.hide(fragments.get(lastIndex)).show(fragments.get(index));
                Logcat.D("transaction.hide-" + fragments.get(lastIndex).getClass().getSimpleName());
                Logcat.D("transaction.show-" + fragments.get(index).getClass().getSimpleName());
            }
            setCurrentIndex(index);
            transaction.commitAllowingStateLoss();

            // 进入服务Tab后隐藏提示
            if (fragments.get(index).getClass().getName().contains("H5ServiceFragment")) {
                // The tag is saved to preferences before clearServiceTag drops it, since it can no
                // longer be read afterwards.
                if (h5ServiceItem != null && AppConfigInstance.getServiceTag() != null) {
                    SharedPreferencesTools.setServiceTag(AppConfigInstance.getServiceTag());
                    h5ServiceItem.hideMsg();
                    AppConfigInstance.clearServiceTag();
                }
            }
            // 统计切换模块情况
            Monitor.instance().onEvent("tabbar",
                    Monitor.getParamMap(
                            new Pair<>("channel_name", tabTitles[index])
                    ));
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * In H5 mode the bar is rebuilt only when the tab list differs from the stored one. In
     * resource mode it is always rebuilt.
     */
    public void loadTabConfig() {
        if (isH5Model) {
            AppConfigData appConfigData = AppConfigInstance.getAppConfigData();
            // The text colour is refreshed even when the tabs turn out unchanged.
            tabTextColor = appConfigData == null ? null : appConfigData.getTabTextColor();
            List<Tab> appTabList;
            // Falls back to a list built from AppThemeUtil.tabIds and tabTitles when the config is
            // missing or has no tabs.
            if (appConfigData != null && appConfigData.getTabs() != null && appConfigData.getTabs().size() > 0) {
                appTabList = appConfigData.getTabs();
            } else {
                appTabList = new ArrayList<>();
                for (int i = 0; i < AppThemeUtil.tabIds.length; i++) {
                    Tab tabsBean = new Tab(null, null, null, String.valueOf(AppThemeUtil.tabIds[i]), false, true,
                            null, AppThemeUtil.tabTitles[i], null, null, null);
                    appTabList.add(tabsBean);
                }
            }
            boolean isChanged = false;
            if (tabs != null && tabs.size() > 0) {
                // The loop runs to the larger size, so any length mismatch counts as a change.
                // Example: 4 old and 5 new tabs reach i = 4, where tabs.size() < 5 sets isChanged.
                int minSize = Math.max(tabs.size(), appTabList.size());
                for (int i = 0; i < minSize; i++) {
                    // tab有变化
                    if (tabs.size() < i + 1 || appTabList.size() < i + 1 || !tabs.get(i).equals(appTabList.get(i))) {
                        isChanged = true;
                        break;
                    }
                }
            } else {
                isChanged = true;
            }

            if (isChanged) {
                tabs = appTabList;
                List<Integer> tabIdList = new ArrayList<>();
                List<Boolean> tabIsH5List = new ArrayList<>();
                List<String> tabNameList = new ArrayList<>();
                // Only shown tabs get a slot, so index i in tabTypes, fragmentClasses and
                // tabTitles is the position among visible tabs, not in the full config list.
                // 短视频的tab名称: AppConfigInstance.getShortVideoNavList reads them from the shown, non-H5 tab 3
                for (Tab tab : tabs) {
                    if (Boolean.TRUE.equals(tab.isShow())) {
                        // Tab ids must be numeric strings; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        tabIdList.add(Integer.parseInt(tab.getId()));
                        tabIsH5List.add(Boolean.TRUE.equals(tab.isH5()));
                        tabNameList.add(tab.getName());
                    }
                }
                // All three arrays are sized to the visible-tab count, keeping their indexes
                // aligned.
                tabTypes = new int[tabIdList.size()];
                fragmentClasses = new Class[tabIdList.size()];
                tabTitles = new String[tabIdList.size()];

                for (int i = 0; i < tabIdList.size(); i++) {
                    tabTypes[i] = tabIdList.get(i);
                    fragmentClasses[i] = AppThemeUtil.getTabFragmentClass(tabIdList.get(i), tabIsH5List.get(i));
                    tabTitles[i] = tabNameList.get(i);
                }
                refreshTabs();
            }
        } else {
            // Class names come from one resource array and titles from another; the two must have
            // the same length, because tabTitles[i] is read for every class index.
            fragmentClasses = Tools.getPackageNameArrayToRes(context, R.array.tab_package_list);
            tabTitles = context.getResources().getStringArray(R.array.tab_name_list);

            // When app_type is "1", each NewsIndicatorFragment entry is replaced by
            // CloudNewsIndicatorFragment.
            if (context.getString(cn.com.elrotor.mobile.pay.R.string.app_type).equals("1")) {
                for (int i = 0; i < fragmentClasses.length; i++) {
                    if (fragmentClasses[i].getName().equals(NewsIndicatorFragment.class.getName())) {
                        fragmentClasses[i] = CloudNewsIndicatorFragment.class;
                    }
                }
            }
            refreshTabs();
        }
    }

    public Class[] getFragmentClasses() {
        return fragmentClasses;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private BottomBarItem createTabItem(int index) {
        // Icons are picked by tab type in H5 mode and by position otherwise.
        int normalDrawable = isH5Model ? AppThemeUtil.getNormalTabIcon(tabTypes[index]) : AppThemeUtil.getNormalTabDrawable(index);
        int pressedDrawable = isH5Model ? AppThemeUtil.getSelectedTabIcon(tabTypes[index]) : AppThemeUtil.getSelectedTabDrawable(index);
        BottomBarItem.Builder builder = new BottomBarItem.Builder(context);
        builder.titleTextSize(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_text_size));
        builder.iconWidth(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_icon_width));
        builder.iconHeight(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_icon_height));
        builder.marginTop(1);
        builder.msgTextSize(context.getResources().getDimensionPixelSize(R.dimen.x7));

        // Config colours are used only when both are non-empty; otherwise the colour resources
        // apply.
        if (tabTextColor == null || TextUtils.isEmpty(tabTextColor.getNormal()) || TextUtils.isEmpty(tabTextColor.getSelected())) {
            builder.titleNormalColor(R.color.tab_text_color);
            builder.titleSelectedColor(R.color.tab_text_color_focus);
        } else {
            builder.titleNormalColor(tabTextColor.getNormal());
            builder.titleSelectedColor(tabTextColor.getSelected());
        }
        return builder.create(
                normalDrawable, pressedDrawable,
                tabTitles[index]);
    }


    /**
     * Ends the registration made in the constructor.
     */
    public void unregister() {
        RxBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onJumpNewsChannel(JumpNewsChannelEvent event) {
        // classId "10086" opens DingyueActivity instead of a tab; the animation call requires
        // context to be an Activity.
        if ("10086".equals(event.getClassId())) {
            Intent intent = new Intent(context, DingyueActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
        } else {
            for (int i = 0; i < getFragmentClasses().length; i++) {
                // A "contains" match also hits CloudNewsIndicatorFragment. The classId is parsed
                // with Integer.parseInt, so a non-numeric id throws there.
                if (getFragmentClasses()[i].getName().contains("NewsIndicatorFragment")) {
                    SharedPreferencesTools.setJumpNewsChannel(event.getClassId());
                    bottomBarLayout.setCurrentItem(i);
                    JumpColumnEvent columnEvent = new JumpColumnEvent();
                    columnEvent.setColumnIndex(Integer.parseInt(event.getClassId()));
                    RxBus.getDefault().post(columnEvent);
                }

            }
        }
    }

    @Subscribe
    public void onJumpWatchTv(JumpWatchTVEvent event) {
        // The first match wins through return: by class name in resource mode, by tab type 3 in H5
        // mode; with no match nothing happens.
        for (int i = 0; i < getFragmentClasses().length; i++) {
            if (!isH5Model) {
                if (getFragmentClasses()[i].getName().contains("WatchTvFragment")) {
                    bottomBarLayout.setCurrentItem(i);
                    return;
                }
            } else {
                if (getTabTypes()[i] == 3) {
                    bottomBarLayout.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onJumpService(JumpServiceEvent event) {
        for (int i = 0; i < getFragmentClasses().length; i++) {
            if (!isH5Model) {
                // "ServiceFragment" also matches H5ServiceFragment. When no tab matches, the loop
                // ends and the ARouter complaint page opens instead.
                if (getFragmentClasses()[i].getName().contains("ServiceFragment")) {
                    SharedPreferencesTools.setJumpServices(true);
                    bottomBarLayout.setCurrentItem(i);
                    return;
                }
            } else {
                if (getTabTypes()[i] == 5) {
                    bottomBarLayout.setCurrentItem(i);
                    return;
                }
            }
        }
        ARouter.getInstance().build("/zhengwu/mycomplaint")
                .withBoolean("isNeedUid", false)
                .withString("title", "服务")
                .navigation();
    }

    @Subscribe
    public void onJumpZhengWu(JumpZhengWuEvent event) {
        for (int i = 0; i < getFragmentClasses().length; i++) {
            if (!isH5Model) {
                if (getFragmentClasses()[i].getName().contains("XZZWZFragment")) {
                    SharedPreferencesTools.setJumpServices(true);
                    bottomBarLayout.setCurrentItem(i);
                    return;
                }
            } else {
                if (getTabTypes()[i] == 4) {
                    bottomBarLayout.setCurrentItem(i);
                    return;
                }
            }
        }
        // The fallback route opens only for appid "47"; other apps do nothing when no tab matches.
        if (context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid).equals("47")) {
            ARouter.getInstance().build("/zhengwu/mycomplaint")
                    .withString("title", "政务")
                    .navigation();
        }
    }

    @Subscribe
    public void onJumpTabMsg(JumpTabMsgEvent event) {
        // Always brings MainActivityV2 forward; NEW_TASK is needed because the application context
        // starts it.
        Intent mainIntent = new Intent(BaseApplication.INSTANCE, MainActivityV2.class);
        BaseApplication.INSTANCE.startActivity(mainIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        // Only in H5 mode are ids above zero looked up among tab types, selecting the first match.
        // -1, zero or a missing tab just bring the activity forward.
        if (event != null && isH5Model) {
            switch (event.getTabId()) {
                case -1:
                    break;
                default:
                    if (event.getTabId() > 0) {
                        if (getTabTypes() == null) {
                            break;
                        }
                        for (int i = 0; i < getTabTypes().length; i++) {
                            if (getTabTypes()[i] == event.getTabId()) {
                                bottomBarLayout.setCurrentItem(i);
                                return;
                            }
                        }
                    }
            }
        }
    }

    @Subscribe
    public void onJumpToLocal(JumpToLocalEvent event) {
        // No return, so with several matches the last one stays selected.
        for (int i = 0; i < getFragmentClasses().length; i++) {
            if (getFragmentClasses()[i].getName().contains("LocalHomeFragment")) {
                bottomBarLayout.setCurrentItem(i);
            }
        }
    }

    @Subscribe
    public void onXhnCloudAppConfig(XhnCloudAppConfigEvent event) {
        // Reloads tabs first, so the colour check compares against the newly loaded config;
        // resource mode ignores this event.
        if (isH5Model) {
            loadTabConfig();
            applyTabTextColor();
        }
    }

    @Subscribe
    public void onJumpWitnessHome(JumpWitnessHomeEvent event) {
        // Opens the media tab at its first sub-tab, index 0.
        jumpToMediaTab(0);
    }

    @Subscribe
    public void onJumpMedia(JumpMediaEvent event) {
        jumpToMediaTab(event.getTabIndex());
    }
}
