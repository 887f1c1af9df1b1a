/*
 * Computes a scale factor for showing a long image: it decodes the file, compares its size to the
 * display and returns screen width divided by image width, falling back to 2.0 when the path is
 * empty or decoding fails.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.WindowManager;

public class LongPicUtils {
    /**
     * 获取最适合的宽度比率(长图用到)
     */
    public static float getScaleRatio(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return 2.0f;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2.0f;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            WindowManager wm = ((Activity) context).getWindowManager();
            int x = wm.getDefaultDisplay().getWidth();
            int y = wm.getDefaultDisplay().getHeight();
            float ratio = 1;
            // Every listed branch yields screen width over image width, e.g. 1080 / 540 = 2.0 or
            // 1080 / 2160 = 0.5; a size pair that matches none of them keeps 1.
            if (width > x && height > y) {
                // 当图片宽高都大于屏幕宽高时，缩小图片
                ratio = x * 1.0f / width;
            } else if (width < x && height < y) {
                // 当图片宽高都小于屏幕宽高时，放大图片
                ratio = x * 1.0f / width;
            } else if (width <= x && height > y) {
                // 当图片宽度不大于屏幕宽度，高度大于屏幕高度时，放大图片
                ratio = x * 1.0f / width;
            } else if (width > x && height <= y) {
                // 当图片宽度大于屏幕宽度，高度不大于屏幕高度时，缩小图片
                ratio = x * 1.0f / width;
            }
            // The decoded pixels are freed here because only the width and height were needed.
            bitmap.recycle();
            return ratio;
        }
    }
}
