/*
 * Shows up to four newspaper web pages, each in its own X5WebView inside a ViewFlipper that tab
 * buttons switch. The main paper is always shown; the second, third and fourth appear only when a
 * second-paper URL exists and their own URLs are set. onCreateView builds everything once and
 * caches contentView, and createWebView routes each page's load and error events to the matching
 * TipsHelper. onResume reloads the main paper when the date advances and reloads the avatar when
 * login state or photo changes. The back key walks web history, and the bar's back button posts a
 * NewsPaperBackEvent.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 报纸界面
 */

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout paperHeadLayout;
    private LinearLayout switchLayout;
    /**
     * Holds the paper containers; the id of its displayed child decides which paper the refresh
     * button reloads.
     */
    private ViewFlipper webViewFlipper;
    /**
     * Reassigned by every createWebView call to the container it fills, so after init it refers to
     * the last container created.
     */
    private ViewGroup webViewContainer; //webView容器
    private X5WebView mainWebView; //主报纸
    private X5WebView sxdsWebView; //第二份报纸
    private X5WebView thirdWebView;//第三份报纸
    private X5WebView fourthWebView; //第四份报纸
    /**
     * Reassigned on each createWebView call, so it holds the bridge of the most recently created
     * web view; each web view got its own instance registered.
     */
    private com.elrotor.xhn.social_sdk_library.JSObject jsObject;
    private ImageView refreshButton;
    private ImageView backButton;
    private ImageView hnrbButton;   //主报纸入口
    private ImageView sxdsbButton;   //第二份报纸入口
    private ImageView thirdButton;   //第三份报纸入口
    private ImageView fourthButton;   //第四份报纸入口
    private TextView titleView;

    private RelativeLayout readerLayout;
    private ImageView readerBtn;

    private TipsHelper mainTipsHelper; //主页面
    private TipsHelper sxdsTipsHelper;//第二份报纸
    private TipsHelper thirdTipsHelper;//第三份报纸
    private TipsHelper fourthTipsHelper;//第四份报纸

    /**
     * Main paper address from the newspaper_url resource; when empty the main web view is never
     * loaded, neither at start, on refresh nor on a new day.
     */
    private String newspaperUrl = "";
    /**
     * Starts as the title argument and is replaced by any non-empty title a web view reports.
     */
    private String pageTitle = ""; //页面标题
    private boolean showBackButton; //是否显示返回按钮
    /**
     * Login state as last applied to the avatar; onResume compares it with the stored state to
     * decide whether the avatar must be reloaded.
     */
    private boolean loggedIn = false; //是否登录
    /**
     * Photo value last read from preferences; onResume compares it with the stored value to detect
     * a changed avatar.
     */
    private String userPhoto = ""; //用户头像

    /**
     * True when sec_newspaper_url is non-empty; it gates the tab bar and the creation of the
     * second, third and fourth web views.
     */
    private boolean hasSecondNewspaper = false;//是否具有 第二报纸
    /**
     * Last seen date as a yyyyMMdd integer; it stays 0 until the first onResume, which only
     * records it.
     */
    private int lastDate;//上一次访问日期

    private TextView messageNum; //新消息
    private TextView messageRedDot; //新消息小红点

    private ImageView userHeadView;

    /**
     * 日期变化时刷新
     */
    private void reloadOnNewDay() {
        int currentDate = 0;
        try {
            // yyyyMMdd digits compare numerically in calendar order, so a later day always gives a
            // larger integer, across month and year boundaries too.
            currentDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
            //判断日期是否是新的一天
            if (lastDate != 0 && currentDate > lastDate) {
                // Reached only when a previous date exists and today is later; only the main paper
                // reloads, the other papers keep their pages.
                if (!TextUtils.isEmpty(newspaperUrl)) {
                    mainTipsHelper.showLoading(true);
                    mainWebView.loadUrl(newspaperUrl);
                }
            }
            // Recorded even when nothing reloaded, so a later resume on the same day compares
            // equal and does nothing.
            lastDate = currentDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取Fragment参数
     */
    private void readArguments() {
        // Needs a non-null arguments bundle; a missing isShowBack key gives the normal layout
        // without a back button.
        showBackButton = getArguments().getBoolean("isShowBack", false);
    }

    /**
     * 显示或隐藏顶部头像
     */
    private void updateHeadVisibility() {
        //根据是否有顶部头像，做修改
        if (getResources().getBoolean(R.bool.has_pager_head)) {
            // With a back button the avatar keeps its layout visibility, but it is still loaded
            // below.
            if (!showBackButton) {
                userHeadView.setVisibility(View.VISIBLE);
            }
            loadUserHead();
        } else {
            // INVISIBLE keeps the avatar's space in the bar, unlike GONE.
            userHeadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取并显示用户头像
     */
    private void loadUserHead() {
        if (loggedIn) {
            // Re-reads the stored photo so userPhoto matches the value onResume will later compare
            // against.
            userPhoto = SharedPreferencesTools.getUserInfo("photo");
            Glide.with(this).load(userPhoto)
                    .apply(new RequestOptions()
                            .transforms(new CircleTransform(getActivity()))
                    ).into(userHeadView);
        } else {//未登录
            // Resource id 0 clears the image for a logged-out user.
            userHeadView.setImageResource(0);
        }
    }

    /**
     * 初始化View
     */
    private void init() {
        // All tab buttons are looked up and wired here; the tab bar and the third and fourth
        // entries are made visible later, only when their papers exist.
        hnrbButton = contentView.findViewById(R.id.hnrb_btn);
        hnrbButton.setOnClickListener(this);
        sxdsbButton = contentView.findViewById(R.id.sxdsb_btn);
        sxdsbButton.setOnClickListener(this);
        readerBtn = contentView.findViewById(R.id.reader_btn);
        readerBtn.setOnClickListener(this);
        thirdButton = contentView.findViewById(R.id.third_btn);
        thirdButton.setOnClickListener(this);
        fourthButton = contentView.findViewById(R.id.fourth_btn);
        fourthButton.setOnClickListener(this);
        messageNum = contentView.findViewById(R.id.message_num);
        messageRedDot = contentView.findViewById(R.id.message_red_dot);
        //头像在左侧或显示返回按钮时使用第一种顶部栏，否则使用第二种
        ViewFlipper topBarViewFlipper = contentView.findViewById(R.id.top_bar_vf);
        // Both bar variants live in the layout; the chosen child decides which set of ids fills
        // refreshButton, backButton, titleView and userHeadView, and onClick accepts the ids of
        // either set for the avatar and refresh.
        if (topBarViewFlipper != null) {
            if (getResources().getBoolean(R.bool.AvatarOnTheLeft) || showBackButton) {
                topBarViewFlipper.setDisplayedChild(0);
                refreshButton = contentView.findViewById(R.id.iv_refresh);
                backButton = contentView.findViewById(R.id.common_back_iv);
                titleView = contentView.findViewById(R.id.fragment_newspaper_title);
                userHeadView = contentView.findViewById(R.id.common_user_head_iv);
            } else {
                topBarViewFlipper.setDisplayedChild(1);
                refreshButton = contentView.findViewById(R.id.iv_refresh_r);
                backButton = contentView.findViewById(R.id.common_back_iv_r);
                titleView = contentView.findViewById(R.id.fragment_newspaper_title_r);
                userHeadView = contentView.findViewById(R.id.common_user_head_iv_r);
            }
        }
        paperHeadLayout = contentView.findViewById(R.id.fragment_paper_head);
        userHeadView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        switchLayout = contentView.findViewById(R.id.switch_layout);
        webViewFlipper = contentView.findViewById(R.id.webview_vf);
        readerLayout = contentView.findViewById(R.id.reader_layout);
        // The reader entry is shown only when app_type is "0"; otherwise it keeps the visibility
        // set in the layout.
        if (mContext.getString(R.string.app_type).equals("0")) {
            readerLayout.setVisibility(View.VISIBLE);
        }

        // With a back button the title is drawn black; otherwise the paper head is shown and the
        // main area gets immersive status bar handling.
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(R.color.black));
        } else {
            paperHeadLayout.setVisibility(View.VISIBLE);
            // 主fragment沉浸式
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.fragment_paper_main));
        }
        // The main paper is always created; its retry callback reloads the current page rather
        // than newspaperUrl.
        mainWebView = createWebView(R.id.webView);
        mainTipsHelper = new DefaultTipsHelper(getContext(), mainWebView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                mainWebView.reload();
            }
        });
        mainWebView.setOnKeyListener(keyListener);
        // An empty newspaper_url leaves the main web view blank and shows no loading tip.
        if (!TextUtils.isEmpty(newspaperUrl)) {
            mainTipsHelper.showLoading(true);
            mainWebView.loadUrl(newspaperUrl);
        }

        // Without a second-paper URL the third and fourth URLs are not looked at, so no extra web
        // views or tabs exist.
        if (hasSecondNewspaper) {
            switchLayout.setVisibility(View.VISIBLE);
            sxdsWebView = createWebView(R.id.sxds_webView);
            sxdsTipsHelper = new DefaultTipsHelper(getContext(), sxdsWebView, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    sxdsWebView.reload();
                }
            });
            sxdsWebView.setOnKeyListener(keyListener);
            // hasSecondNewspaper was computed from this same resource, so the URL is non-empty
            // here and the load below always follows the loading tip.
            sxdsTipsHelper.showLoading(true);
            if (!mContext.getString(R.string.sec_newspaper_url).isEmpty()) {
                sxdsWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
            }
            //第三份报纸
            if (!TextUtils.isEmpty(mContext.getString(R.string.third_newspaper_url))) {
                thirdWebView = createWebView(R.id.third_webView);
                thirdTipsHelper = new DefaultTipsHelper(getContext(), thirdWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        thirdWebView.reload();
                    }
                });
                thirdWebView.setOnKeyListener(keyListener);
                thirdTipsHelper.showLoading(true);
                if (!mContext.getString(R.string.third_newspaper_url).isEmpty()) {
                    thirdWebView.loadUrl(mContext.getString(R.string.third_newspaper_url));
                }
                // The tab entry for the third paper is made visible only when its web view was
                // created.
                contentView.findViewById(R.id.third_layout).setVisibility(View.VISIBLE);
            }
            //第四份报纸
            if (!TextUtils.isEmpty(mContext.getString(R.string.fourth_newspaper_url))) {
                fourthWebView = createWebView(R.id.fourth_webView);
                fourthTipsHelper = new DefaultTipsHelper(getContext(), fourthWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        fourthWebView.reload();
                    }
                });
                fourthWebView.setOnKeyListener(keyListener);
                fourthTipsHelper.showLoading(true);
                if (!mContext.getString(R.string.fourth_newspaper_url).isEmpty()) {
                    fourthWebView.loadUrl(mContext.getString(R.string.fourth_newspaper_url));
                }
                contentView.findViewById(R.id.fourth_layout).setVisibility(View.VISIBLE);
            }
            // Starts on the main paper with its tab highlighted; without a second paper the
            // flipper keeps its layout default.
            updateTabState(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        }
    }

    /**
     * webView的按键监听，用于处理后退事件
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Checking ACTION_DOWN keeps one back press from stepping the history twice, once for
            // key down and once for key up.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Back steps through the history of the web view that received the key; returning
                // false lets the host handle back.
                WebView webView = (WebView) view;
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        }
    };


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; the avatar and refresh branches accept the ids
        // of both top bar variants.
        int id = view.getId();
        if (id == R.id.common_user_head_iv || id == R.id.common_user_head_iv_r) {

            // An app_type of "0" opens one user route with a slide animation and an analytics
            // event; any other type opens another route without either.
            if (getResources().getString(R.string.app_type).equals("0")) {
                ARouter.getInstance()
                        .build("/user/activityxhn")
                        .navigation();
                // Called right after navigation so the transition applies to the activity just
                // started.
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
                Monitor.instance().onEvent("newspaper_headportrait");
            } else {
                ARouter.getInstance()
                        .build("/user/activityxhncloud")
                        .navigation();
            }
        } else if (id == R.id.iv_refresh || id == R.id.iv_refresh_r) {
            // Refresh reloads whichever paper is currently displayed.
            if (webViewFlipper.getCurrentView().getId() == R.id.webView) {
                // The main paper is loaded again from newspaperUrl rather than reloaded, so it
                // returns to the front page even after in-page navigation.
                if (!TextUtils.isEmpty(newspaperUrl)) {
                    mainTipsHelper.showLoading(true);
                    mainWebView.loadUrl(newspaperUrl);
                    Monitor.instance().onEvent("newspaper_refresh");
                }
            } else if (webViewFlipper.getCurrentView().getId() == R.id.third_webView) {
                thirdTipsHelper.showLoading(true);
                thirdWebView.loadUrl(mContext.getString(R.string.third_newspaper_url));
                Monitor.instance().onEvent("newspaper_refresh");
            } else if (webViewFlipper.getCurrentView().getId() == R.id.fourth_webView) {
                fourthTipsHelper.showLoading(true);
                fourthWebView.loadUrl(mContext.getString(R.string.fourth_newspaper_url));
                Monitor.instance().onEvent("newspaper_refresh");
            } else {
                // Any displayed child other than the main, third and fourth containers is treated
                // as the second paper.
                sxdsTipsHelper.showLoading(true);
                sxdsWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
                Monitor.instance().onEvent("newspaper_refresh");
            }
        } else if (id == R.id.hnrb_btn) {
            // Tab clicks only switch the displayed child and the highlight; pages are not
            // reloaded, so each paper keeps its scroll position and history.
            updateTabState(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        } else if (id == R.id.sxdsb_btn) {
            updateTabState(R.id.sxdsb_btn);
            webViewFlipper.setDisplayedChild(1);
        } else if (id == R.id.third_btn) {
            updateTabState(R.id.third_btn);
            webViewFlipper.setDisplayedChild(3);
        } else if (id == R.id.fourth_btn) {
            updateTabState(R.id.fourth_btn);
            webViewFlipper.setDisplayedChild(4);
        } else if (id == R.id.common_back_iv) {
            // The back press is broadcast over RxBus as a NewsPaperBackEvent for its subscribers
            // to handle; this fragment does not close itself.
            RxBus.getDefault().post(new NewsPaperBackEvent());
        } else if (id == R.id.reader_btn) {
            // Opens a column page with fixed parent id, parent name and lbo values.
            ARouter.getInstance()
                    .build("/xhnnews/cloumn/first")
                    .withString("ParentID", "5647")
                    .withString("ParentName", "读者")
                    .withString("lbo", "5664")
                    .navigation();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the response-time event that onPageFinished in any web view ends.
        Monitor.instance().beginEvent("newspager_responsetime", null);
        // Login state and photo are read on every onCreateView, so onResume compares against fresh
        // values even when the cached view is reused.
        loggedIn = SharedPreferencesTools.isLogin();
        userPhoto = SharedPreferencesTools.getUserInfo("photo");

        // contentView survives view recreation, so setup, web view creation and URL loading run
        // only on the first call and returning to this fragment does not reload the papers.
        if (contentView == null) {

            //Bundle传递过来的参数
            Bundle data = getArguments();
            hasSecondNewspaper = !mContext.getString(R.string.sec_newspaper_url).isEmpty();
            newspaperUrl = getString(R.string.newspaper_url);
            // Requires non-null arguments; this title is later replaced by any title a web view
            // reports.
            pageTitle = data.getString("title");

            contentView = inflater.inflate(R.layout.fragment_newspaper, container, false);
            //顶部栏沉浸式处理
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));

            // Order matters: readArguments sets showBackButton, which init uses to pick the top
            // bar, and init assigns userHeadView, which updateHeadVisibility needs.
            readArguments();
            init();
            updateHeadVisibility();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The main web view is detached, destroyed and nulled, so the check skips it if onDestroy
        // runs again.
        if (mainWebView != null) {
            webViewContainer.removeView(mainWebView);
            mainWebView.destroy();
            mainWebView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //校验日期，更新
        reloadOnNewDay();


        //登录状态是否有变化，进行处理
        if (getResources().getBoolean(R.bool.has_pager_head)) {
            // A login change or a new stored photo triggers a reload; when logged in, loadUserHead
            // stores the new photo in userPhoto for the next comparison.
            if (loggedIn != SharedPreferencesTools.isLogin() ||
                    !userPhoto.equals(SharedPreferencesTools.getUserInfo("photo"))) {
                loggedIn = SharedPreferencesTools.isLogin();
                loadUserHead();
            }
        }
    }

    /**
     * Creates a web view filling the container with viewId, exposes a JSObject to page scripts as
     * "vmobile" and routes page events to the TipsHelper for viewId. The caller must create that
     * TipsHelper before a page loads, which init does right after this returns and before calling
     * loadUrl.
     */
    private X5WebView createWebView(int viewId) {
        webViewContainer = (ViewGroup) contentView.findViewById(viewId);
        final X5WebView webView = new X5WebView(getContext(), null);
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        jsObject = new JSObject(webView);
        //给webView添加js接口
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Focus is requested so the new web view receives key events such as back, which
        // keyListener handles.
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The helper is chosen by the container id captured from the call, not by the
                // WebView argument.
                if (viewId == R.id.webView) {
                    mainTipsHelper.hideLoading();
                } else if (viewId == R.id.sxds_webView) {
                    sxdsTipsHelper.hideLoading();
                } else if (viewId == R.id.third_webView) {
                    thirdTipsHelper.hideLoading();
                } else if (viewId == R.id.fourth_webView) {
                    fourthTipsHelper.hideLoading();
                }
                // Every finished page in any paper ends the response-time event begun in
                // onCreateView; this is skipped when mContext is null.
                if (mContext != null) {
                    Monitor.instance().endEvent("newspager_responsetime");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The main, third and fourth ids are matched; any other id goes to the second
                // paper's helper.
                if (viewId == R.id.webView) {
                    mainTipsHelper.showError(true, description);
                } else if (viewId == R.id.third_webView) {
                    thirdTipsHelper.showError(true, description);
                } else if (viewId == R.id.fourth_webView) {
                    fourthTipsHelper.showError(true, description);
                } else {
                    sxdsTipsHelper.showError(true, description);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Empty titles are ignored, so a page without a title keeps the previous one.
                if (!TextUtils.isEmpty(s)) {
                    pageTitle = s;
                }
            }
        });
        return webView;
    }

    /**
     * Sets the checked image on the button whose id equals viewId and the unchecked image on every
     * other button, the reader button included; an id matching none leaves all unchecked.
     */
    private void updateTabState(int viewId) {
        if (hnrbButton.getId() == viewId) {
            hnrbButton.setBackgroundResource(R.mipmap.hnrb_checked);
        } else {
            hnrbButton.setBackgroundResource(R.mipmap.hnrb_unchecked);
        }
        if (sxdsbButton.getId() == viewId) {
            sxdsbButton.setBackgroundResource(R.mipmap.sec_newspaper_checked);
        } else {
            sxdsbButton.setBackgroundResource(R.mipmap.sec_newspaper_unchecked);
        }
        if (readerBtn.getId() == viewId) {
            readerBtn.setBackgroundResource(R.mipmap.reader_checked);
        } else {
            readerBtn.setBackgroundResource(R.mipmap.reader_unchecked);
        }
        if (thirdButton.getId() == viewId) {
            thirdButton.setBackgroundResource(R.mipmap.third_newspaper_checked);
        } else {
            thirdButton.setBackgroundResource(R.mipmap.third_newspaper_unchecked);
        }
        if (fourthButton.getId() == viewId) {
            fourthButton.setBackgroundResource(R.mipmap.fourth_newspaper_checked);
        } else {
            fourthButton.setBackgroundResource(R.mipmap.fourth_newspaper_unchecked);
        }
    }

}
