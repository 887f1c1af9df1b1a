/*
 * Builds a MyWebView in code as the whole content, with no layout file, and sets
 * WidgetState.useGps back to false when it is destroyed.
 */
package cn.com.dallanor.cj.widget.view;

import android.app.Activity;
import android.os.Bundle;

import cn.com.dallanor.cj.widget.net.WidgetState;

/**
 * 天气详情页：点天气视图打开，显示 MyWebView（地址为视图记下的天气页）；关闭后视图可以再打开它
 */
public class SdkWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MyWebView(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WidgetState.useGps = false;
    }
}
