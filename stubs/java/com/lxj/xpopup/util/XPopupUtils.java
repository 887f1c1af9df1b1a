/* Stand-in for XPopup (com.lxj:xpopup, not served by any registry): helpers the app calls. */
package com.lxj.xpopup.util;

import android.graphics.Rect;

public class XPopupUtils {
    public static boolean isInRect(float x, float y, Rect rect) {
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
