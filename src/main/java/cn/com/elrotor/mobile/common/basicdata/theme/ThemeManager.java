/*
 * Holds the server-sent skin for View-based pages in five VocMutableLiveData values.
 * applyNewsTopBg and applyNewsBottom turn the welcome beans into those values with postValue. Each
 * bind method registers one observer per view against the given lifecycle owner, and that observer
 * restyles the view as new values arrive. The sign icon depends on both the stored NewsTopBg and
 * TodaySign's current state, so refreshTodaySign must run again whenever the sign state changes.
 */
package cn.com.elrotor.mobile.common.basicdata.theme;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.basicdata.theme.base.VocMutableLiveData;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.TabLayoutObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.TextViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.TodaySignImageViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.UserAvatarViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.ViewGroupObserver;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsBottom;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

/**
 * 换肤（View 版页面）：服务端下发的顶部背景、频道栏颜色、底部文字颜色、签到图标。
 * applyNewsTopBg / applyNewsBottom 更新主题值，bind* 让视图跟随主题变化。
 */
public class ThemeManager {
    /**
     * volatile works with the double check in getInstance, so later calls skip the lock once the
     * instance exists.
     */
    private static volatile ThemeManager instance;

    /** 顶部导航背景（图片地址或颜色） */
    private final VocMutableLiveData<String> navBackground = new VocMutableLiveData<>("");
    /** 顶部"我的"头像图标 */
    private final VocMutableLiveData<String> userAvatar = new VocMutableLiveData<>("");
    /** 底部导航文字颜色 */
    private final VocMutableLiveData<String> themeTextColor = new VocMutableLiveData<>("");
    /** 频道栏颜色 */
    private final VocMutableLiveData<TabLayoutObserver.TabLayoutTheme> tabLayoutTheme =
            new VocMutableLiveData<>(new TabLayoutObserver.TabLayoutTheme("", "", ""));
    /** 签到图标（已签到 / 未签到） */
    private final VocMutableLiveData<TodaySignImageViewObserver.TodaySignTheme> todaySignTheme =
            new VocMutableLiveData<>(new TodaySignImageViewObserver.TodaySignTheme("", "", false));

    /**
     * Holds the last top background given to applyNewsTopBg, null included, and refresh and
     * refreshTodaySign reuse it.
     */
    private NewsTopBg newsTopBg;

    public static ThemeManager getInstance() {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public void applyNewsTopBg(NewsTopBg topBg) {
        // Stored before the null check, so applying null clears the saved background. Later
        // refresh or refreshTodaySign calls then post nothing, and the values posted earlier stay
        // as they were.
        newsTopBg = topBg;
        if (topBg == null) {
            return;
        }
        navBackground.postValue(topBg.bg_android_nav);
        userAvatar.postValue(topBg.iconHeadUser);
        // The three colors go into TabLayoutTheme in the order selected, normal, underline.
        tabLayoutTheme.postValue(new TabLayoutObserver.TabLayoutTheme(
                topBg.colorColumnTextSelected, topBg.colorColumnTextNormal, topBg.colorColumnTextUnderline));
        // Runs last, so the sign icon uses the background that was just stored.
        refreshTodaySign();
    }

    public void applyNewsBottom(NewsBottom newsBottom) {
        // A null bean is ignored, and the previous text color remains.
        if (newsBottom != null) {
            themeTextColor.postValue(newsBottom.icon_text_color_normal);
        }
    }

    /** 签到状态变化后刷新签到图标 */
    public void refreshTodaySign() {
        // With no stored background there are no sign icons to send, so nothing is posted.
        if (newsTopBg == null) {
            return;
        }
        // Both icons travel together with the current flag from TodaySign, so the observer
        // receives everything it needs to pick one.
        todaySignTheme.postValue(new TodaySignImageViewObserver.TodaySignTheme(
                newsTopBg.newsTopTodaySigned, newsTopBg.newsTopTodayUnsign, TodaySign.getInstance().isSignedToday()));
    }

    /** 重新下发当前主题（积分开关等变化后） */
    public void refresh() {
        // Re-posts every value that comes from the stored NewsTopBg, sign icon included. The
        // bottom text color is not re-posted.
        applyNewsTopBg(newsTopBg);
    }

    public void bindNavBackground(LifecycleOwner owner, ViewGroup view) {
        // Each call registers a new observer for the given view under the owner's lifecycle.
        navBackground.observe(owner, new ViewGroupObserver(view, false));
    }

    public void bindUserAvatar(LifecycleOwner owner, ImageView view) {
        userAvatar.observe(owner, new UserAvatarViewObserver(view));
    }

    public void bindThemeTextColor(LifecycleOwner owner, TextView view) {
        themeTextColor.observe(owner, new TextViewObserver(view));
    }

    public void bindTodaySign(LifecycleOwner owner, ImageView view) {
        todaySignTheme.observe(owner, new TodaySignImageViewObserver(view));
    }

    /** 新闻频道栏（云平台样式） */
    public void bindTabLayout(LifecycleOwner owner, MySmartTabLayout tabLayout, PagerAdapter adapter, ViewPager viewPager) {
        // Observes the same tabLayoutTheme value as applyTabLayoutTheme. The only difference is
        // that the observer gets true as its last argument.
        tabLayoutTheme.observe(owner, new TabLayoutObserver(tabLayout, adapter, viewPager, true));
    }

    /** 其它页面的频道栏 */
    public void applyTabLayoutTheme(LifecycleOwner owner, MySmartTabLayout tabLayout, PagerAdapter adapter, ViewPager viewPager) {
        tabLayoutTheme.observe(owner, new TabLayoutObserver(tabLayout, adapter, viewPager, false));
    }
}
