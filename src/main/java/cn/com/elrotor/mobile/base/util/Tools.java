/*
 * A grab bag of static helpers for screen metrics, dp and px conversion, package info, the stored
 * device ID, typed-array resources, input checks, file names, network state and keyboard handling.
 * Methods that take no Context rely on ComposeBaseApplication.instance. getDeviceId ties
 * SharedPreferencesTools to DeviceIdUtil so the ID is generated once and then reused.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 常用工具：屏幕尺寸、单位换算、版本、设备号、资源数组、号码校验等。
 */
public final class Tools {

    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9; "13812345678" matches.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Optional minus sign, then digits only: "-12" matches, while "1.5" and "" do not.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+$");
    /**
     * Removes anything from < to the next >, but entities other than &nbsp; are left as they are.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    private Tools() {
    }

    // ---------- 屏幕 ----------

    private static DisplayMetrics realMetrics(Context context) {
        // getRealMetrics includes the system bars; without a WindowManager it falls back to the
        // resource metrics, which may exclude them.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return metrics;
    }

    public static int get_screenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int get_screenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        // Unlike get_screenWidth, this uses the resource metrics, which may exclude the system
        // bars.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕对角线长度，英寸 */
    public static double getScreenSizeOfDevice2(Activity activity) {
        // The real pixel size is divided by the physical dpi on each axis. For example, 1080x2340
        // at 400 dpi gives 2.7 and 5.85 inches, so the diagonal is about 6.44 inches.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double x = Math.pow(size.x / dm.xdpi, 2);
        double y = Math.pow(size.y / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    /** 平板等大屏（最短边 600dp 以上） */
    public static boolean isBigScreen() {
        // Returns false when the application instance is not yet set.
        return ComposeBaseApplication.instance != null
                && ComposeBaseApplication.instance.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives 28
        // px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // Uses scaledDensity, so the user's font scale affects the result.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // ---------- 应用 ----------

    private static PackageInfo packageInfo() {
        // Any failure, including an application instance that is not yet set, yields null, which
        // the callers map to "" or 0.
        try {
            Context app = ComposeBaseApplication.instance;
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName() {
        return ComposeBaseApplication.instance == null ? "" : ComposeBaseApplication.instance.getPackageName();
    }

    /** 设备号：保存过就用保存的，否则生成并保存 */
    public static String getDeviceId() {
        Context app = ComposeBaseApplication.instance;
        String deviceId = SharedPreferencesTools.getDeviceId(app);
        // A stored value containing a dash is regenerated, because DeviceIdUtil normally returns
        // dashless hex.
        if (TextUtils.isEmpty(deviceId) || deviceId.contains("-")) {
            deviceId = DeviceIdUtil.getDeviceId(app);
            SharedPreferencesTools.saveDeviceId(app, deviceId);
        }
        return deviceId;
    }

    // ---------- 资源数组 ----------

    /** 数组资源里每项的资源 id */
    public static int[] getDrawableArrayToRes(Context context, int arrayId) {
        // Items that are not resource references become 0. The TypedArray is recycled once every
        // entry has been read.
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) ids[i] = array.getResourceId(i, 0);
        array.recycle();
        return ids;
    }

    public static java.util.List<Integer> getMipmapArrayToRes(Context context, int arrayId) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (int id : getDrawableArrayToRes(context, arrayId)) ids.add(id);
        return ids;
    }

    /** The classes named (fully qualified) by a string-array resource. */
    public static Class[] getPackageNameArrayToRes(Context context, int arrayId) {
        String[] names = context.getResources().getStringArray(arrayId);
        Class[] classes = new Class[names.length];
        try {
            // The first name that cannot be loaded aborts the whole call with
            // IllegalArgumentException.
            for (int i = 0; i < names.length; i++) classes[i] = Class.forName(names[i]);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return classes;
    }

    // ---------- 文字 / 校验 ----------

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str.trim()).matches();
    }

    public static String filterHtml(String str) {
        // Tags are removed first, then &nbsp; becomes a space and the result is trimmed:
        // "<p>a&nbsp;b</p>" gives "a b".
        return str == null ? "" : HTML_TAG.matcher(str).replaceAll("").replace("&nbsp;", " ").trim();
    }

    /** 当天日期 yyyyMMdd */
    public static int getYMD() {
        // The eight digits fit in an int, so dates compare as plain numbers.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /** 按当前时间生成文件名，如 20240501123000123.jpg */
    public static String getNextFileName(String suffix) {
        // Millisecond precision, with the suffix appended as given, so it must include its own
        // dot.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + suffix;
    }

    // ---------- 其它 ----------

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager or no active network gives false.
        return info != null && info.isConnected();
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void hideKeyBoard(Activity activity) {
        // Without a focused view there is no window token, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; an Application or a plain
        // Context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void setEnableDelay(View view) {
        CommonTools.setEnableDelay(view);
    }

    /** 不裁剪地加载图片 */
    public static void loadImageWhitoutCenterCrop(RequestManager manager, String url, ImageView imageView, int placeholder, int error) {
        if (manager == null || imageView == null) return;
        // dontTransform drops Glide's transformations, including the crop that it would otherwise
        // infer from the ImageView's scale type.
        RequestOptions options = new RequestOptions().dontTransform();
        // Zero or negative ids mean no placeholder or error drawable.
        if (placeholder > 0) options = options.placeholder(placeholder);
        if (error > 0) options = options.error(error);
        manager.load(url).apply(options).into(imageView);
    }
}
