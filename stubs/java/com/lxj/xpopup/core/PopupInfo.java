/* Stand-in for XPopup (com.lxj:xpopup, not served by any registry): the options a Builder collects. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean isDestroyOnDismiss = false;
    public Boolean autoOpenSoftInput = false;
    public Boolean isRequestFocus = true;
    public Boolean autoFocusEditText = true;
    public boolean isViewMode = false;
    public boolean enableDrag = true;
    public Boolean autoDismiss = true;
    public View atView;
    public XPopupCallback xPopupCallback;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public int maxWidth;
    public int maxHeight;
}
