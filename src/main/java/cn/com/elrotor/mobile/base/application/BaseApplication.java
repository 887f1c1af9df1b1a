/*
 * Application subclass that publishes app-wide state through static fields filled in onCreate.
 * These are the instance, the app id and type flag from string resources, the text-size scale from
 * saved preferences, and the top bar heights derived from the status bar height. It registers
 * itself for activity lifecycle callbacks but acts only on onActivityResumed, remembering the last
 * resumed activity for getCurrentActivity. getProcessName and isMainProcess compare the running
 * process name against a given one.
 */
package cn.com.elrotor.mobile.base.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;

import java.util.List;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, or by the Compose app's ComposeBaseApplication; static helpers such as updateTextSize fail with a
     * null pointer before that.
     */
    public static Application INSTANCE;
    public static boolean isShowNotWifi = true;
    public static boolean isMainActivityInTask = false;
    public static boolean isVideoMute = true;
    public static String sAppId;
    public static boolean sIsXinhunan;
    public static long sStartTime = System.currentTimeMillis();
    /**
     * Text-size scale observed through data binding. It holds (level − 1) × the x2 dimension, so
     * level 1 gives 0.
     */
    public static ObservableField<Float> sTextSizeProgress = new ObservableField<>();
    private boolean isDebug = false;
    public static int sAppVersionCode;
    public static String sAppVersionName;
    public static int orgId;
    public static int topBarHeight;//整个顶部标题栏的总高度，包括状态条的高度和新闻列表导航栏的高度，以及题栏的高度
    public static int topBarWithoutNewsTabHeight;//除去新闻列表导航栏高度的顶部标题栏的总高度（含状态条的高度）
    public static int newsTabHeight;//新闻列表导航栏的高度

    /**
     * 当前的最顶部Activity
     **/
    private Activity mCurrentTopActivity = null;

    /**
     * Matches Process.myPid() against the running app processes. Returns null when the list is
     * null or no entry with that pid has a non-null name.
     */
    public static String getProcessName(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) {
                    if (info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }

        return null;
    }

    public static void logCostTimeFromStart(String msg){
        // Uses msg as the log tag and logs the milliseconds elapsed since sStartTime, which is set
        // when this class is initialised.
        Log.d(msg, (System.currentTimeMillis() - sStartTime) + "");
    }

    public static void updateTextSize(int textSize) {
        // Same formula as in onCreate; for example, textSize 3 gives 2 × the x2 dimension in
        // pixels. Setting the field notifies its observers.
        sTextSizeProgress.set((textSize - 1) * INSTANCE.getResources().getDimension(R.dimen.x2));
    }

    /**
     * 获取当前的Activity
     */
    public Activity getCurrentActivity() {
        if (mCurrentTopActivity != null) {
            Log.d("getCurrentActivity", mCurrentTopActivity.getClass().getName());
        }
        // Returns null if no activity has resumed yet or the last one was destroyed. Pausing does
        // not clear the field, so the result may no longer be in front.
        if (mCurrentTopActivity != null && !mCurrentTopActivity.isDestroyed()) {
            return mCurrentTopActivity;
        } else {
            return null;
        }
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 判断当前进程是否为给定名称的进程
     *
     * @param processName
     * @return
     */
    protected boolean isMainProcess(String processName) {
        String currentProcessName = getProcessName(this);
        // Because getProcessName can return null, a failed lookup yields false rather than
        // throwing.
        return currentProcessName != null && currentProcessName.equals(processName);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is the only callback that does anything; it records the activity getCurrentActivity
        // returns.
        mCurrentTopActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // INSTANCE must be assigned before the text-size line below, which reads resources through
        // it.
        INSTANCE = this; // 设置全局上下文对象
        sAppId = getString(R.string.appid);
        // sIsXinhunan is true only when app_type is exactly "0".
        sIsXinhunan = getString(R.string.app_type).equals("0");
        registerActivityLifecycleCallbacks(this);
        //根据保存的字体大小设置初始文字大小
        sTextSizeProgress.set((SharedPreferencesTools.getTextSize(this) - 1) * INSTANCE.getResources().getDimension(R.dimen.x2));

        topBarWithoutNewsTabHeight = CommonTools.getStatusBarHeight(this)
                + getResources().getDimensionPixelOffset(R.dimen.top_bar_height);

        // The news tab height is derived in the ratio 105:205. For example, a 410 px bar gives
        // round(410 / 205 × 105) = 210 px, making topBarHeight 620 px.
        newsTabHeight = Math.round(topBarWithoutNewsTabHeight / 205f * 105);
        topBarHeight = topBarWithoutNewsTabHeight + newsTabHeight;

        Log.d("动态计算顶部高度", "------------总高度为：" + topBarHeight
                + "---导航加状态栏高度为：" + topBarWithoutNewsTabHeight
                + "---栏目tab等比计算高度为：" + newsTabHeight
                + "-------------");
    }

    /**
     * 设置是否为debug模式
     *
     * @param enable
     */
    public void setIsDebug(boolean enable) {
        isDebug = enable;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
