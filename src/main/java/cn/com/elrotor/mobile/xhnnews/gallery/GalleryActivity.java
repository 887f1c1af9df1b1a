/*
 * Shows a news item's pictures full screen, one per page, each with its caption, along with read,
 * like and comment counts and buttons to download, share, favorite, like and comment. onCreate
 * reads the picture and caption arrays and the news fields from the intent, builds the pager and
 * then calls loadNewsDetail. When from is 0, that asks NewsDetailModel for the detail.
 * dataCallback stores the result, and showContent rebuilds the arrays through loadGalleryData,
 * sets up the bottom bar and selects the start page. Favorite add and remove results come back
 * through Messenger-wrapped handlers. After data arrives and on each resume, takeActionForPoints
 * may start a 10-second timer that submits a read-points request once per user and news item.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.SDFileHelper;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.HackyViewPager;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.rxbusevent.CommentEvent;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.CustomShare;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

/**
 * Reached through the ARouter path above and opened with intent extras. The activity is its own
 * click listener for the bottom bar, and one onClick serves all of its buttons.
 */
@Route(path = "/xhnnews/gallery")
public class GalleryActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private static final int TXT_MIN_HEIGHT = 150;
    private LinearLayout commentItem;
    private LinearLayout commentImage;
    private ImageButton backButton;
    private ImageButton downloadButton;
    private ImageButton favButton;
    private ImageButton shareButton;
    private TextView commentButton;
    private LinearLayout txtLayout;//显示内容的linearlayout
    private LinearLayout readSumLayout;//阅读量布局
    private HackyViewPager viewPager;
    private TextView indexText;
    private TextView indexAllText;
    private TextView titleText;
    private TextView contentText;
    private TextView readSumText;
    private TextView commentSumText;
    private TextView zanSumText;
    private ImageView zanImage;
    private LinearLayout navBar;
    private RequestManager glideManager;
    /**
     * Caption of the page last passed to updatePageIndicator.
     */
    private String currentText = "";
    private int screenHeight;
    private int screenWidth;
    /**
     * Long-picture thresholds for instantiateItem. A bitmap at least this tall, or whose height
     * divided by width (integer division) exceeds MAX_LONG_PIC_RATIO, goes to
     * SubsamplingScaleImageView instead of PhotoView.
     */
    private static final int MAX_BITMAP_HEIGHT = 4096;
    private static final int MAX_LONG_PIC_RATIO = 8;
    /**
     * Copied from the intent and only written into the favorite record built in toggleFavorite.
     */
    int isBigPic = 0;
    String bigPic = "";
    //新闻id
    private String newsId;
    private String tid;
    /**
     * Read from the intent and used as the ClassID of a new favorite record.
     */
    private String classId;//分类ID
    /**
     * 新闻来源，默认为0
     */
    private int from;
    //新闻标题
    public String galleryTitle = "";
    //新闻类型
    private int newsZt;

    /**
     * Host view for the loading, error and empty overlays of tipsHelper.
     */
    private RelativeLayout contentLayout;
    /**
     * This gallery's own pictures and captions. onCreate sets them from the intent, and
     * loadGalleryData replaces them with the model's list. The adapter, the download button and
     * the favorite snapshot all read whichever array is current.
     */
    public String[] imageUrls;
    public String[] imageTexts;
    /**
     * Starts at the intent's "point" extra. showContent clamps it to the page range, and each page
     * change updates it. The download button saves imageUrls[currentIndex].
     */
    private int currentIndex;
    /**
     * Picture count shown after the slash in the page indicator.
     */
    private int imageCount;
    /**
     * Per-picture rows for newsId read from the model. loadGalleryData turns them into imageUrls
     * and imageTexts.
     */
    private List<Tuji> tujiList;
    /**
     * Null until the model returns or a cached copy is found. Commenting, favoriting and the like
     * counts all depend on it.
     */
    private News_detail newsDetail;
    private static final String NEWS_DETAIL_TAG = "NewsDetail";
    /**
     * Share link. The share button refuses to share when it is null or empty.
     */
    private String url;//新闻链接
    private String pic;
    private String absContent;//分享内容
    /**
     * Decides whether toggleFavorite deletes or adds. It is set by refreshFavoriteState and by the
     * two result handlers when their arg1 is 1.
     */
    private boolean isFavorited = false;
    /**
     * Intent read count, shown only when from is not 0.
     */
    private int hits;
    /**
     * Created on the first download tap and reused after that.
     */
    private SDFileHelper fileHelper;
    private LinearLayout guideLayout;
    private boolean showGuide = false;
    /**
     * Its refresh callback retries loadNewsDetail from the error view.
     */
    private DefaultTipsHelper tipsHelper;

    /**
     * 服务器来源
     */
    private String serverFrom;

    /**
     * Pages over whatever imageUrls currently holds.
     */
    private GalleryAdapter adapter;
    /**
     * Passes every activity result on to UMShareAPI so the share SDK receives results from the
     * screens it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the one-time guide overlay is showing, the first back press only hides it. The next
     * one leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (guideLayout != null && guideLayout.isShown()) {
            guideLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Dispatches on the clicked view's id. The like branch runs only if SharedPreferencesTools
     * does not already mark newsId as liked. A wait dialog stays up until onFinish, which handles
     * both outcomes. A failure changes nothing on screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_shoucang) {//toggle favorite
            toggleFavorite();
        } else if (id == R.id.img_zan || id == R.id.tv_zan_sum) {
            if (!SharedPreferencesTools.isNewsZan(newsId)) {
                showCustomDialog(R.string.please_wait);
                newsDetailModel.supportNews(newsDetail, new BaseCallbackInterface<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        zanImage.setImageResource(R.mipmap.btn_zan_red);
                        // Bumps the local count so the label updates without a refetch, for
                        // example 12 becomes 13.
                        newsDetail.zan++;
                        zanSumText.setText(newsDetail.zan + "");
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {
                    }

                    @Override
                    public void onFinish() {
                        dismissCustomDialog();
                    }
                });
                // Logged as soon as the like request is sent, whatever its outcome.
                Monitor.instance().onEvent("news_like");
            }
        } else if (id == R.id.im_comment || id == R.id.tv_comment_sum) {
            //发表评论 回复量 评论按钮
            openComment(false);
        } else if (id == R.id.iv_comment) {
            openComment(false);
        } else if (id == R.id.btn_pinglun) {
            //评论按钮
            openComment(true);
        } else if (id == R.id.btn_share) {
            //分享
            if (url != null && !"".equals(url)) {
                // Uses the detail's share_img once the detail has loaded, otherwise the intent's
                // pic. A null abstract is sent as an empty string.
                CustomShare.share(
                        this,
                        galleryTitle,
                            absContent != null ? absContent
                                : "",
                            url
                          , newsDetail != null ? newsDetail.share_img : pic
                );
            } else {
                MyToast.show(this, "无数据分享");
            }
        } else if (id == R.id.btn_download) {
            //download
            if (fileHelper == null) {
                // Created lazily, so nothing is allocated unless the user downloads a picture.
                fileHelper = new SDFileHelper(this);
            }
            // The index is checked against the current array because loadGalleryData can replace
            // it with a shorter one.
            if (imageUrls != null && currentIndex < imageUrls.length) {
                // Saves the current page's URL under a freshly generated .jpg file name.
                fileHelper.savePicture(Tools.getNextFileName(".jpg"), imageUrls[currentIndex]);
            }
        }
    }

    /**
     * Reads all intent extras before building views because the adapter and showContent read
     * imageUrls, from and currentIndex. tipsHelper must exist before loadNewsDetail, since that
     * calls showLoading on it right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, false, false,
                findViewById(R.id.details_main));
        Intent intent = getIntent();
        // Either array may be null. In that case getCount returns 0 and the pager stays empty
        // until data replaces them.
        imageUrls = intent.getStringArrayExtra("imgs");
        imageTexts = intent.getStringArrayExtra("txts");
        from = intent.getIntExtra("from", 0);
        galleryTitle = getIntent().getStringExtra("title");
        newsId = getIntent().getStringExtra("ID");
        tid = getIntent().getStringExtra("tid");
        classId = getIntent().getStringExtra("classid");
        absContent = getIntent().getStringExtra("other1");
        url = getIntent().getStringExtra("url");
        pic = getIntent().getStringExtra("pic");
        newsZt = getIntent().getIntExtra("zt", 0);

        hits = getIntent().getIntExtra("hits", 0);
        // Requested start page. It may be out of range; showContent clamps it later.
        currentIndex = getIntent().getIntExtra("point", 0);//当前位置

        isBigPic = getIntent().getIntExtra("IsBigPic", 0);
        bigPic = getIntent().getStringExtra("BigPic");
        // serverFrom falls back to "0" when the extra is absent and is passed unchanged to
        // getDetailData.
        if
        (getIntent().getExtras().containsKey("serverFrom")) {
            serverFrom = getIntent().getStringExtra("serverFrom");
        }else{
            serverFrom = "0";
        }
        // Screen size is sampled once here.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        navBar = (LinearLayout) findViewById(R.id.nar_ba);
        commentItem = (LinearLayout) findViewById(R.id.pinglun_item);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        // Set before any data arrives. getCount reads imageUrls on each call, so
        // notifyDataSetChanged is enough after the arrays change.
        adapter = new GalleryAdapter();
        viewPager.setAdapter(adapter);
        // Puts a gap between neighbouring pictures while swiping.
        int pagerMargin = (int) getResources().getDimension(R.dimen.image_detail_pager_margin);
        viewPager.setPageMargin(pagerMargin);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        downloadButton = (ImageButton) findViewById(R.id.btn_download);
        favButton = (ImageButton) findViewById(R.id.btn_shoucang);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        commentButton = (TextView) findViewById(R.id.btn_pinglun);
        commentImage = (LinearLayout) findViewById(R.id.iv_comment);

        zanImage = (ImageView) findViewById(R.id.img_zan);
        ImageView myCommentImage = (ImageView) findViewById(R.id.im_comment);
        readSumText = (TextView) findViewById(R.id.tv_read_sum);
        commentSumText = (TextView) findViewById(R.id.tv_comment_sum);
        zanSumText = (TextView) findViewById(R.id.tv_zan_sum);
        txtLayout = (LinearLayout) findViewById(R.id.linear_txt);
        readSumLayout = (LinearLayout) findViewById(R.id.linear_read_sum);
        downloadButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        zanImage.setOnClickListener(this);
        myCommentImage.setOnClickListener(this);
        commentSumText.setOnClickListener(this);
        txtLayout = (LinearLayout) findViewById(R.id.linear_txt);
        titleText = (TextView) findViewById(R.id.txt_title);
        contentText = (TextView) findViewById(R.id.txt_content);
        // Adds the app-wide text-size offset, in pixels, to the base dimension and converts the
        // sum to sp, because the one-argument setTextSize takes sp. The caption below does the
        // same on a smaller base.
        titleText.setTextSize(Utils.px2sp(BaseApplication.INSTANCE,
                BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x16) + BaseApplication.sTextSizeProgress.get()));
        contentText.setTextSize(Utils.px2sp(BaseApplication.INSTANCE,
                BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13) + BaseApplication.sTextSizeProgress.get()));
        // Lets long captions scroll inside their fixed-height area.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        indexText = (TextView) findViewById(R.id.txt_index);
        indexAllText = (TextView) findViewById(R.id.txt_index_all);
        // Only page selection matters here. It keeps the number, title, caption and currentIndex
        // in step with the visible picture.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Decides once whether the swipe-back guide shows.
        initToBackGuide();
        tipsHelper = new DefaultTipsHelper(this, contentLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadNewsDetail();
            }
        });
        // Keeps the no-network view below the action bar.
        tipsHelper.setNoNetWorkMarginTop(getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        loadNewsDetail();
        bindRxBus();
    }

    /**
     * Releases the model's work after the activity teardown runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        newsDetailModel.destroy();
    }

    /**
     * 打开评论
     */
    private void openComment(boolean beginComment) {
        // Opens the comment screen only once the detail has loaded, since it passes the detail's
        // like count and reply flag. beginComment is true only from the comment button.
        if (newsDetail != null) {
            ARouter.getInstance().build("/comment/act")
                    .withString("title", galleryTitle)
                    .withString("news_id", newsId)
                    .withInt("zt", newsZt)
                    .withBoolean("beginComment", beginComment)
                    .withInt("zan", newsDetail.zan)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    /**
     * On success it stores the detail, reads the picture rows for newsId and renders them if the
     * activity still has a context. It then marks the read as DATA_RETURNED and retries the points
     * timer, because the onResume call made before the data arrived was skipped.
     */
    BaseCallbackInterface dataCallback = new BaseCallbackInterface<Object>() {
        @Override
        public void onSuccess(Object data) {
            newsDetail = (News_detail) data;
            tujiList = newsDetailModel.getTujiList(newsId);
            if(null!=newsDetail&&null!=mContext) {
                showContent();
                readStatus = ReadStatus.DATA_RETURNED;
                Log.i("point_read_gallery","1、data_returned:"+newsId);
                takeActionForPoints();
            }
        }

        @Override
        public void onFailure(Object data) {
            // Falls back to whatever detail and pictures the model holds locally for newsId. The
            // full-screen error shows only when no detail was found; otherwise the cached content
            // stays visible, and the failure message is shown as a toast.
            NewsDetailPackage newsDetailPackage = (NewsDetailPackage) data;
            newsDetail = newsDetailModel.getNewsDetail(newsId);
            tujiList = newsDetailModel.getTujiList(newsId);
            if(null!=newsDetail&&null!=mContext) {
                showContent();
            }
            tipsHelper.showError(newsDetail == null);
            MyToast.show(BaseApplication.INSTANCE,newsDetailPackage.message);
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure, so the loading overlay never stays up after a
            // reply.
            tipsHelper.hideLoading();
        }
    };
    /**
     * 重新刷新数据
     */
    private void loadNewsDetail() {
        // The fetch runs only inside the permission check's success callback. For from 0 it goes
        // to the network model; any other source renders the intent arrays directly.
        tipsHelper.showLoading(true);
        DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
            @Override
            public void checkSuccess() {
                if (from == 0) {
                    newsDetailModel.getDetailData(newsId, String.valueOf(newsZt), 0, dataCallback,serverFrom);
                } else {
                    showContent();
                }
            }
        });
    }

    /**
     * Shared by the callbacks, the like request and onDestroy.
     */
    private NewsDetailModel newsDetailModel = new NewsDetailModel();

    /**
     * Asks the local favorite store about this news ID, ClassID and zt. An isStore of 1 shows the
     * filled icon and sets isFavorited; anything else shows the empty icon. Does nothing before
     * the detail exists.
     */
    private void refreshFavoriteState() {
        if (newsDetail != null) {
            newsDetail.isStore =
                    ShoucangUtil.isStore(this, String.valueOf(newsDetail.ID), String.valueOf(newsDetail.ClassID),
                            String.valueOf(newsZt), "");
            favButton.setClickable(true);
            if (newsDetail.isStore == 1) {
                favButton.setImageResource(R.mipmap.icon_fav_gallery_ok);
                isFavorited = true;
            } else {
                isFavorited = false;
                favButton.setImageResource(R.mipmap.icon_fav_gallery_no);
            }
        }
    }

    /**
     * Shows the guide only on the first visit: after showing it, it clears the stored flag so
     * later visits skip it. Tapping the guide hides it.
     */
    private void initToBackGuide() {
        guideLayout = (LinearLayout) this.findViewById(R.id.to_back_guide);
        showGuide = SharedPreferencesTools.isShowGuide(this, "to_back");
        if (showGuide) {
            guideLayout.setVisibility(View.VISIBLE);
            // 取消显示界面
            SharedPreferencesTools.cancelGuide(this, "to_back");
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        guideLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                guideLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes the title, link and abstract from the detail. It then rebuilds both arrays at the
     * list's length so they stay index-aligned. When the list is null the intent arrays are kept.
     * An empty list gives zero-length arrays, so showContent shows the empty view.
     */
    private void loadGalleryData() {
        if (newsDetail != null) {
            galleryTitle = newsDetail.title;
            url = newsDetail.Url;
            absContent = newsDetail.absContent;
        }
        if (tujiList != null) {
            imageTexts = new String[tujiList.size()];
            imageUrls = new String[tujiList.size()];
            for (int i = 0; i < tujiList.size(); i++) {
                imageTexts[i] = tujiList.get(i).Content;
                imageUrls[i] = tujiList.get(i).ImageUrl;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * toggle top and bottom navigation for touch
     */
    private void toggleControlsVisibility() {
        // Toggles only when both bars agree. If one is visible and the other invisible, nothing
        // changes. A read-count row that is GONE stays GONE, because GONE means there is no count
        // to show.
        if ((navBar.getVisibility() == View.VISIBLE) && (txtLayout.getVisibility() == View.VISIBLE)) {
            navBar.setVisibility(View.INVISIBLE);
            txtLayout.setVisibility(View.INVISIBLE);
            if (readSumLayout.getVisibility() != View.GONE) {
                readSumLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if ((navBar.getVisibility() == View.INVISIBLE && txtLayout.getVisibility() == View.INVISIBLE)) {
                navBar.setVisibility(View.VISIBLE);
                txtLayout.setVisibility(View.VISIBLE);
                if (readSumLayout.getVisibility() == View.INVISIBLE) {
                    readSumLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Removes or adds based on isFavorited, and only once the detail exists. The add path builds a
     * snapshot of the news with up to three picture URLs; with two pictures, ImageUrl3 is "".
     * Results arrive through Messengers, and isFavorited changes only when a handler sees success.
     */
    private void toggleFavorite() {
        if (newsDetail != null) {
            if (isFavorited) {
                ShoucangUtil.del_shoucang(this, newsId,
                        String.valueOf(newsDetail.ClassID), String.valueOf(newsZt), newsDetail.Url, new Messenger(
                                new DelShoucangHandler(this)));
            } else {
                Shoucang shoucang = new Shoucang();
                shoucang.newsID = newsId;
                shoucang.ClassID = classId;
                shoucang.zt = newsZt;
                shoucang.ClassCn = newsDetail.ClassCn;
                shoucang.flag = 1;
                shoucang.IsAtlas = 1;
                shoucang.IsPic = newsDetail.IsPic;
                shoucang.pic = newsDetail.pic;
                shoucang.PublishTime = newsDetail.PublishTime;
                shoucang.title = newsDetail.title;
                shoucang.Url = newsDetail.Url;
                shoucang.ImageUrl1 = imageUrls.length > 0 ? imageUrls[0] : "";
                shoucang.ImageUrl2 = imageUrls.length > 1 ? imageUrls[1] : "";
                shoucang.ImageUrl3 = imageUrls.length > 2 ? imageUrls[2] : "";
                shoucang.IsBigPic = isBigPic;
                shoucang.BigPic = bigPic;
                // Item type is derived from the atlas flag, this gallery's big-picture flag and
                // the detail's IsPic.
                shoucang.itemType = News_list.getFavItemType(1, isBigPic, newsDetail.IsPic);
                // Sends the add with the stored oauth_token of the current user.
                ShoucangUtil.add_shoucang(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, new Messenger(
                        new AddShoucangHandler(this)));
            }
        }
    }

    /**
     * A static class with a weak reference, so a pending reply does not keep a finished activity
     * alive. An arg1 of 1 marks the item favorited, swaps the icon and posts a FavoritesEvent. -1
     * and -99 only show msg.obj as a toast. Any other code is ignored.
     */
    private static class AddShoucangHandler extends Handler {
        WeakReference<GalleryActivity> activityRef;

        AddShoucangHandler(GalleryActivity activity) {
            activityRef = new WeakReference<GalleryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity has been collected are dropped.
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case -99:
                    case -1:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().isFavorited = true;
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().favButton.setImageResource(R.mipmap.icon_fav_gallery_ok);
                        activityRef.get().postFavoritesEvent();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Mirrors AddShoucangHandler. Success here clears isFavorited and restores the empty icon.
     */
    private static class DelShoucangHandler extends Handler {
        WeakReference<GalleryActivity> activityRef;

        DelShoucangHandler(GalleryActivity activity) {
            activityRef = new WeakReference<GalleryActivity>(activity);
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
                        activityRef.get().isFavorited = false;
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().favButton.setImageResource(R.mipmap.icon_fav_gallery_no);
                        activityRef.get().postFavoritesEvent();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Posts an empty FavoritesEvent on the default RxBus so subscribers elsewhere learn that
     * favorites changed.
     */
    private void postFavoritesEvent() {
        FavoritesEvent favoritesEvent = new FavoritesEvent();
        RxBus.getDefault().post(favoritesEvent);
    }

    /**
     * Needs points enabled and data already returned, plus a logged-in user without the stored
     * flag for the key of mobile joined with newsId (mobile "u1" and newsId "42" give "u142"). It
     * then waits 10 seconds. A pause before then disposes the timer, so a later resume starts the
     * full 10 seconds again.
     */
    private void takeActionForPoints() {
        String userPhone = SharedPreferencesTools.getUserInfo("mobile");
        Log.i("point_read_gallery","3、takeActionForPoints:"+userPhone);
        if (TuiGuangManager.Companion.isPointsEnabled()
                && readStatus==ReadStatus.DATA_RETURNED) {
            if (SharedPreferencesTools.isLogin() && !SharedPreferencesTools.getCommonDataBoolean(userPhone + newsId, false)) {
                LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
                Log.i("point_read_gallery","4、takeActionForPoints:"+userPhone);
                // Timer on the io scheduler, with the result delivered on the main thread so it
                // can update readStatus.
                Single.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(provider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))//界面执行pause操作时自动取消
                        .subscribe(new SingleObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Long aLong) {
                                Log.i("point_read_gallery","5、takeActionForPoints:"+userPhone+newsId+":submitted.");
                                // Stops any further timer in this activity instance.
                                readStatus=ReadStatus.POINTS_SUBMITTED;
                                // The persisted flag stops the same user from being credited again
                                // for this news in later visits.
                                SharedPreferencesTools.setCommonDataBoolean(userPhone + newsId, true);
                                PointsApiUtil.requestPointApi("2");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("point_read_gallery","6、takeActionForPoints:"+e.getCause()+":"+e.getMessage());
                            }
                        });

            }
        }
    }
    /**
     * Moves from DEFAULT to DATA_RETURNED when detail arrives, and to POINTS_SUBMITTED after the
     * timer fires.
     */
    private ReadStatus readStatus = ReadStatus.DEFAULT;

    /**
     * Re-arms the points timer after each pause. It has no effect until the data has returned.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("point_read_gallery","2、onResume:"+newsId);
        takeActionForPoints();
    }




    /**
     * Builds one page per imageUrls entry, reading the activity's array on each call. The
     * constructor also sets the activity's glideManager, which the image loads reuse.
     */
    private class GalleryAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        private GalleryAdapter() {
            inflater = LayoutInflater.from(GalleryActivity.this);
            glideManager = Glide.with(GalleryActivity.this);
        }

        @Override
        public int getCount() {
            // A null array counts as zero pages.
            return imageUrls != null ? imageUrls.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        @SuppressLint("CheckResult")
        public View instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.gallery_item, null);
            final PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.imageView);
            final ImageView progressBar = (ImageView) imageLayout.findViewById(R.id.loading_view);
            final SubsamplingScaleImageView subImageView = (SubsamplingScaleImageView) imageLayout.findViewById(R.id.sub_imageview);
            // Allows long pictures to be zoomed up to ten times.
            subImageView.setMaxScale(10F);
            photoView.setOnViewTapListener((tappedView, x, y) -> toggleControlsVisibility());
            subImageView.setOnClickListener(clickedView -> toggleControlsVisibility());
            // The loading view's drawable must be an AnimationDrawable for this cast.
            AnimationDrawable drawable = (AnimationDrawable) progressBar.getDrawable();
            drawable.start();
            if (!TextUtils.isEmpty(imageUrls[position])) {
                RequestOptions options = new RequestOptions();
                options.dontAnimate();
                options.dontTransform();
                glideManager
                        .asBitmap()
                        .load(imageUrls[position])
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                final int cacheHeight = resource.getHeight();
                                int cacheWidth = resource.getWidth();
                                // 过高或过长的图片用 SubsamplingScaleImageView 按长图显示
                                if ((cacheHeight >= MAX_BITMAP_HEIGHT) || (cacheHeight / cacheWidth > MAX_LONG_PIC_RATIO)) {
                                    photoView.setVisibility(View.GONE);
                                    subImageView.setVisibility(View.VISIBLE);
                                    // Downloads the image to a file because
                                    // SubsamplingScaleImageView decodes the picture from a file
                                    // URI. The initial scale from LongPicUtils with origin (0,0)
                                    // opens the picture at its top-left.
                                    glideManager
                                            .download(imageUrls[position])
                                            .into(new SimpleTarget<File>() {
                                                @Override
                                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                    float scaleRatio = LongPicUtils.getScaleRatio(mContext, resource.getAbsolutePath());
                                                    subImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scaleRatio, new PointF(0, 0),
                                                            0));
                                                }
                                            });
                                } else {
                                    photoView.setVisibility(View.VISIBLE);
                                    subImageView.setVisibility(View.GONE);
                                    photoView.setImageBitmap(resource);
                                }
                                // Hidden once the bitmap is ready, even while the long-picture
                                // file is still downloading.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
            // Adds the page to the container and returns that same view as its key.
            view.addView(imageLayout);
            return imageLayout;
        }

    }

    /**
     * Shows a 1-based page number, so position 0 shows "1 ". It records the index for download and
     * shows that page's caption, or hides the caption when it is null or imageTexts is null.
     * imageTexts must be at least as long as imageUrls.
     */
    private void updatePageIndicator(int position) {
        indexText.setText(position + 1 + " ");
        titleText.setText(galleryTitle);
        currentIndex = position;
        if (imageTexts != null) {
            currentText = imageTexts[position];
            if (currentText != null) {
                // 设置显示内容
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(currentText);
            } else {
                contentText.setVisibility(View.GONE);
            }
        } else {
            contentText.setVisibility(View.GONE);
        }

    }

    /**
     * 展示数据
     */
    private void showContent() {
        // Network data replaces the arrays first, so everything below reads the fetched pictures.
        if (from == 0) {
            loadGalleryData();
        }
        // With no pictures the empty overlay shows and no page is selected.
        if (imageUrls != null && imageUrls.length > 0) {
            tipsHelper.hideLoading();
            tipsHelper.hideEmpty();
            imageCount = imageUrls.length;
            // Sources other than 0 have no detail, so share, favorite and comments are hidden. The
            // text area shrinks to x70, and the read count comes from the intent's hits.
            if (from != 0) {
                shareButton.setVisibility(View.GONE);
                favButton.setVisibility(View.GONE);
                commentItem.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                ViewGroup.LayoutParams linearParams = txtLayout.getLayoutParams();
                linearParams.height = getResources().getDimensionPixelOffset(R.dimen.x70);
                txtLayout.setLayoutParams(linearParams);
                if (hits > 0) {
                    readSumLayout.setVisibility(View.VISIBLE);
                    readSumText.setText("阅读量：" + hits);
                } else {
                    readSumLayout.setVisibility(View.GONE);
                }
            } else {
                if (newsDetail != null) {
                    if (newsDetail.Hits > 0) {
                        readSumLayout.setVisibility(View.VISIBLE);
                        readSumText.setText("阅读量：" + newsDetail.Hits);
                    } else {
                        readSumLayout.setVisibility(View.GONE);
                    }
                    refreshFavoriteState();
                    // Like controls show when liking is supported or the count is positive, but
                    // are enabled only when issupport is 1. For example, issupport 0 with zan 5
                    // shows a disabled "5".
                    if (newsDetail.issupport != 1 && newsDetail.zan <= 0) {
                        zanImage.setVisibility(View.GONE);
                        zanSumText.setVisibility(View.GONE);
                    } else {
                        if (newsDetail.zan > 0) {
                            zanSumText.setText(newsDetail.zan + "");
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
                    }
                    // The comment row works the same way. isreply 0 with reply 3 shows the count
                    // with the closed text, and a shown row enlarges the text area to x200.
                    if (newsDetail.isreply != 1 && newsDetail.reply <= 0) {
                        commentItem.setVisibility(View.GONE);
                    } else {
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
                        commentItem.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = txtLayout.getLayoutParams();
                        linearParams.height = getResources().getDimensionPixelOffset(R.dimen.x200);
                        txtLayout.setLayoutParams(linearParams);
                    }
                }
            }
            indexAllText.setText("/" + imageCount);
            // Clamps the start page, for example "point" 7 with 5 pictures becomes 4, and a
            // negative value becomes 0.
            if (currentIndex < 0) {
                currentIndex = 0;
            } else if (currentIndex >= adapter.getCount()) {
                currentIndex = adapter.getCount() - 1;
            }
            viewPager.setCurrentItem(currentIndex);
            // Called directly because setCurrentItem does not report a selection when the item is
            // already current, as with page 0 on first load.
            updatePageIndicator(currentIndex);
        } else {
            tipsHelper.showEmpty();
        }
    }

    /**
     * RxBus handler that reacts only to events whose text equals this newsId. It turns the like
     * icon red and takes the like count from the event.
     */
    @Subscribe
    public void onCommentEvent(CommentEvent event){
        if(event.getText().equals(newsId)){
            zanImage.setImageResource(R.mipmap.btn_zan_red);
            newsDetail.zan = event.getCount();
            zanSumText.setText(event.getCount()+"");
        }
    }
}
