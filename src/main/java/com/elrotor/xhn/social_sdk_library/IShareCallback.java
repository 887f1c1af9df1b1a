/*
 * Implemented by whatever handles share-panel taps; ShareView calls it with the tapped button's
 * mark.
 */
package com.elrotor.xhn.social_sdk_library;

/** Tells the share panel which of its buttons was pressed. */
public interface IShareCallback {
    void onClick(ShareNewPopupView.ViewClickMark mark);
}
