/* Stand-in for XPopup's BottomPopupView (com.lxj:xpopup, not served by any registry): body at the window bottom. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        // enableDrag is ignored here; the library lets the body be dragged down to dismiss.
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
