/* Stand-in for XPopup's AttachPopupView (com.lxj:xpopup, not served by any registry): body near popupInfo.atView (placed at the top here). */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        // Ignores popupInfo.atView; the library places the body beside that view.
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}
