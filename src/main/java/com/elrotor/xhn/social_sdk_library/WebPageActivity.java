/*
 * Shows a web page in an X5WebView inside a full-screen activity, with a header bar holding back,
 * home, refresh, share and favorite buttons. onCreate reads the launch extras and the
 * ARouter-injected fields, then builds the WebView with its page client and chrome client, loads
 * the URL and sets the favorite icon from the database. Pages can ask to pick or capture images
 * and video. That request is parked in filePathCallback, goes through a permission check and a
 * bottom menu to a camera or gallery activity, and onActivityResult answers it. Scripts in the
 * page restyle and control the activity through RxBus events handled by the @Subscribe methods at
 * the end, which also call back into the page with javascript: URLs.
 */
package com.elrotor.xhn.social_sdk_library;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ScanEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetEnableShareEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebBgColorEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebTitleEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableDebugMode;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableGameEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableTopbarEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebImmersedStatusbarEvent;
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

@Route(path = "/social_sdk_library/web")
public class WebPageActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Pending file-chooser request from the page. Every path that ends the request (a result,
     * cancel, or a refused permission) answers it once and then sets it to null, so a later
     * request starts clean.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Share values used by the share button only while useCustomShare is true. A new http(s)
     * navigation sets useCustomShare back to false.
     */
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImageUrl;
    /**
     * ARouter.inject in onCreate fills these first. initViews then reads title, url and "Content"
     * from the extras again, so a missing extra leaves the field null, not "". Once url is
     * non-empty, newsId is replaced by the MD5 of url.
     */
    @Autowired
    String title = "", url = "", content = "", newsId = "";

    /**
     * Only this injected flag decides whether the initial title is written into the header;
     * SetWebTitleEvent can still set it later.
     */
    @Autowired
    boolean showTitle = false;
    /**
     * Big-picture flag and URL from the launch extras; they are only copied into the favorite
     * record built by toggleFavorite.
     */
    int bigPicFlag = 0;
    String bigPicUrl = "";
    /**
     * Stays "" until the first SetWebBgColorEvent. Any non-empty value blocks later color events,
     * and anything other than "#0" makes refreshFavoriteState pick the white icons.
     */
    String barColor = "";
    private TipsHelper tipsHelper;
    private X5WebView webView;
    private FrameLayout detailFrameLayout;
    private LinearLayout detailsMainLayout;
    private ImageView backButton;
    private View headView;
    private ProgressBar progressBar;
    private ImageView shareButton;
    private ImageView homeButton;
    private ImageView refreshButton;
    /**
     * shouldOverrideUrlLoading, a refresh click and back navigation switch this flipper to its
     * first child; onProgressChanged switches it to the second child when loading reaches 100.
     */
    private ViewFlipper refreshFlipper;
    private ImageView favoriteButton;
    private Animation fadeOutAnim;
    private boolean needSwipeBack;
    /**
     * Output URI of the last photo capture, read back in onActivityResult because the camera
     * writes to EXTRA_OUTPUT instead of returning the image.
     */
    private Uri cameraImageUri;
    /**
     * Set to false for good the first time a navigated URL contains "liveapp". From then on the
     * back button, back key and home button ignore the WebView history and back closes the
     * activity.
     */
    private boolean canGoBackInWeb = true;
    private boolean favorited = false;
    private Uri cameraVideoUri;
    //是否使用自定义的分享地址、标题、内容
    public boolean useCustomShare = false;
    private ViewGroup webContainer;
    /**
     * Returns true only when the capture activity was started. On false the caller cancels the
     * file chooser so the page gets a null answer.
     */
    private boolean openCamera() {
        File dir = null;
        // Uses the external cache only when external storage is mounted. If that is unavailable or
        // getExternalCacheDir returns null, the internal cache is used.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            dir = getExternalCacheDir();
        }
        if (dir == null) {
            //如果上面创建失败，提供内部存储的地址，保证可用性
            dir = getCacheDir();
        }

        // The current-millis name gives each capture its own file, for example 1700000000000.jpg.
        File pic = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            cameraImageUri = FileProvider.getUriForFile(this,getPackageName() + ".provider",pic);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraImageUri = Uri.fromFile(pic);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraImageUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        // The intent is only started when CAMERA is already granted. Otherwise a toast asks the
        // user to allow the camera and the method returns false.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 判断Activity是否可用，如果不可用Intent将无任何意义
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    // A failed start is logged and falls through to return false instead of
                    // leaving the chooser pending.
                    startActivityForResult(intent, Global.REQUEST_CODE_RECORDER_IMAGE);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(WebPageActivity.this, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Same steps as openCamera, with a video capture intent, an .mp4 file, cameraVideoUri and the
     * video request code.
     */
    private boolean openVideoCamera() {
        File dir = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            dir = getExternalCacheDir();
        }
        if (dir == null) {
            //如果上面创建失败，提供内部存储的地址，保证可用性
            dir = getCacheDir();
        }

        File pic = new File(dir, System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            cameraVideoUri = FileProvider.getUriForFile(this,getPackageName() + ".provider",pic);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraVideoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraVideoUri = Uri.fromFile(pic);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraVideoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 判断Activity是否可用，如果不可用Intent将无任何意义
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    // onActivityResult matches this request code and prefers the URI the recorder
                    // returns, falling back to cameraVideoUri.
                    startActivityForResult(intent, Global.REQUEST_CODE_RECORDER_VIDEO);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(WebPageActivity.this, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Runs after ARouter injection. The WebView must exist before the TipsHelper, which wraps it,
     * and before the URL is loaded.
     */
    private void initViews() {
        // These reads overwrite the injected values of the same fields.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("Content");
        detailFrameLayout = this.findViewById(R.id.detail_framelayout);
        detailsMainLayout = this.findViewById(R.id.details_main);
        backButton = this.findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        headView = this.findViewById(R.id.include_head);
        titleText = this.findViewById(R.id.title_tv);
        topLayout = this.findViewById(R.id.top_layout);
        progressBar = this.findViewById(R.id.myProgressBar);
        homeButton = this.findViewById(R.id.web_page_home_iv);
        refreshFlipper = this.findViewById(R.id.web_page_refresh_vf);
        refreshButton = this.findViewById(R.id.iv_refresh);
        shareButton = this.findViewById(R.id.web_page_share_iv);
        favoriteButton = this.findViewById(R.id.btn_hx_shoucang);
        homeButton.setOnClickListener(this);
        refreshFlipper.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        // The injected title is shown only when showTitle is true; otherwise the header keeps its
        // layout text until a SetWebTitleEvent arrives.
        if (showTitle && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        initWebView();

        // Refresh from the tips view reloads the current page rather than the launch URL.
        tipsHelper = new DefaultTipsHelper(this, webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });

        if (!TextUtils.isEmpty(url)) {
            tipsHelper.showLoading(true);
            // If X5WebView rejects the URL, the activity closes without loading anything. The
            // loading tip is already shown, but finish follows at once.
            if(X5WebView.shouldFinishForUrl(url)) {
                finish();
            } else {
                checkCibUrl(url);
                webView.loadUrl(url);
                // The MD5 of the launch URL becomes the favorite key used by refreshFavoriteState
                // and toggleFavorite. Later navigations change url but never newsId.
                newsId = MD5Tools.getMD5Str(url);
            }
        }

    }

    /**
     * Set by checkCibUrl and never cleared. Once true, every later finished page gets
     * js/cib_app.js injected.
     */
    private boolean isCibPage=false;

    private void initWebView() {
        webContainer = findViewById(R.id.webView);
        // The WebView is created in code and added to the R.id.webView container. onDestroy can
        // then detach it from the same container before destroying it.
        webView = new X5WebView(this,null);
        webContainer.addView(webView,new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // The same JSObject is kept in jsObject so the share-result and short-video handlers can
        // call back through it.
        jsObject = new JSObject(webView);
        //注册"vmobile"与js交互接口
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Any download link is handed to whatever app handles ACTION_VIEW. If none exists the
        // exception is logged and the download is dropped.
        webView.setDownloadListener(new DownloadListener() {//下载链接交给浏览器处理
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //未使用X5内核时允许无手势自动播放媒体
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.requestFocus();
        webView.requestFocusFromTouch();
        // Page client. It keeps the home button, the cib script and the tips view in step with
        // navigation.
        webView.setWebViewClient(new X5WebView.MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The home button is shown only while there is history to go back to and
                // canGoBackInWeb still holds.
                if (webView.canGoBack() && canGoBackInWeb) {
                    homeButton.setVisibility(View.VISIBLE);
                } else {
                    homeButton.setVisibility(View.INVISIBLE);
                }
                // Injection runs after the page finishes loading, so the script sees the loaded
                // document.
                if(isCibPage) {
                    InjectJSUtil.injectJs(WebPageActivity.this,"js/cib_app.js",view);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the page with the error tip, showing the description the WebView
                // reported.
                tipsHelper.showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation attempt, including non-http schemes, switches the refresh
                // flipper back to its first child.
                refreshFlipper.setDisplayedChild(0);
                if (url.startsWith("http://")
                        || url.startsWith("https://")) {
                    //检查是否是cib的页面
                    checkCibUrl(url);
                    //检查直播页面
                    if (url.contains("liveapp")) {
                        // Sticky: nothing in this class sets the flag back to true.
                        canGoBackInWeb = false;
                    }
                    // A new page drops the custom share data of the previous one, and url tracks
                    // the page for favorites and the share fallback.
                    useCustomShare = false;
                    WebPageActivity.this.url = url;
                }
                // Loading decisions, including the non-http schemes skipped above, are left to
                // X5WebView.MyWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        // Starts without debug mode; WebEnableDebugMode replaces this client with a debug one.
        initChromeClient(false);
        // createInstance has to come before getInstance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * 刷新收藏状态
     */
    private void refreshFavoriteState() {
        // ShoucangUtil.isStore returning 1 means stored; any other value counts as not favorited.
        if (1 == ShoucangUtil.isStore(this, newsId, "", "0", url)) {
            favorited = true;
            // With no bar color, or the "#0" value, the normal icons are used; any other bar color
            // selects the white variants.
            if (barColor.equals("#0") || TextUtils.isEmpty(barColor)) {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
            } else {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok_white);
            }
        } else {
            favorited = false;
            if (barColor.equals("#0") || TextUtils.isEmpty(barColor)) {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
            } else {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_no_white);
            }
        }
    }

    private void openGallery() {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, Global.REQUEST_SELECT_FILE);
    }

    /**
     * Answers the page with null, then forgets the callback. Calling it again when nothing is
     * pending does nothing.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Chooses delete or add from the cached favorited flag. The result comes back later through a
     * Messenger to the matching handler, which updates the flag.
     */
    private void toggleFavorite() {
        if (favorited) {
            // Deletion is keyed by the user's oauth_token and newsId, the MD5 of the launch URL.
            ShoucangUtil.del_shoucang(this, SharedPreferencesTools.getUserInfo("oauth_token"),
                    newsId, "", "0", new Messenger(new DelShoucangHandler(this)));
        } else {
            Shoucang shoucang = new Shoucang();
            shoucang.newsID = newsId;
            shoucang.flag = 1;
            shoucang.IsAtlas = 6;
            shoucang.IsPic = 0;
            // A missing publishTime extra is stored as 0.
            shoucang.PublishTime = getIntent().getLongExtra("publishTime", 0);
            shoucang.title = title;
            shoucang.Url = url;
            shoucang.IsBigPic = bigPicFlag;
            shoucang.BigPic = bigPicUrl;
            shoucang.ClassCn = getIntent().getStringExtra("classCn");
            // The item type is derived from the same IsAtlas and IsBigPic values stored in the
            // record just above.
            shoucang.itemType = News_list.getFavItemType(shoucang.IsAtlas, shoucang.IsBigPic, 0);
            ShoucangUtil.add_shoucang(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, new Messenger(new AddShoucangHandler(this)));
        }
    }

    /**
     * Posts an empty FavoritesEvent on the RxBus after every successful add or delete.
     */
    private void postFavoritesChanged() {
        RxBus.getDefault().post(
                new FavoritesEvent()
        );
    }

    /**
     * Receives the delete result on the main thread, where toggleFavorite created it. The
     * WeakReference keeps a late reply from holding a finished activity; if it was collected, the
     * message is ignored.
     */
    private static class DelShoucangHandler extends Handler {
        WeakReference<WebPageActivity> activityRef;

        DelShoucangHandler(WebPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // arg1 values -99 and -1 only show the text in msg.obj. Value 1 also clears the
                // flag, resets the icon and posts the change. Other values are ignored.
                switch (msg.arg1) {
                    case -99:
                    case -1:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().favorited = false;
                        activityRef.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesChanged();
                        break;
                }
            }
        }
    }

    /**
     * Mirror of DelShoucangHandler for the add result: on arg1 1 it sets favorited, shows the
     * filled icon and posts FavoritesEvent.
     */
    private static class AddShoucangHandler extends Handler {
        WeakReference<WebPageActivity> activityRef;

        AddShoucangHandler(WebPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case -99:
                    case -1:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        // This handler always sets the non-white icon, whatever barColor is.
                        activityRef.get().favorited = true;
                        activityRef.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesChanged();
                        break;
                }
            }
        }
    }

    private JSObject jsObject;


    /**
     * 检查url是否是cib相关页面，如果是则做标记并隐藏标题栏
     *
     * @param url
     */
    private void checkCibUrl(String url) {
        // Only the two hard-coded https prefixes match. A match marks the page for script
        // injection and hides the header; no URL ever shows it again.
        if (url.startsWith("https://mbtest.cib.com.cn") || url.startsWith("https://g.cib.com.cn")) {
            isCibPage = true;
            //隐藏headView
            if(headView.getVisibility()!=View.GONE) {
                headView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every close, including the one in initViews for a rejected URL, plays this exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.scale_translate_out);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // data collects the chosen or captured URI from whichever case ran; the block after the
        // switch hands it to the pending chooser.
        Uri data = null;
        switch (requestCode) {
            case Global.REQUEST_SELECT_FILE:
                // For a gallery pick the callback is answered and cleared right here, so the
                // shared block below skips it. A pick cancelled with RESULT_CANCELED falls through
                // to that block and gets null.
                if (resultCode == RESULT_OK) {
                    if (filePathCallback != null) {
                        if (intent != null) data = intent.getData();
                        filePathCallback.onReceiveValue(new Uri[]{data});
                        filePathCallback = null;
                    }
                }
                break;
            case Global.REQUEST_CODE_RECORDER_IMAGE:
                // The camera wrote to cameraImageUri through EXTRA_OUTPUT, so that URI is the
                // result.
                if (resultCode == RESULT_OK) {
                    //拍照页面返回了
                    data = cameraImageUri;
                }
                break;
            case Global.REQUEST_CODE_RECORDER_VIDEO:
                // The recorder's returned URI wins; cameraVideoUri is only the fallback when none
                // comes back.
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        data = intent.getData();
                    }
                    if(data == null) {
                        data = cameraVideoUri;
                    }
                }
                break;
            // After request code 1001 returns, READ_PHONE_STATE is checked. Only when it is
            // granted is the user-info JSON pushed into the page's setUserInfo function.
            case 1001:
                DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        webView.loadUrl("javascript:setUserInfo(" +
                                SystemWebviewJavascriptInterface.buildUserInfoJson() + ")");
                        Logcat.D("" + resultCode);
                    }
                });
        }
        //将选择结果回传给文件选择回调
        if (filePathCallback != null) {
            // A cancelled capture leaves data null, so the page still receives an answer (null)
            // and is not left waiting.
            if (data != null) {
                filePathCallback.onReceiveValue(new Uri[]{data});
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        //友盟分享授权
        if(needSwipeBack) {
            // The result is forwarded to the UMShareAPI share SDK only when the needSB extra left
            // swipe-back on.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The back button steps back in the page's history when it can; otherwise it closes the
        // activity, the same rule as the back key.
        if (viewId == R.id.title_back) {
            if (webView.canGoBack() && canGoBackInWeb) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (viewId == R.id.web_page_home_iv) {
            finish();
        } else if (viewId == R.id.web_page_refresh_vf) {
            refreshFlipper.setDisplayedChild(0);
            webView.reload();
        } else if (viewId == R.id.web_page_share_iv) {
            // Custom share uses the fields set through the public share members. Otherwise it uses
            // the last received page title, the launch content and the WebView's current URL with
            // no image.
            if(useCustomShare) {
                CustomShare.share(this, shareTitle, shareContent, shareUrl, shareImageUrl, true, true);
            } else {
                CustomShare.share(this, title, content, webView.getUrl(), null, true, true);
            }
        } else if (viewId == R.id.btn_hx_shoucang) {
            toggleFavorite();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape keeps the screen on, which covers full-screen video; portrait clears the flag.
        // Other orientations leave it unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //窗口模式
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent pixel format is set before setContentView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_web_page);
        //沉浸式状态栏
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,false,findViewById(R.id.detail_framelayout));
        // needSB defaults to true. Only an explicit false turns swipe-back off here.
        needSwipeBack = getIntent().getBooleanExtra("needSB", true);
        bigPicFlag = getIntent().getIntExtra("IsBigPic",0);
        bigPicUrl = getIntent().getStringExtra("BigPic");
        if (!needSwipeBack) {
            setSwipeBackEnable(false);
        }
        //注入路由参数
        ARouter.getInstance().inject(this);
        // Must follow inject, since initViews reads showTitle and overwrites the injected strings.
        initViews();
        // Runs after initViews so newsId and url are final. barColor is still "" here, so the
        // normal icons are chosen.
        refreshFavoriteState();
        // Runs last, once the views and jsObject the @Subscribe handlers use exist; unBindRxBus in
        // onDestroy pairs with it.
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放WebView
        if (webView != null) {
            // The WebView is detached before destroy. It is then set to null so onPause, onResume
            // and onShortVideoCallback skip it.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        unBindRxBus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no URL the back key gets the default behavior, closing the activity.
        if (TextUtils.isEmpty(url)) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed only when the page has history and canGoBackInWeb holds; otherwise the
        // default close runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && canGoBackInWeb) {
            refreshFlipper.setDisplayedChild(0);
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(11)
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Parses JSON such as {"point":2,"imageUrls":[...]} and opens the gallery route at that index
     * with an empty title and from=1. Bad JSON, a null result or a routing error are all
     * swallowed.
     */
    public void openImageGallery(String json) {
        try {
            WebImg img = GsonUtils.fromLocalJson(json,WebImg.class);
            if(img != null) {
                ARouter.getInstance().build("/xhnnews/gallery").withInt("point", img.point).withCharSequenceArray("imgs", img.imageUrls).withString("title", "").withInt("from", 1).navigation();
            }
        } catch(Exception e) {}
    }

    /**
     * JSON shape read by openImageGallery: point is passed as the gallery's "point" extra and
     * imageUrls as "imgs".
     */
    public class WebImg {
        public int point;
        public String[] imageUrls;
    }

    /**
     * Installs a new chrome client each call. The full-screen video state lives inside the client
     * instance, so a replaced client forgets it.
     */
    private void initChromeClient(boolean debugMode) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView,debugMode) {
            View customView;
            View detailMainView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The page's location request is answered by the user's choice in this dialog. The
                // third argument, false, keeps the answer from being remembered.
                new AlertDialog.Builder(mContext)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // 播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                //视频切换到全屏，移除原来的画布内容
                detailFrameLayout.removeView(detailsMainLayout);
                // The full-screen view takes the main layout's place in detailFrameLayout. Both
                // views and the callback are kept so onHideCustomView can undo the swap.
                detailFrameLayout.addView(view);
                customView = view;
                detailMainView = detailsMainLayout;
                customViewCallback = callback;

            }

            // 视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                // The WebView is told once that full screen ended, then the callback is dropped.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    //移除全屏
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    // customView's parent is detailFrameLayout, so the main layout goes back to
                    // where onShowCustomView removed it from.
                    viewGroup.removeView(customView);
                    //添加回来
                    viewGroup.addView(detailMainView);
                }
            }

            //以null作为WebView调用默认实现
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                // A confirm whose message contains "安装最新" is accepted without a dialog; every
                // other confirm uses the default handling.
                if(s1.contains("安装最新")) {
                    jsResult.confirm();
                    return true;
                }
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // The page title replaces title, which the non-custom share uses.
                title = receivedTitle;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the flipper switches to its second child, the bar fades out and is
                // hidden, and a loading tip still showing is removed. Any lower value brings the
                // bar back.
                if (newProgress == 100) {
                    refreshFlipper.setDisplayedChild(1);
                    progressBar.startAnimation(fadeOutAnim);
                    progressBar.setVisibility(View.GONE);
                    if(tipsHelper.isLoading()) {
                        tipsHelper.hideLoading();
                    }
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if(acceptTypes != null && acceptTypes.length > 0) {
                    boolean video = false;
                    for(String acceptType : acceptTypes) {
                        if(acceptType.contains("video")) {
                            video = true;
                            break;
                        }
                    }

                    if(video) {
                        // The callback is stored before the permission request, since the answer
                        // arrives later through the menu and onActivityResult or through
                        // cancelFileChooser.
                        filePathCallback = valueCallback;
                        requestFilePermission(2);
                    } else {
                        boolean image = false;
                        for(String acceptType : acceptTypes) {
                            if(acceptType.contains("image")) {
                                image =true;
                                break;
                            }
                        }

                        if(image) {
                            filePathCallback = valueCallback;
                            requestFilePermission(1);
                        } else {
                            // Types with neither video nor image, and an empty or null accept
                            // list, get the default chooser from the parent client.
                            return super.onShowFileChooser(webView,valueCallback,fileChooserParams);
                        }
                    }
                    return true;
                } else {
                    return super.onShowFileChooser(webView,valueCallback,fileChooserParams);
                }
            }
        });
    }

    /**
     * pickType 2 asks for RECORD_AUDIO, WRITE_EXTERNAL_STORAGE and CAMERA; any other value asks
     * only for the last two.
     */
    private void requestFilePermission(final int pickType) {
        DexterExt.checkPermissions(mContext,
                pickType == 2
                        ? DexterExt.putPermissionCollection(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        : DexterExt.putPermissionCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA), new DexterExt.CheckPermissionCallback() {
            @Override
            public void checkSuccess() {
                String[] ss = null;
                // The menu always has three entries in this order, which mOnSelectListener maps by
                // position: capture, gallery, cancel.
                if(pickType == 1) {
                    ss = new String[]{"拍照", "相册", "取消"};
                } else if(pickType == 2) {
                    ss = new String[]{"拍视频", "相册", "取消"};
                }

                if(ss != null) {
                    CommonDialog.Companion.showBottomMenuDialog(WebPageActivity.this, ss, new mOnSelectListener(pickType));
                }
            }

            @Override
            public void checkFail() {
                // A refused permission answers the pending chooser with null.
                cancelFileChooser();
            }

        });
    }

    /**
     * Maps a menu position to an action. Every path that does not start an activity ends the
     * chooser through cancelFileChooser.
     */
    private class mOnSelectListener implements OnSelectListener {

        private int pickType;

        mOnSelectListener(int pickType) {
            this.pickType = pickType;
        }
        @Override
        public void onSelect(int position, String text) {
            // Position 0 captures a photo or video by pickType and cancels the chooser if the
            // capture could not start.
            switch (position) {
                case 0: {
                    if(pickType == 1) {
                        if (!openCamera()) {
                            cancelFileChooser();
                        }
                    } else if(pickType == 2) {
                        if(!openVideoCamera()) {
                            cancelFileChooser();
                        }
                    }
                    break;
                }
                // Position 1 opens the gallery for either pickType; the result arrives under
                // REQUEST_SELECT_FILE.
                case 1: {
                    openGallery();
                    break;
                }
                case 2:
                    cancelFileChooser();
                    break;
            }
        }
    }

    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        if(event != null) {
            // Passes the share SDK result code back to the page through the JSObject registered as
            // "vmobile".
            jsObject.notifyShareResult(event.resultCode);
        }
    }

    @Subscribe
    public void onLongPicEvent(LongPicEvent event) {
        if(event != null) {
            // The wait dialog stays up until the consumer below dismisses it.
            this.showCustomDialog(R.string.please_wait);
            // Content size is read here on the main thread, before the capture work moves to the
            // io scheduler.
            final int contentWidth = webView.getContentWidth();
            final int contentHeight = webView.getContentHeight();
            Observable observable = Observable.<String>create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // Captures the whole page at content size, appends the xhn_qrcode image below
                    // it, saves the result and emits the saved path.
                    Bitmap bitmap = LongPicUtil.captureWebView(webView, contentWidth, contentHeight);
                    bitmap = LongPicUtil.concatVertical(
                            bitmap,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.xhn_qrcode));
                    String path = LongPicUtil.saveBitmap(WebPageActivity.this,bitmap);
                    emitter.onNext(path);
                }
            });

            Consumer consumer = new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // An empty path is reported with a toast; otherwise the long image goes to
                    // CustomShareLongPic. Either way the dialog is dismissed.
                    if(TextUtils.isEmpty(s)) {
                        MyToast.show(WebPageActivity.this,"截图失败");
                    } else {
                        CustomShareLongPic.share(WebPageActivity.this,s);
                    }
                    dismissCustomDialog();
                }
            };

            // Capturing and saving run on the io scheduler; the result is handled on the main
            // thread.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer);
        }
    }

    @Subscribe
    public void onShortVideoCallback(ShortVideoCallbackEvent shortVideoCallbackEvent) {
        // Skipped after onDestroy has nulled the WebView.
        if(webView != null && jsObject != null) {
            webView.loadUrl("javascript:setShortVideo("+jsObject.getCallbackValue(shortVideoCallbackEvent)+")");
        }
    }

    @Subscribe
    public void onScanResult(ScanEvent scanEvent) {
        // String.valueOf turns a null result into the text "null". toJsStringLiteral keeps any
        // quote or backslash in the result from ending the argument early.
        webView.loadUrl("javascript:setScanCode(" + toJsStringLiteral(String.valueOf(scanEvent.getResult())) + ")");
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2).append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Whitelisting only letters and digits means quotes, backslashes, line breaks and
            // non-ASCII text are all escaped.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // A char is 16 bits, so its hex form has at most four digits. The loop pads it to
                // exactly four, and surrogate pairs come out as two escapes that JavaScript joins
                // back.
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }

    private TextView titleText;

    @Subscribe
    public void onSetWebTitle(SetWebTitleEvent setWebTitleEvent) {
        // titleText is assigned in initViews; the null check covers an event arriving before that.
        if(titleText != null) {
            titleText.setText(setWebTitleEvent.title);
        }
    }

    private RelativeLayout topLayout;

    @Subscribe
    public void onSetBgColor(SetWebBgColorEvent bgColor) {
        // Only the first color event is applied. Later ones return here once barColor is set, even
        // when the first was "#0" or "#".
        if(!TextUtils.isEmpty(barColor)) {
            return;
        }
        barColor = bgColor.color;
        // "#0" and "#" are stored but leave the bar unstyled; refreshFavoriteState treats only
        // "#0" and "" as the normal style.
        if(barColor.equals("#0")
                || barColor.equals("#")
                || headView == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException on a malformed value. The exception is
        // logged, and any views already recolored before the throw keep the new color.
        try {
            topLayout.setBackgroundColor(Color.parseColor(barColor));
            detailFrameLayout.setBackgroundColor(Color.parseColor(barColor));
            titleText.setTextColor(getResources().getColor(R.color.white));
            ImmersedStatusbarUtils.init(this, false, false,false);
            backButton.setImageResource(R.mipmap.icon_back_white);
            homeButton.setImageResource(R.mipmap.icon_finish_white);
            shareButton.setImageResource(R.mipmap.icon_share_w);
            favoriteButton.setImageResource(R.mipmap.btn_shoucang_no_white);
            refreshButton.setImageResource(R.mipmap.icon_fresh_w);
        } catch(Exception e) {
            Logcat.E(e.getMessage());
        }
    }


    @Subscribe
    public void onSetEnableShare(SetEnableShareEvent enableShareEvent) {
        if(enableShareEvent != null) {
            // A null or empty value leaves the button as it is. Only the exact text "false" hides
            // it; any other text shows it.
            if(!TextUtils.isEmpty(enableShareEvent.enableShare)) {
                if (enableShareEvent.enableShare.equals("false")) {
                    shareButton.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void onEnableTopbar(WebEnableTopbarEvent enableTopbarEvent) {
        if(enableTopbarEvent != null) {
            if(!TextUtils.isEmpty(enableTopbarEvent.enableTopbar)) {
                // Same rule as onSetEnableShare: exactly "false" hides the header, any other
                // non-empty text shows it.
                if (enableTopbarEvent.enableTopbar.equals("false")) {
                    headView.setVisibility(View.GONE);
                } else {
                    headView.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Subscribe
    public void onImmersedStatusbar(WebImmersedStatusbarEvent immersedStatusbarEvent) {
        if(immersedStatusbarEvent != null) {
            // Re-applies the status-bar setup with the page's dark-text, full-screen and enabled
            // values on the same root view onCreate used.
            ImmersedStatusbarUtils.initAfterSetContentView(this,immersedStatusbarEvent.darkStatusBarText,immersedStatusbarEvent.fullScreen,immersedStatusbarEvent.statusBarEnabled,findViewById(R.id.detail_framelayout));
        }
    }

    @Subscribe
    public void onEnableGame(WebEnableGameEvent enableGameEvent) {
        try {
            // Game mode turns swipe-back off and hides the header; turning it off enables
            // swipe-back and shows the header again.
            if (enableGameEvent.gameEnabled) {
                setSwipeBackEnable(false);
                headView.setVisibility(View.GONE);
            } else {
                setSwipeBackEnable(true);
                headView.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEnableDebugMode(WebEnableDebugMode enableDebugMode) {
        try {
            // Only enabling acts; it installs a new chrome client with debug mode. A false value
            // changes nothing, so debug mode stays on once set.
            if(enableDebugMode.enabled) {
                initChromeClient(true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
