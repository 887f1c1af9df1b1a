/*
 * Stand-in for XPopup's OnInputConfirmListener (com.lxj:xpopup, not served by any registry).
 */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
