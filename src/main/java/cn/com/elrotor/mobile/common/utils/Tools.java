/*
 * Static helpers for an Android app: image loading through a Glide RequestManager, number and text
 * checks, dp/px conversion, device and screen facts, and system services reached through
 * ComposeBaseApplication.instance. Screen width, height, the scaled 190-pixel width and the screen
 * size in inches are cached in static fields. A value of 0 means not yet computed, so getters fill
 * them on first use and then return the stored value.
 */
package cn.com.elrotor.mobile.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.util.DeviceIdUtil;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    /**
     * Filled by initScreenSize with real display pixels, including system bars; they stay 0 until
     * it succeeds.
     */
    public static int screenWidth, screenHeight;
    public static int scaled190Px;
    public static double screenInches; //屏幕物理尺寸 单位英寸

    public static void loadImageWithPlaceholder(RequestManager requestManager, String url, ImageView imageView, int placeholder, int errorImage) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.placeholder(placeholder);
        options.error(placeholder);
        options.error(errorImage);
        // A center-cropped image shows the placeholder while loading and errorImage if loading
        // fails.
        requestManager.load(url).apply(options).into(imageView);
    }

    public static void loadImageWithListener(RequestManager requestManager, String url, ImageView imageView, RequestListener listener) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        requestManager.load(url).apply(options)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Applies only the error image; no crop or placeholder is set on the request.
     */
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, int placeholder, int errorImage) {
        RequestOptions options = new RequestOptions();
        options.error(errorImage);
        requestManager.load(url).apply(options).into(imageView);
    }

    // 注意由于返回值是int，异常情况直接返回-1，特殊场景可能不适应，具体场景具体分析
    public static int parseIntOrMinusOne(String number) {
        if (number == null && "".equals(number)) {
            return -1;
        }
        // isInteger decides: "42" gives 42, while "4x", null or "3000000000" (beyond int range)
        // give -1.
        if (!Tools.isInteger(number)) {
            return -1;
        }
        return Integer.parseInt(number);
    }

    public static int pxToSp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to nearest: with scaledDensity 3, 40px gives 13.33 + 0.5 = 13.83, truncated to
        // 13.
        return (int)(pxValue / scale + 0.5f);
    }

    /**
     * Follows the ContextWrapper chain through base contexts until an Activity is found. It
     * returns null if the chain ends without one.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity)context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper)context).getBaseContext());
        }

        return null;
    }

    public static void disableTemporarily(final View v) { // 针对 view 进行点击间隔判断
        // Turning the view off and back on after 1000 ms blocks repeat clicks within that second.
        v.setEnabled(false);
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                v.setEnabled(true);
            }
        }.start();
    }

    /**
     * Longer inputs are true when any character falls outside letters, digits and underscore
     * ("ab-c" gives true). A one-character input must itself be such a character, and "" gives
     * false.
     */
    public static boolean containsInvalidChars(String input) {
        String regEx = "[^a-zA-Z0-9_]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(input);
        if (input.length() > 1) {
            return matcher.find();
        }
        return matcher.matches();
    }

    // 整串为单个不属于字母、数字、下划线、点、汉字的字符时返回 true
    public static boolean isValidNameChars(String input) {
        String regEx = "[^a-zA-Z0-9_\\.\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(input);
        // Any input that is not exactly one character gives false, so "##" is false while "#" is
        // true.
        return matcher.matches();
    }

    public static void dial(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + number);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // NEW_TASK is needed because it starts from the application context.
        ComposeBaseApplication.instance.startActivity(intent);
    }

    public static String formatCount(int count) {
        // Counts of 0–99 appear as-is. Hundreds use one digit: 150 gives "0.1K". Larger counts
        // truncate to one decimal of thousands and drop ".0": 1234 gives "1.2K", 1000 gives "1K",
        // 12050 gives "12K".
        if (count >= 0 && count <= 99) {
            return String.valueOf(count);
        } else if (count >= 100 && count <= 999) {
            int left = count / 100;
            return "0." + (left) + "K";
        } else if (count >= 1000 && count <= 9999) {
            int left = count / 1000;
            int right = (count % 1000) / 100;
            if (right == 0) {
                return String.valueOf(left) + "K";
            } else {
                return String.valueOf(left) + "." + String.valueOf(right) + "K";
            }
        } else if (count >= 10000) {
            int left = count / 1000;
            int right = (count % 1000) / 100;
            if (right == 0) {
                return String.valueOf(left) + "K";
            } else {
                return String.valueOf(left) + "." + String.valueOf(right) + "K";
            }
        } else if (count < 0) {
            // Negatives format their absolute value with a minus sign: -1234 gives "-1.2K".
            return "-" + formatCount(-count);
        }

        return String.valueOf(count);
    }



    /**
     * Returns false instead of throwing if the clipboard service is missing or setting the clip
     * fails.
     */
    public static boolean copyToClipboard(String content) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) ComposeBaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // 将ClipData内容放到系统剪贴板里。
            clipboardManager.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {}
        return false;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // With density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28px.
        return (int)(dpValue * scale + 0.5f);
    }

    public static String getDeviceId() {
        // IMEI 为纯数字时直接使用，否则使用本地保存的设备号
        String deviceId = DeviceIdUtil.getIMEI(ComposeBaseApplication.instance);
        // isInteger accepts only values that fit an int, so a numeric IMEI longer than ten digits
        // takes the stored-ID path.
        if (!TextUtils.isEmpty(deviceId) && Tools.isInteger(deviceId)) {
            return deviceId;
        }
        deviceId = SharedPreferencesTools.getDeviceId(ComposeBaseApplication.instance);
        // 本地没有保存或保存的值含有"-"时，重新获取并保存
        if (TextUtils.isEmpty(deviceId) || (!TextUtils.isEmpty(deviceId) && deviceId.contains("-"))) {
            deviceId = DeviceIdUtil.getDeviceId(ComposeBaseApplication.instance);
            SharedPreferencesTools.saveDeviceId(ComposeBaseApplication.instance, deviceId);
        }
        return deviceId;
    }

    public static ArrayList<Integer> getResourceIds(Context context, int typedArrayId) {
        // A missing or non-resource entry is added as 0. The TypedArray is recycled before
        // returning.
        TypedArray ar = context.getResources().obtainTypedArray(typedArrayId);
        int len = ar.length();
        ArrayList<Integer> resIds = new ArrayList();

        for (int i = 0; i < len; ++i) {
            int resId = ar.getResourceId(i, 0);
            resIds.add(resId);
        }
        ar.recycle();
        return resIds;
    }



    public static String formatString(String string) {
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends a null argument as the text "null".
        return sb.append(string).toString();
    }



    public static String getPackageName() {
        Context application = ComposeBaseApplication.instance;
        String packageName = "";
        // Returns "" when no application instance exists or the package lookup throws.
        if (application == null) {
            return "";
        }
        try {
            packageName = application.getPackageManager().getPackageInfo(ComposeBaseApplication.instance.getPackageName(), 0).packageName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static void initScreenSize(Context context) {
        try {
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics gives full display pixels, including bars. If it throws, the cached
            // fields keep their old values.
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static double getScreenInches(Activity context) {
        // Computed once: later calls return the cached value, and the context is used only on the
        // first call.
        if(screenInches == 0) {
            Point screenSize = new Point();
            context.getWindowManager().getDefaultDisplay().getRealSize(screenSize);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // dm.xdpi表示的是每英寸像素的个数，所以单位为 像素/dpi(dot per inch)
            double x = Math.pow(screenSize.x / dm.xdpi, 2);
            double y = Math.pow(screenSize.y / dm.ydpi, 2);
            // Diagonal from pixels per inch: 1080×1920 at 480 dpi gives 2.25 and 4 inches, so
            // sqrt(5.0625 + 16) ≈ 4.59.
            screenInches = Math.sqrt(y + x);// 获取屏幕尺寸，单位：英寸
        }
        return screenInches;
    }

    public static int getStatusBarHeight(Context context) {
        int statusHeight = -1;
        // Reads the platform's status_bar_height dimension. If the resource is not found, the
        // result is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight >= 0 ? statusHeight : 0;
    }

    public static String getAppVersionName() {
        return ComposeBaseApplication.channelName;
    }

    public static int getAppVersionCode() {
        return ComposeBaseApplication.versionCode;
    }

    public static String getCurrentDate() {
        // A new formatter each call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The date uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static int getScreenHeight(Context context) {
        // 0 means not yet measured. If measuring fails, 0 is returned and the next call tries
        // again.
        if(screenHeight > 0) {
            return screenHeight;
        }
        initScreenSize(context);
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if(screenWidth > 0) {
            return screenWidth;
        }
        initScreenSize(context);
        return screenWidth;
    }

    // 按 750 宽度换算 190 像素在当前屏幕上的宽度
    public static int getScaled190Px(Context context) {
        if (scaled190Px > 0) {
            return scaled190Px;
        }
        if (screenWidth == 0) {
            getScreenWidth(context);
        }
        // With a 1080-pixel screen, 1080 / 750 × 190 = 273.6, cast down to 273. If the width is
        // still 0 the result is 0 and gets recomputed next time.
        scaled190Px = (int) (screenWidth / 750.0 * 190.0);

        return scaled190Px;
    }

    public static void hideKeyboard(Activity context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing happens when no view has focus, since the window token comes from the
            // focused view.
            if (imm != null && context.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Boolean isRockchipDevice(){
        // Matches the model name, lowercased, against three chip identifiers.
        return Build.MODEL.toLowerCase().contains("rk3288")
                ||Build.MODEL.toLowerCase().contains("rk3399")
                ||Build.MODEL.toLowerCase().contains("rk3588");
    }

    /**
     * Any parse failure, including null, gives false.
     */
    public static boolean isFloat(String src) {
        try {
            Float.valueOf(src);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 频道能否跳转：是本机频道表（订阅频道）里有的频道
     */
    public static boolean isChannelJumpable(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        // Reads every subscribed-channel row from the database on each call and compares each
        // classid as a string.
        for (cn.com.elrotor.mobile.common.db.tables.Dingyue_list channel : cn.com.elrotor.mobile.common.db.NewsDBHelper
                .getInstance(ComposeBaseApplication.instance).getDBDao(cn.com.elrotor.mobile.common.db.tables.Dingyue_list.class).queryForAll()) {
            if (channelId.equals(String.valueOf(channel.getClassid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本地新闻是否停用：本地新闻按定位取城市，系统定位服务关闭时停用
     */
    public static boolean isLocalNewsDisabled() {
        android.location.LocationManager manager = (android.location.LocationManager)
                ComposeBaseApplication.instance.getSystemService(Context.LOCATION_SERVICE);
        // True when there is no location service or system location is turned off.
        return manager == null || !androidx.core.location.LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * True only for text that parses as an int, optionally signed; null, decimals and values
     * beyond int range give false.
     */
    public static boolean isInteger(String src) {
        try {
            Integer.valueOf(src);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isPhoneNumber(String phoneString) {
        // Exactly 11 digits starting with 1, such as "13800000000"; spaces or a leading "+" fail.
        String regex = "^[1][0-9]{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneString);
        return matcher.matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // False for a null context or no active network; otherwise the active network's
            // availability decides.
            NetworkInfo info = conManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }



    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }



    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasStepSensor(Context context) {
        // Either step sensor type is enough, so a device with only a step detector still returns
        // true.
        SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // Either one being present is enough.
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        return countSensor != null || detectorSensor != null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the active network's type; any other transport, or no network, gives false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
