/*
 * Holds one share button's data in public fields. The two shorter constructors chain into the
 * six-argument one, and any argument they leave out is null.
 */
package com.elrotor.xhn.social_sdk_library.viewmodel;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface;
import com.elrotor.xhn.social_sdk_library.IShareCallback;
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** One button of the share panel: its title, icon, target platform and what it reports when pressed. */
public class ShareModel extends BaseViewModel {
    public String title;
    /**
     * A drawable resource id, which ShareView passes to setImageResource.
     */
    public int image;
    public SHARE_MEDIA media;
    /**
     * The value handed to the callback when this button is tapped; it is null when built with the
     * three-argument constructor.
     */
    public ShareNewPopupView.ViewClickMark mark;
    /**
     * ShareView checks this for null, so a model without a callback draws a button that does
     * nothing when tapped.
     */
    public IShareCallback callback;
    public SharePopupViewInterface popupInterface;

    public ShareModel(String title, int image, SHARE_MEDIA media) {
        // This display-only form sets no mark, callback or popup interface.
        this(title, image, media, null, null, null);
    }

    public ShareModel(String title, int image, SHARE_MEDIA media, ShareNewPopupView.ViewClickMark mark, IShareCallback callback) {
        this(title, image, media, mark, callback, null);
    }

    public ShareModel(String title, int image, SHARE_MEDIA media, ShareNewPopupView.ViewClickMark mark, IShareCallback callback,
                      SharePopupViewInterface popupInterface) {
        this.title = title;
        this.image = image;
        this.media = media;
        this.mark = mark;
        this.callback = callback;
        this.popupInterface = popupInterface;
    }
}
