/* Stand-in for XPopup's PositionPopupView (com.lxj:xpopup, not served by any registry). */
package com.lxj.xpopup.core;

import android.content.Context;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
