/*
 * An X5WebView for list items that sends the X5 core's scroll and touch callbacks through a proxy
 * extension back into its own WebViewCallbackClient overloads. Each overload calls the matching
 * super_ method so the default behaviour still runs. The overloads for dispatchTouchEvent and
 * onOverScrolled also toggle requestDisallowInterceptTouchEvent on the view three levels up. Every
 * constructor ends in init, which wires up the callbacks and sets scrolling, JavaScript and
 * long-press options.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

// 列表中的WebView，按下时阻止祖先View拦截事件，横向滚到边缘时再交还
public class NewsListWebview extends X5WebView implements WebViewCallbackClient {

    /**
     * Each override forwards to the outer view's overload that takes a View, so both the extension
     * path and the callback-client path end in the same code.
     */
    private IX5WebViewClientExtension webViewExtension = new ProxyWebViewClientExtension() {
        @Override
        public void computeScroll(View view) {
            NewsListWebview.this.computeScroll(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
            return NewsListWebview.this.dispatchTouchEvent(motionEvent, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
            return NewsListWebview.this.onInterceptTouchEvent(motionEvent, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            NewsListWebview.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            NewsListWebview.this.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent, View view) {
            return NewsListWebview.this.onTouchEvent(motionEvent, view);
        }

        @Override
        public boolean overScrollBy(int x, int y, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return NewsListWebview.this.overScrollBy(x, y, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }
    };

    public NewsListWebview(Context context) {
        super(context);
        // Every constructor calls init, so the view gets the same wiring however it is created.
        init();
    }

    public NewsListWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public NewsListWebview(Context context, AttributeSet attributeSet, TextSizeListener textSizeListener) {
        super(context, attributeSet, textSizeListener);
        init();
    }

    private void init() {
        // 设置回调
        setWebViewCallbackClient(this);
        // 要把Extension的方法重定向到WebViewCallbackClient
        if (getX5WebViewExtension() != null) {
            // The extension is attached only when getX5WebViewExtension returns non-null;
            // otherwise only the callback client set above is in effect.
            getX5WebViewExtension().setWebViewClientExtension(webViewExtension);
        }
        // 关闭竖向滚动条
        setVerticalScrollBarEnabled(false);
        // With this mode the over-scroll effect appears only when the content is larger than the
        // view.
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        // Page JavaScript can reach the JSObject under the global name vmobile.
        addJavascriptInterface(new JSObject(this), "vmobile");
        longPressEnabled = false;
    }

    @Override
    public void computeScroll(View view) {
        super.super_computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // This needs at least three ancestors; if getParent returns null at any level, a
            // NullPointerException is thrown on the first touch.
            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Calling super_dispatchTouchEvent directly runs the base handling, so the event does not
        // come back into this overload through the proxy.
        return super.super_dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return super.super_onInterceptTouchEvent(ev);
    }

    // 横向滚动到边缘时允许祖先View重新拦截事件
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        if (clampedX) {
            // clampedX is true when the horizontal scroll reached a bound, which hands later moves
            // of the same gesture back to the ancestor set to disallow on ACTION_DOWN.
            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
        }
        super.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        super.super_onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev, View view) {
        return super.super_onTouchEvent(ev);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent, View view) {
        // This resolves to the inherited super_overScrollBy, the same target as the
        // super.-qualified calls above.
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }


    /**
     * Any call to invalidate() on this view, including calls made by the framework, does nothing.
     */
    @Override
    public void invalidate() {
        // 不执行父类的操作
    }
}
