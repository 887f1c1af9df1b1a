/*
 * Checks share content and opens a share popup. Each static share overload shows a long toast when
 * url is empty. Otherwise it builds a one-off instance that holds the title, description, link,
 * image and up to three display flags. showPopup then passes these to a SharePopupView and shows
 * it through an XPopup builder. The constructors chain, each adding one flag to the previous one,
 * so any flag that is not passed stays false. No state is kept between calls.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;

/**
 * 分享对话框
 */
public class CustomShare {

    /**
     * Share content handed unchanged to SharePopupView.setShareInfo; only url is checked, so the
     * others may be empty or null.
     */
    private String title;
    private String description;
    private String url;
    private String imageUrl;

    /**
     * Flags forwarded to the SharePopupView constructor; each stays false when a shorter
     * constructor in the chain is used.
     */
    private boolean showTitleBar;
    private boolean showShareButtons;
    private boolean showCancelButton;

    /**
     * @param title 标题
     * @param description 描述
     * @param url 链接
     * @param imageUrl 图片
     */
    public CustomShare(String title, String description, String url, String imageUrl) {
        super();
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    /**
     * @param showTitleBar 表单头部复制栏是否显示
     */
    public CustomShare(String title, String description, String url, String imageUrl, boolean showTitleBar) {
        this(title, description, url, imageUrl);
        this.showTitleBar = showTitleBar;
    }

    /**
     * @param showShareButtons  表单按钮是否显示
     */
    private CustomShare(String title, String description, String url, String imageUrl, boolean showTitleBar, boolean showShareButtons) {
        // Private, so the flag combinations are reachable only through the static share overloads.
        this(title, description, url, imageUrl, showTitleBar);
        this.showShareButtons = showShareButtons;
    }

    /**
     * @param showCancelButton  表单底部取消按钮是否显示
     */
    private CustomShare(String title, String description, String url, String imageUrl, boolean showTitleBar, boolean showShareButtons, boolean showCancelButton) {
        this(title, description, url, imageUrl, showTitleBar, showShareButtons);
        this.showCancelButton = showCancelButton;
    }

    public static void share(Context context, String title, String description, String url, String imageUrl) {
        // TextUtils.isEmpty treats null and "" alike, so either one shows the toast and no popup
        // opens.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
        } else {
            // The five-argument form always hides the title bar and share buttons, and the cancel
            // button stays false through the shorter constructor chain.
            new CustomShare(title, description, url, imageUrl, false, false).showPopup(context);
        }
    }

    public static void share(Context context, String title, String description, String url, String imageUrl,boolean showTitleBar, boolean showShareButtons) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
        } else {
            new CustomShare(title, description, url, imageUrl,showTitleBar,showShareButtons).showPopup(context);
        }
    }

    public static void share(Context context, String title, String description, String url, String imageUrl,boolean showTitleBar, boolean showShareButtons,boolean showCancelButton) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
        } else {
            new CustomShare(title, description, url, imageUrl,showTitleBar,showShareButtons,showCancelButton).showPopup(context);
        }
    }

    private void showPopup(Context context){
        SharePopupView sharePopupView = new SharePopupView(context,showTitleBar,showShareButtons,showCancelButton);
        // The arguments here go in the order title, description, imageUrl, url, which differs from
        // this class's constructors; keep that order when editing.
        sharePopupView.setShareInfo(title,description,imageUrl,url);
        // isDestroyOnDismiss(true) releases the popup once it closes, so every share call builds a
        // fresh SharePopupView.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.valueOf(true))
                .asCustom(sharePopupView)
                .show();
    }
}
