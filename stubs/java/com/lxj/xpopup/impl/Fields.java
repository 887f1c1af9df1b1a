// Stand-in for XPopup 2.x (com.lxj:xpopup, not served by any registry): called members only, plain.
package com.lxj.xpopup.impl;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Sets the options of the built-in popups (stand-in plumbing, not a library class). */
public final class Fields {
    private Fields() { }

    public static void confirm(ConfirmPopupView v, CharSequence title, CharSequence content, CharSequence cancel,
                               CharSequence confirm, OnConfirmListener ok, OnCancelListener no, boolean hideCancel) {
        v.title = title; v.content = content; v.cancelText = cancel; v.confirmText = confirm;
        v.confirmListener = ok; v.cancelListener = no; v.hideCancel = hideCancel;
    }

    public static void list(BottomListPopupView v, CharSequence title, String[] data, OnSelectListener listener) {
        v.title = title; v.data = data; v.selectListener = listener;
    }
}
