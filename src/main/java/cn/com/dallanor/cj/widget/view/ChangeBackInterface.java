/*
 * Single callback that ChangeBackUtil calls with each downloaded background bitmap.
 */
package cn.com.dallanor.cj.widget.view;

import android.graphics.Bitmap;

/**
 * 天气背景图下载完成后交给视图
 */
public interface ChangeBackInterface {
    void setBitmap(Bitmap bitmap);
}
