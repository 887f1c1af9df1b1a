/*
 * Shows a short, centred toast whose only content is an image from a drawable resource; a null
 * context shows nothing.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 以一张图片为内容、居中显示的提示（如订阅成功、字号已调整）。
 */
public final class MyDlgToast {

    private MyDlgToast() {
    }

    /**
     * Custom toast views set through setView are deprecated on newer Android versions, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    public static void showWithResId(Context context, int resId) {
        if (context == null) return;
        // The application context is used when there is one, so the toast and its image view do
        // not keep an Activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImageView image = new ImageView(app);
        image.setImageResource(resId);
        Toast toast = new Toast(app);
        toast.setView(image);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
