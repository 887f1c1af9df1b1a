/*
 * An X5 WebView that configures its settings at construction and keeps its text zoom in step with
 * the stored App font-size level. applyTextZoom records the level it applied in appliedSizeType.
 * onResume compares the stored level with it and, when they differ, reapplies the zoom and tells
 * textSizeListener. setbCanChangeSize switches between following the level and a fixed 100
 * percent.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.views.changesize.ChangeSizeFrameLayout;

/**
 * 腾讯 X5 内核的 WebView（旧版网页页面用）：开启 JS、DOM storage、宽视口，文字大小跟随 App 字号设置。
 */
public class X5WebView extends WebView {
    /**
     * The sign key that SystemWebviewJavascriptInterface.buildSignature decodes: the source gives no key (it is in
     * no file), so this holds none.
     */
    public static final String ENCODED_SIGN_KEY = "";
    /** false: a long press on the page does nothing (no text selection or context menu) */
    protected boolean longPressEnabled = true;
    /** 文字大小是否跟随 App 字号设置 */
    private boolean bCanChangeSize = true;
    /** 应用字号设置变化时通知页面（页面自己的字号样式） */
    private TextSizeListener textSizeListener;
    /**
     * The font-size level applyTextZoom last read; onResume uses it to detect a change made while
     * the page was away.
     */
    private int appliedSizeType;

    public interface TextSizeListener {
        void onTextSizeChanged(int sizeType);
    }

    public static class MyWebViewClient extends WebViewClient {
        protected WebView webView;

        public MyWebViewClient() {
        }

        public MyWebViewClient(WebView webView) {
            this.webView = webView;
        }
    }

    public static class MyWebChromeClient extends WebChromeClient {
        protected final WebView webView;
        protected final boolean setTitle;

        public MyWebChromeClient(WebView webView, boolean setTitle) {
            this.webView = webView;
            this.setTitle = setTitle;
        }
    }

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
        // Returning true consumes the long press, so when longPressEnabled is false nothing
        // follows it.
        setOnLongClickListener(v -> !longPressEnabled);
    }

    /**
     * The listener is set after the delegated constructor has already applied the first zoom, so
     * that first zoom is never reported.
     */
    public X5WebView(Context context, AttributeSet attrs, TextSizeListener listener) {
        this(context, attrs);
        this.textSizeListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        int sizeType = SharedPreferencesTools.getFontSizeType(getContext());
        // For example, with level 1 applied, the user picks level 3 in settings; on return 3
        // differs from 1, so zoom becomes 130 and the listener receives 3.
        if (sizeType != appliedSizeType) {
            applyTextZoom();
            if (textSizeListener != null) {
                textSizeListener.onTextSizeChanged(sizeType);
            }
        }
    }

    /**
     * A page url that is an app link on the allowed-scheme list is opened in the app (SchemeUtil), and the web page
     * that was to load it closes.
     */
    public static boolean shouldFinishForUrl(String url) {
        // Returns whatever SchemeUtil.openIfAllowed reports for the url.
        return SchemeUtil.openIfAllowed(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Applied last, after the other settings, so the page starts at the stored font size.
        applyTextZoom();
    }

    /**
     * @param bCanChangeSize true 时文字大小跟随 App 字号设置，false 时固定 100%
     */
    public void setbCanChangeSize(boolean bCanChangeSize) {
        this.bCanChangeSize = bCanChangeSize;
        // Reapplied at once, so the change shows without waiting for onResume.
        applyTextZoom();
    }

    private void applyTextZoom() {
        int zoom = 100;
        // Recorded even when following is off, so onResume still notices a level change and
        // notifies the listener while the zoom stays 100.
        appliedSizeType = SharedPreferencesTools.getFontSizeType(getContext());
        if (bCanChangeSize) {
            // Level 3 gives 1.3 x 100 = 130; an unknown level falls back to 1.0 and gives 100.
            zoom = (int) (ChangeSizeFrameLayout.getFontZoom(appliedSizeType) * 100);
        }
        getSettings().setTextZoom(zoom);
    }
}
