/*
 * Switches an Activity to an immersive status bar. The bar is made transparent, content is laid
 * out beneath it, and the chosen view is pushed down by the bar's height. init sets the window and
 * system UI flags. The public overloads combine init with addStatusBarPadding in different ways,
 * and setStatusBar toggles fullscreen for web video.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明、内容画到状态栏下面，顶部的视图加上状态栏高度的上边距；状态栏文字可设为深色。
 */
public final class ImmersedStatusbarUtils {

    private ImmersedStatusbarUtils() {
    }

    /**
     * @param darkText      状态栏文字用深色
     * @param fullScreen    隐藏状态栏
     * @param hideNavigation 隐藏导航栏
     */
    public static void init(Activity activity, boolean darkText, boolean fullScreen, boolean hideNavigation) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The translucent-status flag overrides setStatusBarColor, so it must be cleared first, or
        // the transparent color would not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window only draws a color set with setStatusBarColor while this flag is present.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN places content under the status bar, which is why the top view needs
        // the extra padding added later.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Dark text is only honoured on API 23 and later; earlier versions ignore the bit.
        if (darkText) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // With IMMERSIVE_STICKY, a swipe shows the navigation bar only briefly before it hides
        // again.
        if (hideNavigation) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The flags are set as a whole rather than OR-ed in, so every call replaces earlier
        // choices. For example, a later call with darkText false turns dark text off again.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** setContentView 之后调用 */
    public static void initAfterSetContentView(Activity activity, boolean darkText) {
        init(activity, darkText, false, false);
    }

    /** setContentView 之后调用；topView 让出状态栏的高度，状态栏文字用深色 */
    public static void initAfterSetContentViewForActivity(Activity activity, View topView) {
        // Dark text is on and fullscreen is off.
        initAfterSetContentViewForActivity(activity, true, false, topView);
    }

    public static void initAfterSetContentViewForActivity(Activity activity, boolean darkText, boolean fullScreen, View topView) {
        init(activity, darkText, fullScreen, false);
        addStatusBarPadding(activity, topView);
    }

    /**
     * 网页设置的沉浸式状态栏（JS setImmersedStatusbar）：hideNavigation 隐藏导航栏，statusBarPadding 时 topView 让出状态栏的高度
     */
    public static void initAfterSetContentView(Activity activity, boolean darkText, boolean hideNavigation, boolean statusBarPadding, View topView) {
        init(activity, darkText, false, hideNavigation);
        // When statusBarPadding is false the page content draws under the status bar with no
        // offset.
        if (statusBarPadding) addStatusBarPadding(activity, topView);
    }

    /** Fragment 的视图建好之后调用；topView 让出状态栏的高度 */
    public static void initAfterSetContentViewForFragment(Activity activity, View topView) {
        // Behaves exactly like the Activity variant with dark text; the Activity is only used for
        // the window and the bar height.
        initAfterSetContentViewForActivity(activity, true, false, topView);
    }

    /**
     * 网页全屏播放时隐藏状态栏，退出全屏时恢复。
     *
     * @param container 全屏内容的容器
     */
    public static void setStatusBar(Activity activity, View container, boolean fullScreen) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (fullScreen) {
            // The window flag hides the status bar, and the container flags below also hide the
            // navigation bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (container != null) {
            // Leaving fullscreen sets VISIBLE, which clears any earlier fullscreen,
            // hide-navigation and sticky bits on that view.
            container.setSystemUiVisibility(fullScreen
                    ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name and falls back to 0 when it
        // cannot be found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void addStatusBarPadding(Activity activity, View topView) {
        if (activity == null || topView == null) return;
        // 只加一次
        if (Boolean.TRUE.equals(topView.getTag(cn.com.elrotor.mobile.base.R.id.immersed_status_bar_padded))) return;
        // The tag marks the view as already padded, so repeated init calls do not add the height
        // twice.
        topView.setTag(cn.com.elrotor.mobile.base.R.id.immersed_status_bar_padded, Boolean.TRUE);
        // The height is added to the existing top padding: 16 px of padding plus a 72 px bar gives
        // 88 px.
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + getStatusBarHeight(activity),
                topView.getPaddingRight(), topView.getPaddingBottom());
    }
}
