/*
 * Shows a share popup for one image file. A null path gives a toast; otherwise the file is decoded
 * to a Bitmap for a SharePicPopupView shown over a blurred background with no shadow.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;

/**
 * 分享对话框
 */
public class CustomShareLongPic {

    private String picPath;

    /**
     * @param picPath 图片地址
     */
    public CustomShareLongPic(String picPath) {
        super();
        this.picPath = picPath;
    }

    public static void share(Context context, String  picPath) {
        // Only null is rejected; an empty or unreadable path still opens the popup, and decodeFile
        // then yields a null Bitmap.
        if (picPath == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
        } else {
            new CustomShareLongPic(picPath).showPopup(context);
        }
    }

    private void showPopup(Context context){
        SharePicPopupView view = new SharePicPopupView(context, null, BitmapFactory.decodeFile(picPath), null, null, false);
        new XPopup.Builder(context)
                .hasBlurBg(true)
                .hasShadowBg(Boolean.valueOf(false))
                .asCustom(view)
                .show();
    }
}
