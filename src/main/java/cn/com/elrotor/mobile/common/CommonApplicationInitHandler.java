/*
 * Runs app-startup setup found through AutoService as an IApplicationInitHandler. preInit
 * registers an activity lifecycle callback that fixes the bottom inset and navigation bar color of
 * activities whose class name contains "com.luck.picture.lib". initMainProcess does its work only
 * when isMainProcess is true: it installs the SmartRefreshLayout default header and footer
 * creators, creates several singletons at startup, and initializes the emoji converter, the XPopup
 * status bar flag and the WebView pool. initOtherProcess is empty, so other processes get none of
 * this.
 */
package cn.com.elrotor.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.utils.SimpleActivityLifecycleCallbacks;
import cn.com.elrotor.mobile.common.views.MyRefreshLottieHeader;
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance;
import cn.com.elrotor.mobile.common.webview.WebViewPool;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtilsV2;

import com.google.auto.service.AutoService;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * AutoService generates the META-INF/services entry that lets a ServiceLoader for
 * IApplicationInitHandler instantiate this class.
 */
@AutoService(IApplicationInitHandler.class)
public class CommonApplicationInitHandler implements IApplicationInitHandler {

    /**
     * Has the same (Context, RefreshLayout) shape as the creator callback, so it can be passed as
     * a method reference; it delegates to the white-background classic footer.
     */
    public static RefreshFooter createFooter(Context context, RefreshLayout layout) {

        return createClassicFooter(context, layout);
    }

    /**
     * Default header when isChannelNine is set; the layout argument is ignored.
     */
    public static RefreshHeader createLottieHeader(Context context, RefreshLayout layout) {
        return new MyRefreshLottieHeader(context);
    }

    public static RefreshHeader createHeader(Context context, RefreshLayout layout) {
        return createClassicHeader(context, layout);
    }

    /**
     * The header depends on the channel flag: the classic white and gray header normally, the
     * Lottie header for channel nine. The footer is the classic one in both cases.
     */
    public static void initRefreshCreators() {
        if (!ComposeBaseApplication.isChannelNine) {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(CommonApplicationInitHandler::createHeader);
        } else {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(CommonApplicationInitHandler::createLottieHeader);
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator(CommonApplicationInitHandler::createFooter);
    }

    @Override
    public void initMainProcess(ComposeBaseApplication application, boolean isMainProcess) {
        // Every step sits behind this check, so a call with false does nothing.
        if (isMainProcess) {
            // 初始化刷新头部
            initRefreshCreators();
            
            // The channel tag singleton is created only for the channel nine build.
            if (ComposeBaseApplication.isChannelNine) {
                ChannelTagInstance.INSTANCE.getInstance();
            }

            // Each getInstance result is discarded, so these calls run only to create the
            // instances eagerly. WelcomeInstance is the only one that takes the application.
            WelcomeInstance.getInstance(application);

            AppConfigInstance.INSTANCE.getInstance();

            EmojiConfigInstance.INSTANCE.getInstance();

            AppInfoManager.INSTANCE.getInstance();

            HotSearchInstance.INSTANCE.getInstance();

            // 初始化VEmoji工具类
            EmojiConversionUtilsV2.INSTANCE.initialize(application);

            // A static field, so it affects every XPopup popup created afterwards.
            XPopup.isLightStatusBar = 1;

            // 初始化 WebView Pool
            WebViewPool.INSTANCE.initialize(application);
        }
    }

    /**
     * The first primary color is the header background (white). The second is the accent used for
     * text and arrow, taken from R.color.gray.
     */
    public static RefreshHeader createClassicHeader(Context context, RefreshLayout layout) {
        ClassicsHeader classicsHeader = new ClassicsHeader(context);

        classicsHeader.setPrimaryColors(Color.parseColor("#FFFFFF"), context.getResources().getColor(R.color.gray));
        return classicsHeader;
    }

    /**
     * Builds the same Lottie header as createLottieHeader.
     */
    public static RefreshHeader createRefreshLottieHeader(Context context, RefreshLayout layout) {
        return new MyRefreshLottieHeader(context);
    }

    public static void doNothing() { }

    /**
     * Sets only a white background; the text and arrow keep ClassicsFooter's own colors.
     */
    public static RefreshFooter createClassicFooter(Context context, RefreshLayout layout) {
        ClassicsFooter classicsFooter = new ClassicsFooter(context);

        classicsFooter.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return classicsFooter;
    }

    /**
     * 注册 Activity 生命周期回调
     *
     * @param application
     */
    @Override
    public void preInit(ComposeBaseApplication application) {
        // Registered once for the application's lifetime. The class-name substring check means the
        // picture library needs no compile-time reference here.
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // 针对 com.luck.picture.lib 中的页面处理底部导航栏
                if (activity.getClass().getName().contains("com.luck.picture.lib")) {
                    // Replaces only the bottom padding with the system bar bottom inset and keeps
                    // the other three sides. For example, a 48px inset gives a 48px bottom
                    // padding, and a later dispatch overwrites it rather than adding to it.
                    // Returning the insets unconsumed lets child views still see them.
                    ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), (v, windowInsets) -> {
                        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.bottom);

                        return windowInsets;
                    });

                    // 设置底部导航栏的颜色
                    activity.getWindow().setNavigationBarColor(Color.BLACK);
                }
            }
        });
    }

    @Override
    public void initOtherProcess(ComposeBaseApplication application) {

    }
}
