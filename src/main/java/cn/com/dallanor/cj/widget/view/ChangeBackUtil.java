/*
 * Keeps one listener per static slot, so registering again replaces the previous view and passing
 * null clears the slot. changeBack is package-private and is reached from MyImageView.
 */
package cn.com.dallanor.cj.widget.view;

import android.graphics.Bitmap;

/**
 * 各种天气视图登记自己（每种一个位置），下载到的背景图交给所有登记的视图
 */
public class ChangeBackUtil {
    private static ChangeBackInterface thirdListener;
    private static ChangeBackInterface fourthListener;

    public static void setThirdListener(ChangeBackInterface listener) {
        thirdListener = listener;
    }

    public static void setFourthListener(ChangeBackInterface listener) {
        fourthListener = listener;
    }

    static void changeBack(Bitmap bitmap) {
        // Slots are read at call time and empty ones are skipped; the third slot is always served
        // before the fourth.
        for (ChangeBackInterface listener : new ChangeBackInterface[]{thirdListener, fourthListener}) {
            if (listener != null) {
                listener.setBitmap(bitmap);
            }
        }
    }
}
