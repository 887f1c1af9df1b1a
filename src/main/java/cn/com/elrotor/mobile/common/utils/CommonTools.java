/*
 * Static helpers for Android screens: window brightness, full-screen flags and orientation, brief
 * view disabling, login and permission checks, clipboard access, file reading, count and duration
 * text, reply highlighting and Glide image loading. The only shared state is
 * savedSystemUiVisibility, written by hideSystemUi and consumed by showSystemUi, so those two must
 * be called in that order. Most image helpers funnel into loadImageFull, most of them through
 * loadImageOptions, and every loader checks isContextAlive first, so no request is made for a null
 * context or a destroyed Activity.
 */
package cn.com.elrotor.mobile.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.GlideCircleWithBorder;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class CommonTools {
    /**
     * Decor-view flags saved by hideSystemUi; -1 means nothing is saved, and showSystemUi sets it
     * back to -1 after restoring. It is one static slot for the whole process, not one per
     * Activity.
     */
    public static int savedSystemUiVisibility = -1;

    // 同步屏幕亮度
    public static void syncScreenBrightness() {
        // Works on the foreground Activity from ForegroundManager, so only that window's
        // brightness changes.
        Activity activity = ForegroundManager.INSTANCE.getCurrentActivity();
        ContentResolver resolver = activity.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The system setting runs 0 to 255 and the window expects 0 to 1, e.g. 128 / 255f is about
        // 0.502; if the setting is missing, brightness stays 0 and 0f is written.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Clears only FLAG_FULLSCREEN on the Activity behind the context; a null context or one with
     * no Activity is ignored.
     */
    public static void exitFullScreen(Context context) {
        if (context == null || Tools.getActivity(context) == null) {
            return;
        }
        Tools.getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Counterpart of exitFullScreen that sets FLAG_FULLSCREEN, with the same null checks.
     */
    public static void enterFullScreen(Context context) {
        if (context == null || Tools.getActivity(context) == null) {
            return;
        }
        Tools.getActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void lockLandscape(Context context) {
        // The Tools device check runs before anything else; when it returns true the requested
        // orientation is left as it is, whatever the context.
        if (Tools.isRockchipDevice()) {
            return;
        }
        if (context == null || Tools.getActivity(context) == null) {
            return;
        }
        Tools.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Same guards as lockLandscape, requesting portrait instead.
     */
    public static void lockPortrait(Context context) {
        if (Tools.isRockchipDevice()) {
            return;
        }
        if (context == null || Tools.getActivity(context) == null) {
            return;
        }
        Tools.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Disables the view and re-enables it when a one-second CountDownTimer finishes; onTick does
     * nothing, so repeated taps are blocked for that second.
     */
    public static void disableViewBriefly(View view) {
        view.setEnabled(false);
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
            }
        }.start();
    }

    /**
     * time is the delay in milliseconds before re-enabling, e.g. 3000 keeps the view off for three
     * seconds; the 1000 ms interval only paces onTick, which does nothing.
     */
    public static void disableViewFor(View view, int time) {
        view.setEnabled(false);
        new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
            }
        }.start();
    }


    /**
     * Returns false for a null context or a destroyed Activity and true otherwise, including for
     * any non-Activity context; the image loaders below use it to skip requests.
     */
    public static Boolean isContextAlive(Context context) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logcat.I("Picture loading failed,activity is destroyed");
                return false;
            }
        } else {
            Logcat.I("Picture loading failed,context is null");
            return false;
        }
        return true;
    }

    /**
     * When not logged in, it opens login through the ILoginService from VocServiceLoader and shows
     * a toast, both with the application instance, then returns false, so callers should stop on
     * false.
     */
    public static Boolean checkLoggedIn() {
        if (SharedPreferencesTools.isLoggedIn()) {
            return true;
        }
        VocServiceLoader.load(ILoginService.class).gotoLogin(ComposeBaseApplication.instance);
        MyToast.INSTANCE.show(ComposeBaseApplication.instance, "您还未登录,请先登录");
        return false;
    }

    /**
     * Checks the permission for this app's own package through PackageManager; true only for
     * PERMISSION_GRANTED.
     */
    public static Boolean hasPermission(String permission) {
        return ComposeBaseApplication.instance.getPackageManager().checkPermission(permission, ComposeBaseApplication.instance.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Ends with empty text as the primary clip; a null ClipboardManager is skipped, and any
     * exception is logged and swallowed.
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) ComposeBaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setText("");
                clipboard.getPrimaryClip();
            } catch (Exception e) {
                Logcat.E("Clipboard Error");
                e.printStackTrace();
            }
        }
    }

    /**
     * The method is static synchronized, so calls serialise on the CommonTools class. It reads the
     * whole file into memory in 1000-byte chunks, and an IOException from opening or reading
     * reaches the caller.
     */
    public static synchronized byte[] readFileBytes(File file) throws IOException {

        byte[] result;
        FileInputStream fis = new FileInputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
        byte[] buffer = new byte[1000];
        int len;
        while ((len = fis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        result = baos.toByteArray();
        fis.close();
        baos.close();
        return result;

    }


    /**
     * Returns the text of the first item of the primary clip, or "" when there is no clip, no
     * items, non-text content, empty text or any exception; it never returns null.
     */
    public static String getClipboardText() {
        try {
            ClipboardManager cm = (ClipboardManager) ComposeBaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            // 获取剪贴板的剪贴数据集
            if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip() != null && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemCount() > 0) {
                CharSequence addedText = cm.getPrimaryClip().getItemAt(0).getText();
                String addedTextString = addedText == null ? "" : String.valueOf(addedText);
                if (!TextUtils.isEmpty(addedTextString)) {
                    return addedTextString;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 数量格式化，一万及以上以“万”为单位
     */
    public static String formatCount(int count) {
        String formatted = "";
        try {
            if (count <= 0) {
                formatted = "";
            } else if (count < 10000) {
                formatted = count + "";
            } else {
                // Counts below 1 give "", below 10000 the plain number, otherwise two truncated
                // decimals plus 万: 12345 gives 1, ".", 2 and 3, so "1.23万"; 19999 gives "1.99万"
                // with no rounding; 100000 gives "10.00万".
                formatted = count / 10000 + "." + (count % 10000) / 1000 + ((count % 1000) / 100) + "万";
            }
        } catch (Exception e) {
        }
        return formatted;

    }

    /**
     * 高亮显示 回复
     *
     * @param s 待高亮的字符串
     * @return 高亮后的字符串s
     */
    public static SpannableStringBuilder highlightReply(CharSequence s) {
        // Null gives an empty builder and text without 回复 comes back with no spans, so the result
        // is never null.
        if (s == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);

        if (!s.toString().contains("回复")) {
            return ssb;
        }

        // Only the first 回复 counts, e.g. in A回复B：hi it is at index 1, so the span [0,1) greys A.
        int startPos = s.toString().indexOf("回复");
        int endPos;

        // "回复"之前的内容标灰
        if (startPos > 0) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#7F8386")), 0, startPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // "回复"之后到冒号之间的内容标灰
        endPos = s.toString().indexOf("：");
        startPos += 2;// 跳过"回复"二字
        // The search is for the full-width colon only and from the start of the text: in A回复B：hi
        // endPos is 4 and startPos 3, so B is greyed; a colon before 回复 or none at all (-1) adds
        // no second span.
        if (endPos > startPos) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#7F8386")), startPos, endPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }


    /**
     * Scales the screen width by 2680/1440 with integer division, multiplying first, e.g. 1080 px
     * wide gives 1080 * 2680 / 1440 = 2010.
     */
    public static int getScaledHeight(Activity activity) {
        // 屏幕宽度，像素
        int width = Utils.getScreenWidth(activity);
        Utils.getScreenHeight(activity);
        // 按 1440x2680 的比例计算高度
        return width * 2680 / 1440;
    }

    /**
     * 隐藏系统栏
     */
    public static void hideSystemUi(Context context) {
        Activity activity = Tools.getActivity(context);
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are saved before hide-navigation, fullscreen and immersive are added,
        // so showSystemUi can restore exactly what was there.
        savedSystemUiVisibility = decorView.getSystemUiVisibility();
        int uiOptions = savedSystemUiVisibility;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 显示系统栏
     */
    public static void showSystemUi(Context context) {
        // Returns early unless hideSystemUi saved flags, so a second call after a restore does
        // nothing.
        if (savedSystemUiVisibility == -1) {
            return;
        }

        Activity activity = Tools.getActivity(context);
        // The slot is reset only after a successful restore, so a call with no Activity keeps the
        // saved flags for a later call.
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(savedSystemUiVisibility);
        savedSystemUiVisibility = -1;
    }

    /**
     * True for null, finishing or destroyed, so a finishing Activity counts as gone before it is
     * destroyed.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // 以下为图片加载方法
    public static void loadImage(Context context, String currentUrl, ImageView imageView) {
        // Defaults: no placeholder or error image (0 is skipped below), centerCrop on, no circle,
        // no border.
        loadImageOptions(context, currentUrl, imageView, 0, 0, true, false, 0);
    }

    public static void loadImageSized(Context context, String currentUrl, ImageView imageView, int placeholder, int errorImage) {
        loadImageOptions(context, currentUrl, imageView, placeholder, errorImage, true, false, 0);
    }

    // 带裁剪尺寸的图片加载方法
    public static void loadImageCropped(Context context, String currentUrl, ImageView imageView,
                                        int placeholder, int errorImage,
                                        int cropWidth, int cropHeight) {
        // Goes straight to loadImageFull so the crop size reaches override; if either size is 0 or
        // less, no override is applied.
        loadImageFull(context, currentUrl, imageView, placeholder, errorImage,
                true, false, 0, cropWidth, cropHeight);
    }

    public static void loadImageOptions(Context context, String currentUrl, ImageView imageView,
                                        int placeholder, int errorImage, boolean centerCrop,
                                        boolean circleCrop, int border) {
        // Passes 0, 0 for the override size, so Glide sizes the image from the ImageView.
        loadImageFull(context, currentUrl, imageView, placeholder, errorImage,
                centerCrop, circleCrop, border, 0, 0);
    }

    public static void loadImageFull(Context context, String url, ImageView imageView,
                                     int placeholder, int errorImage, boolean centerCrop,
                                     boolean circleCrop, int border,
                                     int overrideWidth, int overrideHeight) {
        if (isContextAlive(context)) {
            RequestOptions options = new RequestOptions();

            // Resource ids are applied only when above 0, so 0 means no placeholder or error
            // image.
            if (placeholder > 0) options.placeholder(placeholder);
            if (errorImage > 0) options.error(errorImage);
            if (centerCrop) options.centerCrop();
            if (circleCrop) options.transform(new CircleTransform());
            // Any non-zero border, negative included, adds GlideCircleWithBorder built with 1 and
            // that value.
            if (border != 0) options.transform(new GlideCircleWithBorder(1, border));

            // 添加裁剪尺寸支持
            if (overrideWidth > 0 && overrideHeight > 0) {
                // Both sizes must be positive; one positive and one 0 leaves Glide to size from
                // the view.
                options.override(overrideWidth, overrideHeight);
            }

            // asDrawable loads into a Drawable, and dontAnimate turns off the transition so the
            // image appears at once.
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    // 带圆角的图片加载方法
    public static void loadRoundedImage(Context context, String url, ImageView imageView,
                                        int placeholder, int errorImage, int radius) {
        if (isContextAlive(context)) {
            RequestOptions options = new RequestOptions();
            // Unlike loadImageFull, errorImage is set here without a check for values above 0.
            options.error(errorImage);
            // Both transforms go in one call, so the image is center-cropped first and its corners
            // are then rounded by radius pixels.
            options.transform(new CenterCrop(), new RoundedCorners(radius));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    // 简单图片加载（无预设尺寸）
    public static void loadImageSimple(Context context, String url, ImageView imageView,
                                       int placeholder, int errorImage) {
        // centerCrop is off, so the ImageView's own scale type decides the fit.
        loadImageOptions(context, url, imageView, placeholder, errorImage,
                false, false, 0);
    }

    // 按原始尺寸加载图片
    public static void loadImageThumbnail(Context context, String url, ImageView imageView,
                                          int placeholder, int errorImage) {
        if (isContextAlive(context)) {
            RequestOptions options = new RequestOptions();
            if (errorImage > 0) options.error(errorImage);
            if (placeholder > 0) options.placeholder(placeholder);

            // SIZE_ORIGINAL keeps the source pixel size instead of the view's, and
            // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .apply(options)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    // 带边框图片加载
    public static void loadImageWithBorder(Context context, String url, ImageView imageView,
                                           int placeholder, int errorImage, int borderColor) {
        // borderColor is passed as the border argument, so it only needs to be non-zero to add the
        // border transform; centerCrop and circle are off.
        loadImageOptions(context, url, imageView, placeholder, errorImage,
                false, false, borderColor);
    }

    // 圆形图片加载快捷方法
    public static void loadCircleImage(Context context, String url, ImageView imageView,
                                       int placeholder, int errorImage) {
        // Uses CircleTransform with centerCrop off.
        loadImageOptions(context, url, imageView, placeholder, errorImage,
                false, true, 0);
    }


    /**
     * 时间格式化
     */
    public static String formatSeconds(int seconds) {
        // Multiplying by 1000L does the math in long, so large second counts do not overflow int,
        // e.g. 3000000 s becomes 3000000000 ms exactly.
        long milliseconds = seconds * 1000L;
        return formatDuration(milliseconds);
    }

    public static String formatDuration(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }

        // Minutes are not wrapped at 60, e.g. 3725000 ms gives 62 minutes and 3725 % 60 = 5
        // seconds, so "62:05".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;

        // 格式化为 mm:ss
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 关闭弹窗时收起弹窗里打开的软键盘
     */
    public static void onDialogClose(View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token is used, so the view should still be attached for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 辅助方法：测量视图尺寸
    public static void measureView(View view) {
        // UNSPECIFIED with size 0 lets the view take its own desired size; read getMeasuredWidth
        // and getMeasuredHeight afterwards, since measure sets them but returns nothing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    // 预加载方法
    public static void preloadImage(Context context, String url) {
        if (isContextAlive(context)) {
            RequestOptions options = new RequestOptions();
            // RESOURCE caches the decoded, transformed result on disk, and preload with no target
            // only fills the cache, so a later load of the same url and options can use it.
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .dontAnimate()
                    .preload();
        }
    }

}
