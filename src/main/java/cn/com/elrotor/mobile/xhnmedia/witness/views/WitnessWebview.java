/*
 * An X5 web view that lets a horizontally scrolling ancestor take over a swipe only once the page
 * cannot scroll further sideways. The X5 client extension and the WebViewCallbackClient both route
 * scroll and touch events to this class's View-taking overrides, which call the base super_
 * implementations. On each touch down it asks its grandparent to stop intercepting. When a
 * horizontal over-scroll is clamped, it allows interception again. Every constructor runs
 * initWebView.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

/**
 *
 * 解决选择web区域会拦截ViewPage反向选页
 */
public class WitnessWebview extends X5WebView implements WebViewCallbackClient{

    public WitnessWebview(Context context, AttributeSet attr) {
        super(context, attr);
        initWebView();
    }

    public WitnessWebview(Context context, AttributeSet attr, X5WebView.TextSizeListener listener) {
        super(context, attr, listener);
        initWebView();
    }

    public WitnessWebview(Context context) {
        super(context);
        initWebView();
    }

    /**
     * Each engine callback is forwarded unchanged to the matching override on this view, so the
     * touch and scroll handling lives in one place. Field initializers run before the constructor
     * body, so this is ready when initWebView reads it.
     */
    private IX5WebViewClientExtension clientExtension = new ProxyWebViewClientExtension() {
        @Override
        public void computeScroll(View view) {
            WitnessWebview.this.computeScroll(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return WitnessWebview.this.dispatchTouchEvent(event, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return WitnessWebview.this.onInterceptTouchEvent(event, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            WitnessWebview.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop, View view) {
            WitnessWebview.this.onScrollChanged(left, top, oldLeft, oldTop, view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return WitnessWebview.this.onTouchEvent(event, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return WitnessWebview.this.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }
    };

    //首次初始化WebView设置
    private void initWebView() {
        setWebViewCallbackClient(this);
        // When the engine extension is absent, only the callback client registration takes effect.
        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().setWebViewClientExtension(clientExtension);
        }
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(X5WebView.OVER_SCROLL_IF_CONTENT_SCROLLS);
        // Page scripts reach the JSObject under the global name "vmobile".
        addJavascriptInterface(new JSObject(this), "vmobile");
        longPressEnabled = false;
    }


    /**
     * The View argument goes unused here and in the overrides below; each one calls the base
     * view's super_ variant directly.
     */
    @Override
    public void computeScroll(View view) {
        super.super_computeScroll();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Needs at least two parent levels. Claiming the gesture at ACTION_DOWN stops the
            // grandparent from taking a scroll that starts inside the page.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.super_dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return super.super_onInterceptTouchEvent(event);
    }


    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        if (clampedX) {
            // clampedX means the horizontal scroll was held at its boundary, so the grandparent
            // may intercept again and turn the rest of the drag into its own swipe. Vertical
            // clamping never releases it.
            getParent().getParent().requestDisallowInterceptTouchEvent(false);
        }
        super.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop, View view) {
        super.super_onScrollChanged(left, top, oldLeft, oldTop);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return super.super_onTouchEvent(event);
    }


    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return super.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void invalidate() {
    }
}
