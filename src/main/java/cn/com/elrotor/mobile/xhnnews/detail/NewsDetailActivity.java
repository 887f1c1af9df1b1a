/*
 * Shows one news article. It fetches the article's detail record through NewsDetailModel, builds a
 * full HTML page from NewsDetailHtml fragments in renderPage, and loads it into an X5WebView
 * created in code. The page also carries images, audio players, ads, pushed and related items, and
 * comments. Page script calls back into the activity through the "jsCallback" bridge. The activity
 * calls page functions such as changeFont, startAudio, endAudio and addCommentZan through
 * javascript: URLs posted to the view. The fields newsDetail, comments, pushList and relatedNews
 * are filled during rendering, and those callbacks later read them by index. Around the page the
 * activity drives favorites, zan, sharing, speech reading, an optional video player, a long
 * screenshot and a timed reading-points submission.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.TimeConvert;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyDlgToast;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.rxbusevent.CommentEvent;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayStatusEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;
import cn.com.elrotor.mobile.xhnnews.detail.bean.PushList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.CustomShareLongPic;
import com.elrotor.xhn.social_sdk_library.SharePopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 新闻详情页
 */
@Route(path = "/xhnnews/detail")
public class NewsDetailActivity extends BaseSlideBackActivity implements View.OnClickListener, X5WebView.TextSizeListener {

    // 子控件
    private FrameLayout rootFrame;
    private LinearLayout detailsMainLayout;
    private LinearLayout topBar;
    private LinearLayout contentLayout;
    private FrameLayout videoContainer;
    private LinearLayout videoOpenLayout;
    private LinearLayout backLayout;
    private ImageView backImage;

    /**
     * Parent of the X5WebView, which initWebView builds in code rather than inflating, so
     * onDestroy must remove the view from here before destroying it.
     */
    private ViewGroup webViewContainer;
    private X5WebView webView;
    private String newsTitle;
    private String classId = "";
    private News_detail newsDetail;
    private List<IMG> imgList;
    private List<Related_news> relatedNews;
    private List<Comment> comments;

    /**
     * Screen width and height in pixels, filled once in onCreate from Tools.
     */
    public int screenWidth;
    public int screenHeight;

    // 页面数据
    public boolean contentShown;

    /**
     * Starts as the "zt" intent extra; renderPage replaces it with newsDetail.zt. It is passed to
     * detail fetches, comment pages, favorite lookups and favorite deletion.
     */
    private int newsZt;

    /**
     * Article id from the "newsID" extra. It keys every fetch, the saved scroll position, this
     * device's zan record and the points-submitted flag.
     */
    private String newsId = "";

    /**
     * Channel the article was opened from, forced to empty when the extra is missing; renderPage
     * hides the channel link when it equals the article's ParentID.
     */
    private String channelId = "";

    private int flag;

    /**
     * Layout mode from the "isAtlas" extra; the value 14 switches to the video layout with the top
     * bar hidden. The value is also written into favorite records.
     */
    private int isAtlas;

    private int isBigPic = 0;

    /**
     * BigPic and IsBigPic are not used for display here; they are only copied into the favorite
     * record and used to compute its item type.
     */
    private String bigPic = "";

    /**
     * Defaults to "0" and is replaced only when the intent carries a "from" extra; it is sent with
     * each detail request and parsed as an integer for favorite records.
     */
    private String sourceFrom = "0";

    /**
     * Plain-text summary derived from newsDetail.share_desc at the end of renderPage; it stays
     * empty until a page has rendered, and the share paths trim it before use.
     */
    private String shareText = "";

    /**
     * Whether this article is in favorites. refreshCollectState and the add and delete handlers
     * set it, and toggleFavorite reads it to choose between adding and deleting.
     */
    private boolean collected = false;
    /**
     * Image URLs in the same order as the onClickImage indexes written into the article HTML, so
     * the gallery opens on the tapped image.
     */
    private String[] imgUrls = null;

    private TipsHelper tipsHelper;
    /**
     * Lets only the first image tap launch the gallery; onClickImage clears it and onResume sets
     * it back when the user returns.
     */
    private boolean imageClickable = true;
    /**
     * Saved vertical scroll offset for this article as a number string, restored in
     * onPageFinished; the value "-1" turns restoring off.
     */
    private String scrollPosition = "0";

    // tts
    private ISpeechTtsPlayerService speechPlayer;
    /**
     * Speech state shared by onClickAudio and the player listener. audioPlaying is true while
     * speech is audible. audioStopped is true before the first start and after completion, so the
     * next click restarts instead of resuming. ttsInitialized records that voice data has been
     * fetched once for this activity.
     */
    private boolean audioPlaying = false;
    private boolean audioStopped = true;
    private boolean ttsInitialized = false;

    // video
    private IVideoPlayerService videoPlayer;
    /**
     * Looked up through the router at field initialization and may be null, so every use is
     * null-checked; it receives the lifecycle, back-key and stop calls.
     */
    private IVideoManagerService videoManager = RouteServiceManager.getProvider(IVideoManagerService.class, "/video_manager/service");

    //底部topbar
    private ImageView collectButton;
    private ImageView shareButton;
    private ImageView fontSizeButton;
    private LinearLayout bottomBar;

    private TextView commentSumText;
    private TextView commentButton;
    private ImageView zanImage;
    private TextView zanSumText;
    private View commentIcon;
    private ImageView commentImage;


    // Auxiliaries
    private NewsDetailModel model = new NewsDetailModel();
    private CommentModel commentModel = new CommentModel();
    /**
     * Position of the comment whose zan request is in flight. onClickJXCommentZan sets it, and
     * commentZanCallback reads it to update both the list item and the page element.
     */
    private int commentIndex;
    /**
     * True when the article has a non-empty audio list. In that case onPageFinished hides the
     * loading tip instead of newsCallback.onFinish, so the embedded players have loaded first.
     */
    private boolean audioAvailable = false;

    // 推荐新闻
    private List<PushList> pushList;

    /**
     * Reads the article parameters from the launching intent, asks for hardware acceleration and
     * sets up the speech player when resources enable it. It then builds the views, which starts
     * the first data load, and subscribes to RxBus events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(-3);
        setContentView(R.layout.activity_news_detail_main);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.detail_framelayout));

        screenWidth = Tools.get_screenWidth(this);
        screenHeight = Tools.get_screenHeight(this);

        // 缓存intent传入参数
        newsId = this.getIntent().getStringExtra("newsID");
        classId = this.getIntent().getStringExtra("classid");
        // The intent key is spelled "channleId" and must match what callers put into the intent.
        channelId = this.getIntent().getStringExtra("channleId");
        newsTitle = this.getIntent().getStringExtra("title");
        newsZt = this.getIntent().getIntExtra("zt", 0);
        // favZt keeps the zt passed in the intent. renderPage later overwrites newsZt, and only
        // favZt goes into new favorite records.
        favZt = newsZt;
        flag = this.getIntent().getIntExtra("flag", 0);
        isAtlas = this.getIntent().getIntExtra("isAtlas", 0);
        isBigPic = this.getIntent().getIntExtra("IsBigPic", 0);
        bigPic = this.getIntent().getStringExtra("BigPic");

        // Without a "from" extra, sourceFrom keeps its default "0".
        if (this.getIntent().getExtras().containsKey("from")) {
            sourceFrom = this.getIntent().getStringExtra("from");
        }
        if (channelId == null) {
            channelId = "";
        }

        try {
            // Build.VERSION.SDK is the API level as a string. The flag is requested only from
            // level 11 up, and a parse failure is only printed.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);// 声明硬件加速
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Speech reading exists only when the isShowTts boolean resource is true; otherwise
        // speechPlayer stays null and onClickAudio shows a toast instead.
        if (getResources().getBoolean(R.bool.isShowTts)) {
            // 播放器
            speechPlayer = RouteServiceManager.getProvider(ISpeechTtsPlayerService.class, "/speech/speechplayerservice");
            if (speechPlayer != null) {
                speechPlayer.init(this);
            }
        }


        // initViews ends by calling loadData, so the detail request is already running when
        // bindRxBus subscribes to events.
        initViews();
        bindRxBus();
    }

    /**
     * Asks the local favorites store whether this article, by id, classId and newsZt, is saved;
     * isStore 1 means saved. It updates the collected flag and the bar icon, and the video player
     * gets its own white icon for the unsaved state.
     */
    private void refreshCollectState() {

        newsDetail.isStore = ShoucangUtil.isStore(this, String.valueOf(newsDetail.ID), classId, String.valueOf(newsZt), "");
        if (newsDetail.isStore == 1) {
            collected = true;
            collectButton.setImageResource(R.mipmap.btn_shoucang_ok);

            if (videoPlayer != null) {
                videoPlayer.setFavImage(R.mipmap.btn_shoucang_ok);
            }
        } else {
            collected = false;
            collectButton.setImageResource(R.mipmap.btn_shoucang_no);

            if (videoPlayer != null) {
                videoPlayer.setFavImage(R.mipmap.btn_shoucang_white_no);
            }
        }

    }

    /**
     * Does nothing unless audioPlaying is true. Otherwise it pauses the player, tells the page
     * through endAudio to reset its audio button, and clears the flag.
     */
    private void pauseAudio() {
        if (audioPlaying) {
            if (speechPlayer != null) {
                speechPlayer.pause();
            }
            // loadUrl is posted to the view's queue so pauseAudio works the same when called from
            // the bridge handler or from an RxBus event.
            webView.post(new Runnable() {

                @Override
                public void run() {
                    webView.loadUrl("javascript:endAudio()");
                }
            });
            audioPlaying = false;
        }
    }

    /**
     * Saves the current scroll offset under newsId, so a later open of this article restores it
     * through getReadNewsLocation. It then releases the speech player, the model and the video
     * service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissCustomDialog();

        // 记录阅读记录
        SharedPreferencesTools.setReadNewsDetail(this, newsId, "" + webView.getView().getScrollY());


        if (speechPlayer != null) {
            speechPlayer.destroy();
        }

        model.destroy();

        if (videoManager != null) {
            videoManager.stopService(this);
        }

        // The view is detached from its container before destroy and the field is cleared, so
        // callbacks that null-check webView, such as the speech onComplete, skip their page
        // update.
        if (webView != null) {
            webViewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The back key goes first to the video manager, which consumes it when handleBackPressed
     * returns true. Otherwise the activity finishes and the event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 视频全屏等情况由视频管理处理返回键
            if (videoManager != null && videoManager.handleBackPressed()) {
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the WebView, pauses speech when the player reports state 1, forwards the pause to the
     * video manager and ends the "detailpage" event opened in onResume. The pending points timer
     * is also disposed at this point through its ON_PAUSE binding.
     */
    @Override
    @TargetApi(11)
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (speechPlayer != null) {
            int playState = speechPlayer.getState();
            if (playState == 1) {
                speechPlayer.pause();
            }
        }
        if (videoManager != null) {
            videoManager.onActivityPause(this);
        }
        Monitor.instance().endEvent("detailpage");
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        super.onResume();
        // Re-allows one gallery launch after returning, for example from the gallery itself.
        imageClickable = true;
        if (webView != null) {
            webView.onResume();
        }
        if (videoManager != null) {
            videoManager.onActivityResume(this);
        }
        // Title and id are attached only when both are non-empty; otherwise the event starts with
        // an empty map.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsId)) {
            map.put("news_title", newsTitle);
            map.put("news_id", newsId);
        }
        Monitor.instance().beginEvent("detailpage", map);
        Log.i("point_read", "2、onResume:" + newsId);
        // On the first resume readStatus is still DEFAULT, so no timer starts. After the data has
        // rendered, each later resume starts a fresh 10-second timer in place of the one the
        // previous pause disposed.
        takeActionForPoints();
    }


    /**
     * Dispatches the bar, zan and video buttons registered in initViews. btn_pinglun opens the
     * comment page with the input shown; the comment icon and count open it without the input.
     */
    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.title_back || viewId == R.id.title_back_layout) {
            finish();
        } else if (viewId == R.id.btn_hx_shoucang) {
            collect();
        } else if (viewId == R.id.iv_share) {
            share();
        } else if (viewId == R.id.iv_size) {
            ARouter.getInstance().build("/user/font_size")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
            Monitor.instance().onEvent("personal_center_wordsize ");
        } else if (viewId == R.id.btn_pinglun) {
            openCommentPage(true, "", "");
            Monitor.instance().onEvent("news_detail_comment");
        } else if (viewId == R.id.im_comment || viewId == R.id.tv_comment_sum) {
            openCommentPage(false, "", "");
            Monitor.instance().onEvent("news_detail_comment");
        } else if (viewId == R.id.img_zan || viewId == R.id.tv_zan_sum) {
            // Taps are ignored when a zan is already recorded for newsId or issupport is not 1.
            // The wait dialog opened here is closed in likeCallback.onFinish whether the request
            // succeeds or fails.
            if (!SharedPreferencesTools.isNewsZan(newsId) && newsDetail.issupport == 1) {
                // 未点过赞且后台返回可以点赞,则执行点赞
                showCustomDialog(R.string.please_wait);
                model.supportNews(newsDetail, likeCallback);
                Monitor.instance().onEvent("news_detail_like", Monitor.getParamMap(new Pair<>("news_id", newsId)));
            }

        } else if (viewId == R.id.ll_video_open) {

            // Reverses onCloseUpClick, the only place in this class that shows videoOpenLayout. It
            // expands the video area back to the video_height dimension, resumes playback and
            // collapses the top bar.
            ViewVisibleGoneAnimation.visible(videoContainer, getResources().getDimensionPixelSize(R.dimen.video_height));
            videoPlayer.resumePlayback();
            videoOpenLayout.setVisibility(View.GONE);
            ViewVisibleGoneAnimation.gone(topBar);

        }
    }


    /**
     * Keeps the screen on in landscape and clears the flag in portrait; any other orientation
     * leaves the flag unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏时的状态
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为竖屏时的状态
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Reuses this activity for another article. It blanks the page, re-reads only newsID, classid
     * and zt, so title, channel and the other extras keep their old values. It then loads that
     * article's saved scroll position and hides the action buttons until renderPage shows them
     * again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Loading empty HTML clears the previous article from view while the new one is fetched.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        newsId = intent.getStringExtra("newsID");
        classId = intent.getStringExtra("classid");
        newsZt = intent.getIntExtra("zt", 0);
        favZt = newsZt;
        scrollPosition = SharedPreferencesTools.getReadNewsLocation(this, newsId);
        shareButton.setVisibility(View.INVISIBLE);
        fontSizeButton.setVisibility(View.INVISIBLE);
        collectButton.setVisibility(View.INVISIBLE);

        loadData();
    }

    /**
     * Request codes 1001 and 10040 both refetch the detail behind a wait dialog when the result is
     * RESULT_OK. Every result is then passed to the superclass and to UMShareAPI so the share SDK
     * can complete its own flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                showCustomDialog(R.string.please_wait);
                model.getDetailData(newsId, String.valueOf(newsZt), 0, newsCallback, sourceFrom);

            }
        }else if(requestCode == 10040){
            if (resultCode == RESULT_OK){
                showCustomDialog(R.string.please_wait);
                model.getDetailData(newsId, String.valueOf(newsZt), 0, newsCallback, sourceFrom);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds views and click listeners, hides the bottom bar and action buttons until content
     * renders, creates the WebView, picks the video or plain layout and then starts loading.
     * tipsHelper must exist before loadData, because loadData shows its loading state first.
     */
    @TargetApi(11)
    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {

        // 子控件
        rootFrame = (FrameLayout) findViewById(R.id.detail_framelayout);
        detailsMainLayout = (LinearLayout) findViewById(R.id.details_main);
        topBar = (LinearLayout) findViewById(R.id.top_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        videoOpenLayout = (LinearLayout) findViewById(R.id.ll_video_open);
        backLayout = (LinearLayout) findViewById(R.id.title_back_layout);
        backImage = (ImageView) findViewById(R.id.title_back);
        collectButton = (ImageView) findViewById(R.id.btn_hx_shoucang);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        fontSizeButton = (ImageView) findViewById(R.id.iv_size);
        bottomBar = (LinearLayout) findViewById(R.id.detail_bottom);
        bottomBar.setVisibility(View.GONE);
        commentSumText = (TextView) bottomBar.findViewById(R.id.tv_comment_sum);
        commentButton = (TextView) findViewById(R.id.btn_pinglun);
        commentIcon = findViewById(R.id.iv_comment);

        zanImage = (ImageView) findViewById(R.id.img_zan);
        commentImage = (ImageView) findViewById(R.id.im_comment);
        zanSumText = (TextView) findViewById(R.id.tv_zan_sum);
        zanImage.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        zanSumText.setOnClickListener(this);
        commentSumText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        fontSizeButton.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        videoOpenLayout.setOnClickListener(this);
        shareButton.setVisibility(View.INVISIBLE);
        fontSizeButton.setVisibility(View.INVISIBLE);
        collectButton.setVisibility(View.INVISIBLE);

        // Read before the first load so onPageFinished can scroll to the offset saved in
        // onDestroy.
        scrollPosition = SharedPreferencesTools.getReadNewsLocation(this, newsId);



        webViewContainer = (ViewGroup) findViewById(R.id.webView);
        initWebView();



        // In video mode the top bar is hidden and the video container shown; initVideoPlayer fills
        // the container once the data has rendered.
        if (isAtlas == 14) {
            topBar.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);

        } else {
            videoContainer.setVisibility(View.GONE);

        }


        // The refresh action of the error and empty views reloads the same article.
        tipsHelper = new DefaultTipsHelper(this, contentLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();

            }
        });

        loadData();
    }

    /**
     * Builds the WebView with this activity as its text-size listener and allows size changes. It
     * adds the view to the container, registers the bridge and both clients, and syncs cookies.
     */
    private void initWebView() {
        webView = new X5WebView(this, null, this);
        webView.setbCanChangeSize(true);
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The bridge is registered before any page loads, so the onclick handlers in the generated
        // HTML can reach "jsCallback" from the first render.
        addJsInterface();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Page script reaches the methods below through "jsCallback". The index-based methods look
     * items up in comments, pushList and relatedNews, which the rendering code fills in the same
     * order as the indexes it writes into the HTML.
     */
    private void addJsInterface() {
        // 注册供网页调用的 javascript 接口
        webView.addJavascriptInterface(new Object() {
            // Works as a play/pause toggle for article speech. The body is posted to the view so
            // the state flags and the player are handled on the view's thread.
            @JavascriptInterface
            public synchronized void onClickAudio() {
                // 播放声音
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (speechPlayer == null) {
                            MyToast.show(NewsDetailActivity.this, "无法播报\n未初始化播放器");
                            return;
                        }

                        // Three cases. If speech is playing, it pauses. If it is stopped, playback
                        // starts from the beginning, fetching voice data first on the first use.
                        // If it is paused but not stopped, it resumes where it left off.
                        if (audioPlaying) {
                            pauseAudio();
                        } else {
                            if (audioStopped) {
                                if (!ttsInitialized) {
                                    // Voice data is fetched only while ttsInitialized is false.
                                    // The result goes to speechPlayer.play, and then playAudio
                                    // queues the article text. If the router has no speech
                                    // service, the click does nothing.
                                    ISpeechTtsToolsService speechService = RouteServiceManager.getProvider(
                                            ISpeechTtsToolsService.class,
                                            "/speech/speechservice");
                                    if (speechService != null) {
                                        speechService.downloadVoiceData(NewsDetailActivity.this, new TtsCommonListener() {

                                            @Override
                                            public void onResult(String voice, String res) {
                                                if (speechPlayer != null) {
                                                    speechPlayer.play(res);
                                                }
                                                ttsInitialized = true;

                                                playAudio();
                                            }
                                        });
                                    }

                                } else {
                                    playAudio();
                                }
                            } else {
                                if (speechPlayer != null) {
                                    speechPlayer.resume();
                                }
                            }
                        }
                    }
                });
            }

            // Opens the gallery at the tapped index with every image URL, the title and the hit
            // count. Only the first tap counts until the next onResume.
            @JavascriptInterface
            public void onClickImage(int imageIndex) {
                if (imageClickable) {
                    imageClickable = false;
                    ARouter.getInstance().build("/xhnnews/gallery")
                            .withInt("point", imageIndex)
                            .withCharSequenceArray("imgs", imgUrls)
                            .withString("title", newsDetail.title)
                            .withInt("from", 1)
                            .withInt("hits", newsDetail.Hits).navigation();
                }
            }

            // Shares from the buttons at the end of the article. Types 0 to 3 each pick one
            // SHARE_MEDIA target and send their own analytics event. Any other type builds the
            // popup but shares nothing. An article without a URL, or with no detail at all, shows
            // a toast instead.
            @JavascriptInterface
            public void onClickShare(final int type) {
                // Runs on the UI thread because the share popup creates views.
                runOnUiThread(() -> {
                    if (null != newsDetail) {
                        if (newsDetail.Url != null && !newsDetail.Url.equals("")) {
                            SharePopupView sharePopupView = new SharePopupView(mContext, true, false, false);
                            sharePopupView.setShareInfo(newsTitle, shareText.trim(), newsDetail.share_img, newsDetail.Url);
                            switch (type) {
                                case 0:
                                    sharePopupView.shareToPlatform(SHARE_MEDIA.SINA);
                                    Monitor.instance().onEvent("detail_end_blog_share");

                                    break;
                                case 1:
                                    sharePopupView.shareToPlatform(SHARE_MEDIA.WEIXIN);
                                    Monitor.instance().onEvent("detail_end_wechat_share");
                                    break;
                                case 2:
                                    sharePopupView.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    Monitor.instance().onEvent("detail_end_wechatmoment_share");
                                    break;
                                case 3:
                                    sharePopupView.shareToPlatform(SHARE_MEDIA.QQ);
                                    Monitor.instance().onEvent("detail_end_qq_share");
                                    break;
                            }
                        } else {
                            MyToast.show(NewsDetailActivity.this, "无数据分享");
                        }
                    } else {
                        MyToast.show(NewsDetailActivity.this, "无数据分享");
                    }
                });
            }


            // Opens the reply page for a comment with the input hidden; an empty id is ignored.
            @JavascriptInterface
            public synchronized void toCommentReply(String commentId) {
                if (!TextUtils.isEmpty(commentId)) {
                    openReplyPage(false, commentId, "");
                }
            }

            @JavascriptInterface
            public synchronized void onClickToComment() {
                openCommentPage(false, "", "");
            }

            @JavascriptInterface
            public synchronized void onClickAddComment() {
                openCommentPage(true, "", "");
            }

            // Opens the reply page with the input shown and addressed to replyUsername. Both
            // arguments must be non-empty, or the call is ignored.
            @JavascriptInterface
            public synchronized void onClickAddReplyComment(String replyId, String replyUsername) {
                if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyUsername)) {
                    openReplyPage(true, replyId, replyUsername);
                }
            }

            // position is the comment index that buildCommentsHtml formats into the HTML. No
            // request is sent when this device already recorded a zan for that comment ID.
            @JavascriptInterface
            public synchronized void onClickJXCommentZan(int position) {
                if (comments != null && comments.size() > position) {
                    Comment comment = comments.get(position);
                    if (!SharedPreferencesTools.isCommentZan(NewsDetailActivity.this, comment.ID)) {
                        showCustomDialog(R.string.please_wait);
                        // Stored for commentZanCallback, which uses it both to update the
                        // comment's count and to build the page element id.
                        commentIndex = position;
                        commentModel.zanComment(newsId, comment.ID, commentZanCallback);
                    }
                }
            }

            // Opens the pushed item at position through its router string; positions at or beyond
            // the list size are ignored.
            @JavascriptInterface
            public void onClickPushNews(int position) {

                if (pushList != null && pushList.size() > position) {
                    PushList related_news = pushList.get(position);

                    IntentUtil.navigate(NewsDetailActivity.this,related_news.getRouter());
                }

            }

            // Same as onClickPushNews but for relatedNews, which renderPage loads from the model.
            @JavascriptInterface
            public void onClickXiangguan(int position) {

                if (relatedNews != null && relatedNews.size() > position) {
                    Related_news related_news = relatedNews.get(position);
                    IntentUtil.navigate(NewsDetailActivity.this, related_news.getRouter());

                }

            }

            // Opens the given URL in the separate /social_sdk_library/web page; an empty URL does
            // nothing.
            @JavascriptInterface
            public void onClickTuijian(String url) {

                if (!TextUtils.isEmpty(url)) {

                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", url)
                            .navigation();
                }

            }


            // ParentID 2736 routes to /xhnnews/xiangying/cloumn and any other parent to
            // /xhnnews/cloumn/first; both pages receive ParentName and ParentID as strings.
            @JavascriptInterface
            public void onClickColumn() {
                if (newsDetail.ParentID == 2736) {
                    ARouter.getInstance()
                            .build("/xhnnews/xiangying/cloumn")
                            .withString("ParentName", newsDetail.ParentName)
                            .withString("ParentID", newsDetail.ParentID + "")
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/xhnnews/cloumn/first")
                            .withString("ParentName", newsDetail.ParentName)
                            .withString("ParentID", newsDetail.ParentID + "")
                            .navigation();
                }
                Monitor.instance().onEvent("detail_secondchannel_entrance");
            }
        }, "jsCallback");
    }

    // 收藏按钮事件
    private void collect() {
        // A favorite record is built from detail fields, so this waits until detail has loaded.
        if (null != newsDetail) {
            toggleFavorite();
        } else {
            MyToast.show(this, "无内容收藏");
        }
    }

    /**
     * Shares the title, trimmed summary, URL and share image through CustomShare. The analytics
     * event is sent even when there is nothing to share.
     */
    private void share() {
        if (null != newsDetail) {
            CustomShare.share(this,
                    newsDetail.title,
                    shareText.trim(), newsDetail.Url,
                    newsDetail.share_img, true, true);
        } else {
            MyToast.show(this, "无数据分享");
        }
        Monitor.instance().onEvent("NEWS_DETAIL_SHARE");
    }

    /**
     * Copy of the intent's zt, used only for new favorite records; renderPage later changes newsZt
     * but never this.
     */
    private int favZt = 0;

    /**
     * Adds or deletes depending on collected. Both calls report back through a Messenger wrapping
     * a handler, and collected changes only when that handler receives a success message.
     */
    private void toggleFavorite() {
        if (collected) {
            // Deletion matches on newsId, classId, the current newsZt and the article URL.
            ShoucangUtil.del_shoucang(this, newsId, classId, String.valueOf(newsZt), newsDetail.Url, new Messenger(new DelShoucangHandler(this)));
        } else {
            Shoucang shoucang = new Shoucang();
            shoucang.newsID = newsId;
            shoucang.ClassID = classId;
            shoucang.zt = favZt;
            shoucang.ClassCn = newsDetail.ClassCn;
            shoucang.flag = newsDetail.flag;
            shoucang.IsAtlas = isAtlas;
            shoucang.IsPic = newsDetail.IsPic;
            shoucang.pic = newsDetail.pic;
            shoucang.PublishTime = newsDetail.PublishTime;
            shoucang.title = newsDetail.title;
            shoucang.Url = newsDetail.Url;
            shoucang.IsBigPic = isBigPic;
            shoucang.BigPic = bigPic;
            // sourceFrom must hold an integer string here; its default is "0".
            shoucang.from = Integer.valueOf(sourceFrom);
            shoucang.itemType = News_list.getFavItemType(isAtlas,isBigPic,newsDetail.IsPic);
            // The record is sent with the oauth_token stored in user preferences.
            ShoucangUtil.add_shoucang(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, new Messenger(new AddShoucangHandler(this)));
        }

        if (!TextUtils.isEmpty(newsId)) {
            Monitor.instance().onEvent("news_detail_fav", Monitor.getParamMap(new Pair<>("class_id", classId), new Pair<>("news_id",
                    newsId)));
        }
    }

    /**
     * Shows the full loading state and requests the detail. The result arrives in newsCallback:
     * onSuccess renders the page, and onFinish hides the loading state.
     */
    private void loadData() {
        tipsHelper.showLoading(true);
        model.getDetailData(newsId, String.valueOf(newsZt), 0, newsCallback, sourceFrom);

    }


    /*
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        // Called from renderPage only in video mode. If the router returns no player, the video
        // area stays empty and videoPlayer stays null.
        videoPlayer = RouteServiceManager.getProvider(IVideoPlayerService.class, "/video_player/service");

        if (null != videoPlayer) {


            // The player is attached to the container and the activity, and its controller view is
            // added, before the video data and listeners are set.
            videoPlayer.attachTo(this, videoContainer);
            videoPlayer.attachActivity(this);
            videoPlayer.setIsNewsDetail(true);
            videoContainer.addView(videoPlayer.getControllerView());


            // The video description is parsed from newsDetail.video, and its title and id are then
            // overwritten from the detail.
            VideoPackage vp = VideoPackage.parser(newsDetail.video);
            vp.title = newsDetail.title;
            vp.id = newsDetail.ID + "";

            // Previous and next switching are left empty. Share, back and favorite call this
            // activity's share, finish and collect.
            videoPlayer.setVideoClickListeners(vp, new OnClickVideoShareListener() {
                @Override
                public void onShareClick() {
                    share();
                }
            }, new OnClickVideoSwitchListener() {
                @Override
                public void onSwitchPrevious() {

                }

                @Override
                public void onSwitchNext() {

                }
            }, new OnClickVideoBackListener() {
                @Override
                public void onBackClick() {
                    finish();
                }
            }, new OnClickShoucangListener() {
                @Override
                public void onShoucangClick() {
                    collect();
                }
            }, new OnClickVideoCloseUpListener() {
                @Override
                public void onCloseUpClick() {

                    // Tags the container with true, collapses it with an animation, shows the
                    // reopen bar and the top bar, and pauses playback. A click on ll_video_open
                    // reverses this.
                    videoContainer.setTag(true);

                    ViewVisibleGoneAnimation.gone(videoContainer);

                    videoOpenLayout.setVisibility(View.VISIBLE);

                    ViewVisibleGoneAnimation.visible(topBar, getResources().getDimensionPixelSize(R.dimen.action_bar_height));
                    videoPlayer.pause();
                }
            });

        }
    }

    /**
     * 收藏成功的回调消息处理类
     */
    private static class AddShoucangHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep a finished activity alive; messages that
         * arrive after it is gone are dropped.
         */
        WeakReference<NewsDetailActivity> activityRef;

        AddShoucangHandler(NewsDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // arg1 1 means success. The collected flag and both icons switch, the text in obj
                // is shown and a FavoritesEvent is posted. Values -1 and -99 only show obj, and
                // any other value is ignored.
                switch (msg.arg1) {
                    case 1:

                        activityRef.get().collected = true;
                        activityRef.get().collectButton.setImageResource(R.mipmap.btn_shoucang_ok);

                        if (activityRef.get().videoPlayer != null) {
                            activityRef.get().videoPlayer.setFavImage(R.mipmap.btn_shoucang_ok);
                        }
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;

                }

            }
        }

    }

    /**
     * 取消收藏成功的回调消息处理类
     */
    private static class DelShoucangHandler extends Handler {

        /**
         * Same pattern as AddShoucangHandler, but on success it switches to the unsaved icons and
         * clears collected.
         */
        WeakReference<NewsDetailActivity> activityRef;

        DelShoucangHandler(NewsDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case 1:
                        activityRef.get().collected = false;
                        activityRef.get().collectButton.setImageResource(R.mipmap.btn_shoucang_no);

                        if (activityRef.get().videoPlayer != null) {
                            activityRef.get().videoPlayer.setFavImage(R.mipmap.btn_shoucang_white_no);
                        }
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;

                }

            }
        }

    }

    /**
     * Does nothing until both the WebView and newsDetail exist. It copies server fields into the
     * activity, rewrites the article content in place, and concatenates and loads the page. It
     * then updates the zan, favorite and share state outside the page.
     */
    private void renderPage() {
        if (this.webView != null && this.newsDetail != null) {
            // Video mode needs newsDetail.video, so the player is created here rather than in
            // initViews.
            if (isAtlas == 14) {
                initVideoPlayer();
            }
            contentShown = true;
            shareButton.setVisibility(View.VISIBLE);
            fontSizeButton.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.VISIBLE);
            // The related list comes from the model's store for newsId. The HTML loop below reads
            // its size, so it must not be null.
            relatedNews = model.getRelatedNews(this, newsId);

            // Server values replace the intent values from here on, so later fetches, comment
            // pages and favorite deletion use what the server reported.
            newsTitle = newsDetail.title;
            newsZt = newsDetail.zt;
            flag = newsDetail.flag;
            classId = newsDetail.ClassID + "";

            // 解析新闻内容imgs 生成的ref,替换为img包装
            imgList = model.getImgs(this, String.valueOf(newsDetail.ID));
            // Each img.ref placeholder in the content becomes an img tag whose onclick passes its
            // list index, and imgUrls gets the URL at the same index. Example: with two images,
            // the second becomes onclick="jsCallback.onClickImage(1)" and imgUrls[1] holds its
            // URL. Content is changed on newsDetail itself, so rendering the same object again
            // finds the refs already replaced.
            imgUrls = new String[imgList.size()];
            for (int i = 0; i < imgList.size(); i++) {
                IMG img = imgList.get(i);
                String mookRef = String.format(Locale.getDefault(), "<img src=\"%s\" onclick=\"jsCallback.onClickImage(%d)\"/>", img.url, i);
                Logcat.I("ref=" + img.ref);
                Logcat.I("refimg=" + mookRef);
                if (newsDetail.Content.contains(img.ref)) {
                    Logcat.I("iscontains " + img.ref);
                }
                newsDetail.Content = newsDetail.Content.replace(img.ref, mookRef);
                imgUrls[i] = img.url;
            }
            //解析新闻中的音频
            if (!TextUtils.isEmpty(newsDetail.audio)) {

                // The audio field is a JSON array of Audio entries. Each entry's ref in the
                // content is replaced by an iframe whose srcdoc is a complete page loading APlayer
                // script and style from assets. The container id and player variable are numbered
                // with the loop index.
                Gson gson = new Gson();
                List<NewsDetailPackage.Audio> mAudioList = gson.fromJson(newsDetail.audio, new TypeToken<List<NewsDetailPackage.Audio>>() {
                }.getType());
                if (mAudioList.size() > 0) {
                    for (int i = 0; i < mAudioList.size(); i++) {
                        NewsDetailPackage.Audio audio = mAudioList.get(i);
                        String mPlayerTemplate = String.format(Locale.getDefault(), "<div id='aplayer-%d'></div>" +
                                "<script>" +
                                "const ap%d=new APlayer({" +
                                "container:document.getElementById('aplayer-%d'),loop:'none'" +
                                " ,volume:1.0" +
                                ",theme:'#333'" +
                                ",audio:[{" +
                                "name:'%s'," +
                                "url:'%s'," +
                                "cover:'file:///android_asset/audio/audio-cover.png'}]});</script>", i, i, i, audio.getTitle() == null ? "无" : audio.getTitle(), audio.getUrl());
                        String APlayerTemplate = String.format(Locale.getDefault(), "<!DOCTYPE html>" +
                                "<html lang='zh'>" +
                                "<head>" +
                                "<meta charset='UTF-8'>" +
                                "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                                "<meta http-equiv='X-UA-Compatible' content='ie=edge'>" +
                                "<script src='file:///android_asset/audio/APlayer.min.js'></script>" +
                                "<link rel='stylesheet' href='file:///android_asset/audio/APlayer.min.css'>" +
                                "</head>" +
                                "<body>" +
                                "%s" +
                                "</body>" +
                                "</html>", mPlayerTemplate);
                        // In this format string %% yields a literal percent sign, so the iframe
                        // width is 100%; setIframeHeight is a page function run when the iframe
                        // loads.
                        String APlayerInFrame = String.format(Locale.getDefault(), "<div style=\"text-align:center;\"><iframe srcdoc=\"%s\" frameborder=\"0\" width=\"100%%\" scrolling=\"no\" onload=\"javascript:setIframeHeight(this)\"></iframe></div>", APlayerTemplate);
                        Logcat.I("ref = " + audio.getRef());
                        Logcat.I("audio = " + new Gson().toJson(audio));


                        if (newsDetail.Content.contains(audio.getRef())) {
                            Logcat.I("iscontains " + (audio.getRef()));
                        }
                        newsDetail.Content = newsDetail.Content.replace(audio.getRef(), APlayerInFrame);
                    }
                }
            }

            // The audio button appears only when speech is enabled, the badge only when isindex is
            // 1, and the read count only when Hits is above 0. The channel link appears only when
            // ParentName is set and ParentID differs from the channel this page was opened from.
            // Example: opened with channelId "12" for an article with ParentID 12, no channel link
            // is shown.
            String newsPageHtml =
                    NewsDetailHtml.pageHeader
                            + newsTitle
                            + NewsDetailHtml.titleClose
                            + NewsDetailHtml.newsInfoOpen
                            + (getResources().getBoolean(R.bool.isShowTts) ? NewsDetailHtml.audioButton : "")
                            + NewsDetailHtml.newsInfoCenterOpen
                            + getResources().getString(R.string.application_name)
                            + " • "
                            + newsDetail.ClassCn
                            + NewsDetailHtml.sourceSpanClose
                            + (newsDetail.isindex == 1 ? NewsDetailHtml.toutiaoBadge : "")
                            + NewsDetailHtml.timeDivOpen
                            + TimeConvert.getStrTime(newsDetail.PublishTime, "MM月dd日 HH:mm")
                            + (newsDetail.Hits > 0 ? NewsDetailHtml.readCountLabel + newsDetail.Hits + NewsDetailHtml.italicClose : "")
                            + NewsDetailHtml.doubleDivClose
                            + (TextUtils.isEmpty(newsDetail.ParentName) || channelId.equals(String.valueOf(newsDetail.ParentID)) ? "" : NewsDetailHtml.channelSpanOpen
                            + newsDetail.ParentName
                            + NewsDetailHtml.channelSpanClose)
                            + NewsDetailHtml.infoBlockClose
                            + NewsDetailHtml.mainContentOpen
                            + newsDetail.Content
                            + NewsDetailHtml.contentSectionClose;

            // Ads are added only when adimg parses into at least one entry; each entry places its
            // pic and url between the banner fragments.
            if (!TextUtils.isEmpty(newsDetail.adimg)) {
                List<Adimg> listAds = model.parseAdimgs(newsDetail.adimg);
                if (listAds.size() > 0) {
                    newsPageHtml += NewsDetailHtml.bannerOpen;
                    for (int i = 0; i < listAds.size(); i++) {
                        Adimg adimg = listAds.get(i);
                        newsPageHtml += NewsDetailHtml.bannerItemLinkOpen + adimg.pic + NewsDetailHtml.bannerImageOpen + adimg.url + NewsDetailHtml.bannerItemClose;
                    }
                    newsPageHtml += NewsDetailHtml.bannerClose;
                }
            }

            // The share block is built from the context and sits after the article and ads, before
            // the pushed, related and comment sections.
            newsPageHtml += NewsDetailHtml.buildShareBlock(mContext);

            // Kept in the field so onClickPushNews can resolve positions; the box header and
            // footer are written only when the list is non-empty.
            pushList = model.getPushList(newsDetail.pushlist);

            if (pushList.size() > 0) {
                newsPageHtml += NewsDetailHtml.pushBoxHeader;
            }

            for (int i = 0; i < pushList.size(); i++) {

                PushList related_news = pushList.get(i);

                // Each pushed item's template receives its index, its picture or a bundled
                // placeholder when the picture is empty, and its title.
                newsPageHtml += String.format(NewsDetailHtml.pushItemTemplate, i, TextUtils.isEmpty(related_news.pic) ? "file:///android_asset/news_details_recommend_placeholder_picture.png" : related_news.pic, related_news.title);
            }

            if (pushList.size() > 0) {
                newsPageHtml += NewsDetailHtml.pushBoxFooter;
            }
            // The header is written with the first item and the closing div after the last, so an
            // empty list adds nothing. Example: three items give the header, items 0 to 2, then
            // the closing div.
            for (int i = 0; i < relatedNews.size(); i++) {

                if (i == 0) {
                    newsPageHtml += NewsDetailHtml.recommendHeader;
                }

                Related_news related_news = relatedNews.get(i);

                newsPageHtml += String.format(NewsDetailHtml.recommendItemOpen, i)
                        + (TextUtils.isEmpty(related_news.pic) ? "file:///android_asset/news_details_recommend_placeholder_picture.png" : related_news.pic)
                        + NewsDetailHtml.recommendImageSuffix
                        + related_news.title
                        + NewsDetailHtml.paragraphClose
                        + (TextUtils.isEmpty(related_news.ClassCn) ? "" : NewsDetailHtml.adSpanOpen + related_news.ClassCn + NewsDetailHtml.spanClose)
                        + NewsDetailHtml.recommendItemClose;

                if (i == (relatedNews.size() - 1)) {
                    newsPageHtml += NewsDetailHtml.wrapperDivClose;
                }
            }

            // The bottom bar and comment section appear when commenting is open (isreply 1) or
            // comments already exist (reply above 0). The count shows replynumber only when reply
            // is above 0. The button text depends on whether isreply is 1.
            if (newsDetail.isreply == 1 || newsDetail.reply > 0) {

                if (newsDetail.reply > 0 && !TextUtils.isEmpty(newsDetail.replynumber)) {
                    commentSumText.setText(newsDetail.replynumber);
                } else {
                    commentSumText.setText("");
                }
                if (newsDetail.isreply == 1) {
                    commentButton.setText(R.string.say_something_text);
                } else {
                    commentButton.setText(R.string.comment_close_text);
                }

                bottomBar.setVisibility(View.VISIBLE);

                newsPageHtml += buildCommentsHtml();
            }else{
                bottomBar.setVisibility(View.GONE);
            }


            // After the footer, the CSS marker is replaced with the stored stylesheet for
            // css_type. Its font-size marker is set to the current text scale in rem. Example: a
            // saved level of SEEKBAR_MAX yields "font-size: 1.2rem;". The script marker is handled
            // just below.
            newsPageHtml += NewsDetailHtml.pageFooter;

            // 注入动态样式
            newsPageHtml = newsPageHtml.replace("<!--newsDetailCss-->", "<style type=\"text/css\">\n" +
                    SharedPreferencesTools.getNewsDetailCss(String.valueOf(newsDetail.css_type))
                            .replace("/*font_control_size*/", "font-size: "+textScale(SharedPreferencesTools.getTextSize(mContext)) + "rem;")
                    + "\n</style>\n");


            //注入新闻详情plus的js代码，如果没有保存的脚本，则加载本地内建asset/newsDetailPlus.js脚本
            String css_js = SharedPreferencesTools.getNewsDetailJs(String.valueOf(newsDetail.css_type));
            newsPageHtml = newsPageHtml.replace("<!--newDetailPlusJs-->", TextUtils.isEmpty(css_js) ?
                    ("<script type=\"text/javascript\" src=\"file:///android_asset/newsDetailPlus.js\"></script>\n") :
                    ("<script type=\"text/javascript\">\n" + css_js + "\n</script>\n"));

            webView.loadDataWithBaseURL("file:///android_asset", newsPageHtml, "text/html", "utf-8", null);


            // 点赞布局
            if (newsDetail.issupport == 1 || newsDetail.zan > 0) {

                // The zan count is blank when zero. The icon turns red when this device recorded a
                // zan, and it is enabled only when issupport is 1, so an existing count can show
                // while zan is disabled.
                if (newsDetail.zan > 0) {
                    zanSumText.setText("" + newsDetail.zan);
                } else {
                    zanSumText.setText("");
                }


                if (SharedPreferencesTools.isNewsZan(newsId)) {
                    zanImage.setImageResource(R.mipmap.btn_zan_red);
                }
                if (newsDetail.issupport == 1) {
                    zanImage.setEnabled(true);
                } else {
                    zanImage.setEnabled(false);
                }
                zanImage.setVisibility(View.VISIBLE);
                zanSumText.setVisibility(View.VISIBLE);
            }else{
                zanImage.setVisibility(View.GONE);
                zanSumText.setVisibility(View.GONE);
            }
            // 收藏布局
            refreshCollectState();

            // share_desc is first flattened to one line. If it contains "-->" after position 0,
            // only the text after the marker is kept, minus its last character. Tags and &nbsp;
            // are then removed and the quote entities become quote characters. Example:
            // "x-->Hello." becomes "Hello".
            String shareContent = newsDetail.share_desc.replaceAll("\r|\n", "");
            int pos = shareContent.indexOf("-->");

            if (pos > 0) {
                // 去除前端加的标记
                shareContent = shareContent.substring(pos + 3, shareContent.length() - 1).replaceAll("\r|\n", "");
            }
            // 去除html标签
            shareContent = Tools.filterHtml(shareContent);
            // 去除空格
            shareContent = shareContent.replaceAll("&nbsp;", "");
            // 重置所有的双引号为中文状态
            shareContent = shareContent.replaceAll("&ldquo;", "“");
            shareContent = shareContent.replaceAll("&rdquo;", "”");
            shareText = shareContent;



            //字号设置提示
            if (SharedPreferencesTools.isShowGuide(mContext, "guide_detail_textsize")) {

                // The guide flag is cleared before the hint dialog is shown.
                SharedPreferencesTools.cancelGuide(mContext, "guide_detail_textsize");

                MyDlgToast.showWithResId(mContext, R.mipmap.fontsize_change);

            }
        }
    }


    /**
     * Sends a scale string such as "1.2" to the page's changeFont function without reloading;
     * posted so RxBus and listener callbacks can call it.
     */
    private void changeFont2(final String scale) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:changeFont('" + scale + "')");
            }
        });
    }

    /**
     * Returns an empty string when the model has no comments for this article. Each row holds
     * avatar, name, content, relative time and zan state, with reply arguments substituted into
     * the <!--replyid--> markers. A more-replies link is added when reply_num exceeds 2, and an
     * all-comments link when reply exceeds 5.
     */
    public String buildCommentsHtml() {
        String commentHtml = "";
        comments = model.getComments(this, newsDetail.ID);

        if (comments != null && comments.size() > 0) {

            commentHtml += NewsDetailHtml.commentBoxOpen + NewsDetailHtml.hotCommentsHeader;

            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                // 点赞图标带上评论序号id，已点赞的换成已赞图标
                String zanIconAttr = "id=\"jxcomment" + (i + 1) + "\""
                        + (SharedPreferencesTools.isCommentZan(this, comment.ID)
                        ? " src=\"file:///android_asset/yes2.png\"" : " src=\"file:///android_asset/not2.png\"");
                // The comment id and user name become two quoted JavaScript arguments inside an
                // HTML attribute; see jsArg for the escaping.
                String commentArgs = "'" + jsArg(comment.ID) + "','" + jsArg(comment.UserName) + "'";

                // The zan image gets id jxcomment(i+1) and this device's yes or no icon by
                // replacing the default icon attribute. The %d in the actions fragment receives i,
                // the index that onClickJXCommentZan looks up in comments. Example: the third
                // comment gets id jxcomment3 and index 2.
                commentHtml += NewsDetailHtml.commentItemOpen
                        + htmlText(comment.avatar) + NewsDetailHtml.commentUsernameTail
                        + htmlText(comment.UserName) + NewsDetailHtml.commentContentPrefix.replace("<!--replyid-->", commentArgs)
                        + htmlText(comment.Content) + NewsDetailHtml.commentTimePrefix
                        + DateUtil.getTimeAgo(comment.AddTime)
                        + String.format(NewsDetailHtml.commentActionsPrefix.replace("src=\"file:///android_asset/not2.png\"", zanIconAttr), i).replace("<!--replyid-->", commentArgs)
                        + comment.upvote + NewsDetailHtml.commentActionsSuffix;


                // Replies are listed only when the comment carries some. Each reply row passes the
                // parent comment's id with the replier's name, so a reply opens against the parent
                // comment.
                if (comment.reply.size() > 0) {

                    commentHtml += NewsDetailHtml.replyDisplayOpen;
                    for (int j = 0; j < comment.reply.size(); j++) {
                        Comment reply = comment.reply.get(j);
                        commentHtml += NewsDetailHtml.replyItemOpen.replace("<!--replyid-->", "'" + jsArg(comment.ID) + "','" + jsArg(reply.UserName) + "'")
                                + htmlText(reply.UserName)
                                + " : "
                                + NewsDetailHtml.userNameClose
                                + htmlText(reply.Content)
                                + NewsDetailHtml.replyItemClose;
                    }
                    if (comment.reply_num > 2) {
                        commentHtml += NewsDetailHtml.replyMoreLinkOpen.replace("<!--replyid-->", jsArg(comment.ID)) + comment.reply_num + NewsDetailHtml.replyMoreLinkClose;
                    }

                    commentHtml += NewsDetailHtml.divClose;
                }

                commentHtml += NewsDetailHtml.commentItemClose;
            }
            if (newsDetail.reply > 5) {
                commentHtml += NewsDetailHtml.moreCommentsLink;
            }

            commentHtml += NewsDetailHtml.sectionSeparator;
        }
        return commentHtml;
    }

    /**
     * Encodes a value as HTML text. String.valueOf turns null into the text "null", which is then
     * rendered.
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Escapes backslash first, so the backslashes added for quotes and line breaks are not
     * doubled. The result is then HTML-encoded to sit inside an attribute, and the browser decodes
     * the entities before the script runs. Example: O'Neil becomes O\'Neil, then O\&#39;Neil in
     * the HTML.
     */
    private static String jsArg(String value) {
        return htmlText(String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r"));
    }

    /**
     * 评论布局
     */
    private void openCommentPage(boolean isShowInput, String replyId, String replyToUserName) {
        // Does nothing before detail has loaded. It passes the detail's id, URL, title, zan count
        // and isreply flag, plus newsZt, to the comment page.
        if (null != newsDetail) {
            ARouter.getInstance()
                    .build("/comment/act")
                    .withString("title", newsDetail.title)
                    .withString("news_id", String.valueOf(newsDetail.ID))
                    .withString("url", String.valueOf(newsDetail.Url))
                    .withString("reply_id", replyId)
                    .withString("reply_username", replyToUserName)
                    .withInt("zt", newsZt)
                    .withBoolean("beginComment", isShowInput)
                    .withInt("zan", newsDetail.zan)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    /**
     * 评论回复页
     */
    private void openReplyPage(boolean isShowInput, String replyId, String replyToUserName) {
        // Same as openCommentPage but routes to the reply page and sends neither the title nor the
        // zan count.
        if (null != newsDetail) {
            ARouter.getInstance()
                    .build("/comment/reply")
                    .withString("news_id", String.valueOf(newsDetail.ID))
                    .withString("url", String.valueOf(newsDetail.Url))
                    .withString("reply_id", replyId)
                    .withString("reply_username", replyToUserName)
                    .withInt("zt", newsZt)
                    .withBoolean("beginComment", isShowInput)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    /**
     * On success, increments the in-memory upvote and calls the page's addCommentZan with element
     * id jxcomment(commentIndex+1) and the formatted count, matching the ids written by
     * buildCommentsHtml. Failure is silent, and onFinish closes the dialog in both cases.
     */
    BaseCallbackInterface commentZanCallback = new BaseCallbackInterface<BaseBean>() {

        @Override
        public void onFailure(BaseBean errorBean) {
        }

        @Override
        public void onSuccess(BaseBean data) {

            if (comments != null && comments.size() > commentIndex) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        Comment comment = comments.get(commentIndex);
                        comment.upvote++;
                        webView.loadUrl("javascript:addCommentZan('jxcomment" + (commentIndex + 1) + "', "
                                + CommonTools.getCommentZanString(comment.upvote) + ")");
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }

    };
    /**
     * After a successful zan, the icon, the count text and newsDetail.zan change locally only
     * while issupport is still 1. Failure shows a short toast.
     */
    BaseCallbackInterface likeCallback = new BaseCallbackInterface<BaseBean>() {

        @Override
        public void onFailure(BaseBean errorBean) {
            MyToast.show(mContext, "error");
        }

        @Override
        public void onSuccess(BaseBean data) {

            if (newsDetail.issupport == 1) {
                zanImage.setImageResource(R.mipmap.btn_zan_red);
                newsDetail.zan++;
                zanSumText.setText("" + newsDetail.zan);
            }
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }

    };

    /**
     * Receives the result of model.getDetailData. onSuccess stores and renders the detail and arms
     * the points timer. onFailure chooses between the 404 empty state and a locally stored copy.
     * onFinish hides the loading tip.
     */
    BaseCallbackInterface newsCallback = new BaseCallbackInterface<Object>() {

        @Override
        public void onFailure(Object errorBean) {
            // 新闻数据查询异常时，再找下本地数据库是否有数据
            NewsDetailPackage pack = (NewsDetailPackage) errorBean;
            // ErrorID 404 shows the 404 image and makes the top bar visible, since initViews hides
            // it in video mode. Other errors try the locally stored detail, render it if found and
            // show the error view only when none exists. The package message is toasted in both
            // cases.
            if (pack.ErrorID == 404) {
                if (topBar != null) {
                    topBar.setVisibility(View.VISIBLE);
                }
                tipsHelper.showEmpty(R.mipmap.bg_news_404);
            } else {
                newsDetail = model.getNewsDetail(newsId);
                if (newsDetail != null && mContext != null) {
                    renderPage();
                }
                tipsHelper.showError(newsDetail == null);
            }
            MyToast.show(BaseApplication.INSTANCE, pack.message);
        }


        @Override
        public void onFinish() {

            // Runs 100 ms later on a Handler bound to the current thread's looper. An audio value
            // of "[]" counts as no audio, and when audio exists, hiding the tip is left to
            // onPageFinished.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 有音频时等页面加载完成后再隐藏加载提示

                    if (newsDetail != null && !TextUtils.isEmpty(newsDetail.audio) && (!(newsDetail.audio.equals("[]")))) {
                        audioAvailable = true;
                    } else {
                        audioAvailable = false;
                    }

                    if (!audioAvailable) {
                        tipsHelper.hideLoading();
                    }

                    Monitor.instance().endEvent("listview_to_contentview");
                }
            }, 100);


        }

        @Override
        public void onSuccess(Object data) {

            // When data or mContext is null, nothing renders and readStatus stays unchanged, so no
            // points timer can start.
            newsDetail = (News_detail) data;

            if (null != newsDetail && null != mContext) {
                renderPage();

                // Set only after a render. takeActionForPoints requires this state, and onResume
                // calls it again after each return.
                readStatus = ReadStatus.DATA_RETURNED;
                Log.i("point_read", "1、data_returned:" + newsId);

                takeActionForPoints();
            }
        }
    };

    /**
     * DEFAULT until detail has rendered, DATA_RETURNED afterwards, and POINTS_SUBMITTED once the
     * timer has fired.
     */
    private ReadStatus readStatus = ReadStatus.DEFAULT;

    /**
     * 阅读满10秒后提交阅读积分，每个用户每篇新闻只提交一次
     */
    private void takeActionForPoints() {
        // Proceeds only when points are enabled, rule type "2" exists, detail has rendered, the
        // user is logged in and the preference keyed by mobile plus newsId is still false.
        // Example: mobile "m1" and newsId "42" use the key "m142".
        final String mobile = SharedPreferencesTools.getUserInfo("mobile");
        Log.i("point_read", "3、takeActionForPoints:" + mobile);
        if (TuiGuangManager.Companion.isPointsEnabled() && AppPointsInfo.getInstance().hasRuleType("2")
                && readStatus == ReadStatus.DATA_RETURNED
                && SharedPreferencesTools.isLogin()
                && !SharedPreferencesTools.getCommonDataBoolean(mobile + newsId, false)) {
            Log.i("point_read", "4、takeActionForPoints:" + mobile);
            LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
            // The timer is disposed at ON_PAUSE, so the reader must stay on the page for 10
            // seconds in one stretch. On firing, the flag is written before the API request, so a
            // later resume does not start another submission. Errors are only logged.
            Single.timer(10L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            Log.i("point_read", "5、takeActionForPoints:" + mobile + newsId + ":submitted.");
                            readStatus = ReadStatus.POINTS_SUBMITTED;
                            SharedPreferencesTools.setCommonDataBoolean(mobile + newsId, true);
                            PointsApiUtil.requestPointApi("2");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("point_read", "6、takeActionForPoints:" + e.getCause() + ":" + e.getMessage());
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }
                    });
        }
    }

    /**
     * Queues "title,content_text" for speaking, registers the listener and resets the player.
     * Without text, it fetches the detail text and calls itself again only once content_text is
     * non-empty, so each fetch retries at most once; a failure shows a toast.
     */
    private void playAudio() {// 播放语音，一定要保证newsDetail
        if (null != newsDetail && speechPlayer != null) {
            if (!TextUtils.isEmpty(newsDetail.title) && !TextUtils.isEmpty(newsDetail.content_text)) {
                speechPlayer.addToQueue(newsDetail.title + "," + newsDetail.content_text);

                // Mirrors player events into the page through startAudio and endAudio, and into
                // the flags onClickAudio reads. Pause leaves audioStopped false, so the next click
                // resumes. Completion sets it true, so the next click starts over.
                speechPlayer.setPlayListener(new TtsPlayListener() {

                    @Override
                    public void onPause() {

                        webView.post(new Runnable() {

                            @Override
                            public void run() {
                                webView.loadUrl("javascript:endAudio()");
                            }
                        });
                        audioPlaying = false;
                    }

                    @Override
                    public void onStart() {

                        webView.post(new Runnable() {

                            @Override
                            public void run() {
                                webView.loadUrl("javascript:startAudio()");
                            }
                        });
                        audioPlaying = true;
                        audioStopped = false;
                    }

                    @Override
                    public void onComplete() {

                        if (webView != null) {
                            webView.post(new Runnable() {

                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:endAudio()");
                                }
                            });
                            audioPlaying = false;
                            audioStopped = true;
                        }

                    }

                    @Override
                    public void onResume() {
                        webView.post(new Runnable() {

                            @Override
                            public void run() {
                                webView.loadUrl("javascript:startAudio()");
                            }
                        });
                        audioPlaying = true;
                        audioStopped = false;
                    }
                });
                speechPlayer.reset();
            } else {

                MyToast.show(this, "正在获取播报内容...");
                // 重新提取 detail text
                model.loadDetailText(newsId, newsZt + "", classId, new BaseCallbackInterface<DetailTextBean>() {

                    @Override
                    public void onSuccess(DetailTextBean data) {

                        if (null != data.getData() && null != newsDetail) {
                            newsDetail.content_text = data.getData().getContent();
                        }
                        if (null != newsDetail && !TextUtils.isEmpty(newsDetail.content_text)) {
                            playAudio();
                        } else {
                            MyToast.show(mContext, "语音播报获取失败");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(DetailTextBean errorBean) {
                        MyToast.show(mContext, "语音播报获取失败");
                    }
                });
            }
        }
    }

    /**
     * Handles full-screen HTML video. onShowCustomView swaps the whole detail layout out of
     * rootFrame for the video view. onHideCustomView puts the saved layout back into that view's
     * parent and calls the saved callback's onCustomViewHidden once.
     */
    private WebChromeClient webChromeClient = new X5WebView.MyWebChromeClient(webView, false) {
        /**
         * 视频播放相关的变量
         */
        View contentView;
        View customView;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        //全屏播放退出
        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {
                ViewGroup group = (ViewGroup) customView.getParent();
                group.removeView(customView);
                group.addView(contentView);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            return super.onJsAlert(null, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            return super.onJsConfirm(webView, url, message, result);
        }

        //全屏播放配置
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // detailsMainLayout is remembered as contentView so onHideCustomView can add it back.
            rootFrame.removeView(detailsMainLayout);
            rootFrame.addView(view);
            customView = view;
            contentView = detailsMainLayout;
            this.customViewCallback = customViewCallback;
        }
    };

    /**
     * Restores the saved scroll position and hides the loading tip when a page finishes, and sends
     * web links to a separate page.
     */
    private X5WebView.MyWebViewClient webViewClient = new X5WebView.MyWebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // scrollPosition must hold a number string here; it is the scrollY saved in onDestroy,
            // and "-1" skips restoring.
            if (!"-1".equals(scrollPosition)){
                webView.getView().scrollTo(0, Integer.parseInt(scrollPosition));
            }
            // Pages with audio hide the loading tip only here; see newsCallback.onFinish.
            if (audioAvailable)
                tipsHelper.hideLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links open in the /social_sdk_library/web page and return true, so
            // this view keeps showing the article. Other schemes fall through to the superclass.
            if (url.startsWith("http://") || url.startsWith("https://")) {

                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url", url)
                        .navigation();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };


    /**
     * X5WebView reports a text-size level here; it is mapped with textScale and applied to the
     * loaded page without reloading.
     */
    @Override
    public void onTextSizeChanged(int req) {

        changeFont2(textScale(req));
    }

    /**
     * The same mapping feeds both the injected CSS at render time and later changeFont calls. Any
     * level not listed, including SEEKBAR_MID, gives "1.0".
     */
    private String textScale(int textSizeLevel) {

        switch (textSizeLevel) {
            case Global.SEEKBAR_SUPER_MAX:
                return "1.4";
            case Global.SEEKBAR_MAX:
                return "1.2";
            case Global.SEEKBAR_MIN:
                return "0.8";
            case Global.SEEKBAR_MID:
            default:
                return "1.0";
        }

    }

    /**
     * Each WordSizeEvent applies its level to the loaded page through changeFont2; null events are
     * ignored.
     */
    @Subscribe
    public void onWordSizeEvent(WordSizeEvent event) {
        if (event != null) {

            changeFont2(textScale(event.wordSize));

        }
    }

    /**
     * 当视频列表正在播放时，关闭音频播放
     *
     * @param event VideoPlayStatusEvent
     */
    @Subscribe
    public void onVideoPlayStatus(VideoPlayStatusEvent event) {
        // Only an event reporting playing pauses speech; other events leave speech unchanged.
        if (event.playing) {
            pauseAudio();
        }
    }

    @Subscribe
    public void onCommentEvent(CommentEvent event) {

        // The event text is compared with newsId, so only events for this article apply. The count
        // replaces newsDetail.zan rather than adding to it.
        if (event.getText().equals(newsId)) {
            zanImage.setImageResource(R.mipmap.btn_zan_red);
            newsDetail.zan = event.getCount();
            zanSumText.setText("" + event.getCount());
        }
    }

    /**
     * Posted after each successful add or delete of this article's favorite.
     */
    private void postFavoritesEvent() {
        RxBus.getDefault().post(new FavoritesEvent());
    }

    @Subscribe
    public void onLongPicEvent(LongPicEvent event) {
        if (event != null) {

            showCustomDialog(R.string.please_wait);

            // Content width and height are read here, before the capture starts.
            final int contentWidth = webView.getContentWidth();

            final int contentHeight = webView.getContentHeight();

            // Captures the WebView at its full content size and, when BaseApplication.sIsXinhunan
            // is set, appends the xhn_qrcode image below it. It then saves the bitmap and emits
            // the saved path; an empty path counts as failure.
            Observable<String> observerable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    Bitmap bitmap = LongPicUtil.captureWebView(webView, contentWidth, contentHeight);

                    if (BaseApplication.sIsXinhunan) {
                        Bitmap mFinalBitmap = LongPicUtil
                                .concatVertical(bitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.xhn_qrcode));

                        emitter.onNext(LongPicUtil.saveBitmap(NewsDetailActivity.this, mFinalBitmap));
                    } else {
                        emitter.onNext(LongPicUtil.saveBitmap(NewsDetailActivity.this, bitmap));
                    }
                }
            });

            // trampoline runs the capture immediately on the subscribing thread, which is blocked
            // until the file is saved. The path is then delivered through the main-thread
            // scheduler, where the share sheet opens and the wait dialog closes.
            observerable.subscribeOn(Schedulers.trampoline())
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程处理结果
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) throws Exception {

                            if (TextUtils.isEmpty(path)) {
                                MyToast.show(NewsDetailActivity.this, "截图失败");
                            } else {
                                CustomShareLongPic.share(NewsDetailActivity.this, path);
                            }

                            dismissCustomDialog();
                        }
                    });

        }
    }
}
