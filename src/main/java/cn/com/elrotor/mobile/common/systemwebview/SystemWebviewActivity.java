/*
 * Shows a web page in a WebView that is built in code and placed into the layout's container, with
 * a header bar whose back, home and refresh controls drive that WebView. onCreate reads the
 * address and title options from the launching intent, attaches the "vmobile" script bridge,
 * starts the load, shows a loading tip and then installs the chrome client through
 * configureWebView. The chrome client and the page client share the loading state: either one
 * hides the tip when loading ends, and a load error turns the tip into an error view whose refresh
 * reloads the page.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 系统webview页面
 */
@Route(path = "/common/systemwebview")
public class SystemWebviewActivity extends AppCompatActivity implements View.OnClickListener {
    @Autowired
    String title = "";
    @Autowired
    String url = "";
    @Autowired
    String content = "";
    @Autowired
    String dbId = "";
    @Autowired
    boolean showTitle = false;
    private boolean backEnabled = true;
    ActivityWebPageBinding binding;
    WebView webView;
    private TipsHelper tipsHelper;

    /**
     * setWebContentsDebuggingEnabled is static, so it applies to every WebView in the app process;
     * onCreate passes false, so only debug builds get remote debugging.
     */
    private void configureWebView(boolean needDebug) {
        //enable html debug
        if (ComposeBaseApplication.isDebugBuild || needDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Child 1 is the idle refresh control; onClick shows child 0 while a reload runs,
                // and reaching 100% switches it back.
                if (newProgress == 100) {
                    ViewFlipper vf = binding.includeHead.findViewById(R.id.web_page_refresh_vf);
                    vf.setDisplayedChild(1);
                    // Both this callback and onPageFinished can end a load, so each checks
                    // isLoading first and hides the tip only once.
                    if (tipsHelper.isLoading()) {
                        tipsHelper.hideLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only the field is updated; the header text was set once in onCreate and does not
                // follow later page titles.
                SystemWebviewActivity.this.title = title;
            }
        });
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back) {
            // Back steps through WebView history while it has entries, and closes the screen once
            // there is nothing to go back to.
            if (webView.canGoBack() && backEnabled) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (i == R.id.web_page_home_iv) {
            finish();
        } else if (i == R.id.web_page_refresh_vf) {
            ViewFlipper vf = binding.includeHead.findViewById(R.id.web_page_refresh_vf);
            vf.setDisplayedChild(0);
            webView.reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_page);

        // These reads replace the field defaults; a missing string extra gives null. The keys
        // "Content" and "isShowTitle" differ from the field names.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("Content");
        showTitle = getIntent().getBooleanExtra("isShowTitle", false);
        webView = new WebView(this, null);

        binding.webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered before the first loadUrl so the first page can already reach the bridge as
        // "vmobile"; the launch url is passed as the origin the bridge compares against.
        webView.addJavascriptInterface(new SystemWebviewJavascriptInterface(webView, url), "vmobile");
        webView.getSettings().setJavaScriptEnabled(true);
        //清除密码提示信息
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new CommentWebViewClient());
        webView.loadUrl(url);
        // Loading starts one line earlier, but WebView callbacks run on the main thread after
        // onCreate returns, so tipsHelper is set before they use it.
        tipsHelper = new DefaultTipsHelper(this, webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });
        tipsHelper.showLoading(true);
        binding.includeHead.findViewById(R.id.title_back).setOnClickListener(this);
        binding.includeHead.findViewById(R.id.web_page_home_iv).setOnClickListener(this);
        binding.includeHead.findViewById(R.id.web_page_share_iv).setOnClickListener(this);
        binding.includeHead.findViewById(R.id.web_page_refresh_vf).setOnClickListener(this);
        binding.includeHead.findViewById(R.id.btn_hx_shoucang).setVisibility(View.GONE);
        binding.includeHead.findViewById(R.id.web_page_share_iv).setVisibility(View.GONE);
        // The title appears only when isShowTitle is true and the title is non-empty; otherwise
        // the header keeps the layout's text.
        if (showTitle && !TextUtils.isEmpty(title)) {
            ((TextView) binding.includeHead.findViewById(R.id.title_tv)).setText(title);
        }
        configureWebView(false);
    }

    /**
     * 页面加载状态回调
     */
    private class CommentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(webView, url);
            // The home button, which closes the screen outright, is shown only when back would
            // step within the page history instead.
            if (webView.canGoBack() && backEnabled) {
                binding.includeHead.findViewById(R.id.web_page_home_iv).setVisibility(View.VISIBLE);
            } else {
                binding.includeHead.findViewById(R.id.web_page_home_iv).setVisibility(View.GONE);
            }
            if (tipsHelper.isLoading()) {
                tipsHelper.hideLoading();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);

            // The description is shown in the error view, whose refresh listener reloads the
            // WebView.
            tipsHelper.showError(true, description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so links keep loading inside this WebView.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

}
