/*
 * Static helpers for Glide image loading, finding an Activity from a context, orientation and
 * fullscreen, the notification settings screen, click throttling, the clipboard, count and time
 * text, file reading and reflective field reads. Every image method first checks that the
 * context's Activity is still alive, then builds Glide options from optional placeholder and error
 * resources.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Locale;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.widget.GlideCircleWithBorder;

/**
 * 常用工具：图片加载、剪贴板、屏幕方向、点赞数文字、防重复点击等。
 */
public final class CommonTools {

    private CommonTools() {
    }

    // ---------- 图片 ----------

    private static boolean canLoad(Context context) {
        // Returns false for a null context or a finishing or destroyed Activity. A context with no
        // Activity behind it, such as the application, passes.
        Activity activity = findActivity(context);
        return context != null && (activity == null || !isDestroy(activity));
    }

    /**
     * Only positive resource ids are applied, so the -1 the short overloads pass means no
     * placeholder and no error image.
     */
    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) options = options.placeholder(placeholder);
        if (error > 0) options = options.error(error);
        return options;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, -1, -1);
    }

    /** 居中裁剪 */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (!canLoad(context) || imageView == null) return;
        // Scales to fill the ImageView and crops the overflow.
        Glide.with(context).load(url).apply(options(placeholder, error).centerCrop()).into(imageView);
    }

    /** 按给定变换（如圆形 CircleTransform）显示 */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error,
                                 com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        if (!canLoad(context) || imageView == null) return;
        Glide.with(context).load(url).apply(options(placeholder, error).transform(transformation)).into(imageView);
    }

    public static void loadImageFitCenter(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) return;
        // Fits the whole image inside the view, with no placeholder or error image.
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    /** 不裁剪，按 ImageView 的 scaleType 显示 */
    public static void loadImageWithoutCenterCrop(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (!canLoad(context) || imageView == null) return;
        // Skips Glide's own transformation, so the ImageView's scaleType decides the fit.
        Glide.with(context).load(url).apply(options(placeholder, error).dontTransform()).into(imageView);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadImageWithoutCenterCrop(Context context, String url, ImageView imageView, RequestListener listener) {
        // The raw RequestBuilder cast lets a listener of any type be attached; it receives the
        // load's success or failure callbacks.
        if (!canLoad(context) || imageView == null) return;
        ((RequestBuilder) Glide.with(context).load(url).apply(new RequestOptions().dontTransform())).listener(listener).into(imageView);
    }

    /** 圆角图片，radius 为圆角半径（px） */
    public static void loadImageWithRound(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        if (!canLoad(context) || imageView == null) return;
        RequestOptions options = options(placeholder, error);
        // A radius of zero or less means no rounding.
        if (radius > 0) options = options.transform(new RoundedCorners(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** 圆形头像；borderColor 不为 0 时描一圈该颜色的边 */
    public static void loadUserHeadHasBorder(Context context, String url, ImageView imageView, int placeholder, int error, int borderColor) {
        if (!canLoad(context) || imageView == null) return;
        RequestOptions options = options(placeholder, error);
        // A borderColor of 0 gives a plain circle crop with no border.
        options = borderColor != 0 ? options.transform(new GlideCircleWithBorder(1, borderColor)) : options.circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** 先下载到缓存 */
    public static void preLoadImage(Context context, String url) {
        if (context == null) return;
        // Uses the application context, so the preload is not tied to a page's lifecycle.
        Glide.with(context.getApplicationContext()).load(url).preload();
    }

    // ---------- Activity / 屏幕 ----------

    public static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain until it reaches an Activity. A null or plain Context
        // yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isDestroy(Activity activity) {
        // A null Activity counts as destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static int getStatusBarHeight(Context context) {
        return ImmersedStatusbarUtils.getStatusBarHeight(context);
    }

    public static void screenToLandcape(Context context) {
        Activity activity = findActivity(context);
        // Does nothing when no Activity backs the context; the three methods below behave the same
        // way.
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void screenToPortrait(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void screenToFullScreen(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void screenFullScreenBack(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 打开系统里本应用的通知设置 */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        //适配android8.0
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    // ---------- 点击 ----------

    /** 点击后一秒内不可再点，防止重复点击 */
    public static void setEnableDelay(View view) {
        setEnableDelay(view, 1000);
    }

    public static void setEnableDelay(View view, long delayMillis) {
        // Disables the view at once and re-enables it through the view's own message queue after
        // delayMillis.
        if (view == null) return;
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), delayMillis);
    }

    // ---------- 剪贴板 ----------

    public static String getClipContent() {
        // Reads through the application instance. It returns "" when there is no clip or the first
        // item has no text, and only the first item is read.
        ClipboardManager cm = (ClipboardManager) ComposeBaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) ComposeBaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clip with empty plain text instead of removing it.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    // ---------- 文字 ----------

    /** 点赞数：0 不显示，过万显示“x.x万” */
    public static String getCommentZanString(int count) {
        // For example, 0 gives "", 9999 gives "9999", 12345 gives "1.2万", and 19999 gives "2.0万"
        // after rounding.
        if (count <= 0) return "";
        if (count < 10000) return String.valueOf(count);
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    public static String getCommentZanString(String count) {
        try {
            // Surrounding spaces are trimmed. Null becomes "", which fails to parse and so returns
            // "". Any other unparsable text, such as "1.2万", comes back unchanged.
            return getCommentZanString(Integer.parseInt(count == null ? "" : count.trim()));
        } catch (NumberFormatException e) {
            return count == null ? "" : count;
        }
    }

    /** 秒数转成 时:分:秒 */
    public static String makeTime(int seconds) {
        // For example, 3725 gives "01:02:05" and a negative value gives "00:00:00". More than 99
        // hours shows extra digits.
        if (seconds < 0) seconds = 0;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ---------- 其它 ----------

    public static byte[] fileToByte(File file) {
        // A missing file gives an empty array, the same as an empty file or a read failure, so
        // callers cannot tell these apart.
        if (file == null || !file.exists()) return new byte[0];
        // try-with-resources closes both streams on every path.
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** 按字段名取对象的字段值，没有时返回 null */
    public static Object getValueForName(Object object, String name) {
        if (object == null || name == null) return null;
        // Walks from the object's class up to Object. The first class that declares the name wins,
        // so a subclass field hides a superclass field of the same name.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignored) {
                // 再找父类
            } catch (IllegalAccessException e) {
                // A field found but unreadable ends the search with null; superclasses are not
                // tried.
                return null;
            }
        }
        return null;
    }
}
