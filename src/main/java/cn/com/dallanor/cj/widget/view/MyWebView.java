/*
 * Builds a full-screen in-app browser: a vertical layout with a fixed-height title bar above a
 * WebView that opens either the last stored location or a fixed start page. The host context must
 * be an SdkWebViewActivity; page titles are pushed to it, and both the close button and an empty
 * back history hand control to its onBackPressed. One ProgressDialog is shown when a page starts
 * and dismissed when it finishes or fails. Links load in the same WebView, and the back button or
 * back key steps through its history first.
 */
package cn.com.dallanor.cj.widget.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.com.dallanor.cj.widget.net.WeatherConfig;
import cn.com.dallanor.cj.widget.net.DensityUtil2;

public class MyWebView extends LinearLayout {
    /**
     * Assigned in createWebView; the back button and key listener read this field, while setView
     * keeps the same view in a local of the same name.
     */
    private WebView webView;
    /**
     * Created in configureWebView after the first loadUrl call, so the page callbacks null-check
     * it; being non-cancelable, it is closed only by those callbacks.
     */
    private ProgressDialog loadingDialog;
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * both clients exist when configureWebView registers them.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Relies on activity having been set in the constructor; each page title becomes the
            // activity title.
            activity.setTitle(title);
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //显示在界面上
            if (null != loadingDialog) {
                loadingDialog.show();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling the handler stops the load on any certificate error instead of
            // proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this view rather than
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    };
    /**
     * Set by casting the constructor's context; used for titles and for leaving the screen.
     */
    private SdkWebViewActivity activity;

    /**
     * Delegates through the two-argument constructor to the three-argument one, which does all
     * setup.
     */
    public MyWebView(Context context) {
        this(context, null);
    }

    private void setView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = createTitleBar(context);
        WebView webView = createWebView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first so the bar sits on top; the WebView's MATCH_PARENT height then fills the
        // space below it.
        addView(titleBar);
        addView(webView, layoutParams);
    }

    public MyWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LinearLayout createTitleBar(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.BLUE);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 50));
        linearLayout.setLayoutParams(layoutParams);

        // Each button cell is 40dp square and its icon is laid out at 30 by 40dp; the 10dp padding
        // on every side of a cell leaves 20 by 20dp for content.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 40), DensityUtil2.dpToPx(context, 40));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 30), DensityUtil2.dpToPx(context, 40));
        MyImageView myImageBack = new MyImageView(context);
        myImageBack.setImageURL("https://a.hecdn.net/img/plugin/190516/icon/app/back.png");
        myImageBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        MyImageView myImageClose = new MyImageView(context);
        myImageClose.setImageURL("https://a.hecdn.net/img/plugin/190516/icon/app/close.png");
        myImageClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RelativeLayout relativeLayoutBack = new RelativeLayout(context);
        relativeLayoutBack.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        relativeLayoutBack.setPadding(DensityUtil2.dpToPx(context, 10), DensityUtil2.dpToPx(context, 10), DensityUtil2.dpToPx(context, 10), DensityUtil2.dpToPx(context, 10));
        relativeLayoutBack.addView(myImageBack, lp);

        RelativeLayout relativeLayoutClose = new RelativeLayout(context);
        relativeLayoutClose.setPadding(DensityUtil2.dpToPx(context, 10), DensityUtil2.dpToPx(context, 10), DensityUtil2.dpToPx(context, 10), DensityUtil2.dpToPx(context, 10));
        relativeLayoutClose.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        relativeLayoutClose.addView(myImageClose, lp);
        relativeLayoutBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back in WebView history when possible; otherwise leaves through the
                // activity, the same as the close button.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.onBackPressed();
                }
            }
        });

        relativeLayoutClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        linearLayout.addView(relativeLayoutBack, buttonLayoutParams);
        // Top padding of 5dp on the bar itself pushes both button cells down inside its 50dp
        // height.
        linearLayout.setPadding(0, DensityUtil2.dpToPx(context, 5), 0, 0);
        linearLayout.addView(relativeLayoutClose, buttonLayoutParams);
        return linearLayout;

    }

    private WebView createWebView(Context context) {
        // Sets the field rather than a local so the listeners see this instance; configuring it
        // also starts the first load.
        webView = new WebView(context);
        configureWebView(webView, webView.getSettings(), context);
        return webView;
    }

    public MyWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException for any other context; it runs before setView so the
        // activity is in place before any page callback can use it.
        activity = (SdkWebViewActivity) context;
        setView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView, WebSettings settings, Context context) {
        webView.setVisibility(View.VISIBLE);
        // Mixed content mode exists from API 21; compatibility mode lets a secure page load some
        // insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // TextUtils.isEmpty is true for null and for a zero-length string, so either falls back to
        // the fixed start page.
        if (!TextUtils.isEmpty(WeatherConfig.lastLocation)) {
            webView.loadUrl(WeatherConfig.lastLocation);
        } else {
            webView.loadUrl("https://hew-plugin-h5.oss-cn-beijing.aliyuncs.com/index.html");
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setCancelable(false);
        // Every request bypasses the cache and goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缩放开关
        settings.setBuiltInZoomControls(true);
        // 缩放绽放按钮设置为隐藏
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 设置可以被显示的屏幕控制
        settings.setUseWideViewPort(true);
        // 设置默认为视图刚刚够放大模式
        settings.setLoadWithOverviewMode(true);
        // 开启数据库缓存
        settings.setDatabaseEnabled(true);
        // 地理定位
        settings.setGeolocationDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());
        // Lets page scripts use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);

        if (webView.canGoBack()) {
            ;
        }
        if (webView.canGoForward()) {
            ;
        }
        // From here page start, finish, error and title events reach the dialog and the activity.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes both the down and up events of the back key while history exists but
                // navigates only on up, so one press steps back once; with no history it returns
                // false and the key reaches the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
