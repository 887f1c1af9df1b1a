/*
 * Fetches the launch-screen configuration from the server and spreads it into local storage. The
 * ad list becomes rows of the Welcome_ad table, while other sections (huodong, publish, top
 * background, bottom tabs, refresh texts, allowed schemes, recording limits, robot channel ids)
 * are turned into JSON or values and saved in shared preferences. One instance is created by
 * getInstance; it listens for foreground changes and reloads on each return to the foreground,
 * logging through its default callback. After a successful load the caller gets the ads not yet
 * shown, and the static helpers rotate those ads so each is shown once before all are reset.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.foreground.ForegroundListener;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.CheckSimulatorUtil;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.api.WelcomeApi;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsBottom;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Publish;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.RefreshBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeImage;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class WelcomeInstance extends BaseModel implements ForegroundListener {
    private static final String TAG = "WelcomeInstance";
    /**
     * Preference key for the comma-separated robot channel ids, read at construction so they are
     * known before the first response.
     */
    private static final String ROBOT_PREF_KEY = "robot_pref_key_v2";

    /**
     * Evaluated once at class load; the double cast avoids integer division, which would make
     * 2340x1080 read as 2 and 1920x1080 as 1. Here 2340/1080 is about 2.17, so true, and 1920/1080
     * is about 1.78, so false.
     */
    public static boolean isTallScreen = (double) Tools.get_screenHeight(ComposeBaseApplication.instance) / Tools.get_screenWidth(ComposeBaseApplication.instance) >= 2;

    /**
     * Robot channel ids split from the stored list; null means none.
     */
    private String[] robots;

    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private volatile static WelcomeInstance instance = null;

    /**
     * Issues one welcome request: failure and finish are forwarded to the given callback, while
     * success goes through onWelcomeBean, which reports onSuccess with the pending ads or
     * onFailure.
     */
    public void loadWelcomeData(final BaseCallbackInterface callback) {
        WelcomeApi.loadWelcome(new NetworkObserver(this) {
            @Override
            public void onFailure(BaseBean o) {
                callback.onFailure(o);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(Object o) {
                onWelcomeBean((BaseBean) o);
            }

            public void onWelcomeBean(BaseBean baseBean) {
                // Only statecode 1 counts as success; any other value goes to callback.onFailure
                // and nothing is stored or deleted.
                if (baseBean.statecode == 1) {
                    RuntimeExceptionDao<Welcome_ad, String> welcome_adDao = NewsDBHelper
                            .getInstance(ComposeBaseApplication.instance)
                            .getDBDao(Welcome_ad.class);
                    // Snapshot of the stored rows before any change; it is matched to the new list
                    // by position, not by ad ID.
                    final List<Welcome_ad> cached_ad = welcome_adDao.queryForAll();

                    List<WelcomeImage> imageList = null;
                    WelcomeBean welcome = null;
                    // Two response shapes: the plain bean carries images in data, the cloud bean
                    // wraps a bean in data with images in pics. Any other type leaves both null,
                    // so every cached ad is deleted and the sections below are stored empty.
                    if (baseBean instanceof WelcomeBean) {
                        welcome = (WelcomeBean) baseBean;
                        imageList = welcome.data;
                    } else if (baseBean instanceof CloudWelcomeBean) {
                        welcome = ((CloudWelcomeBean) baseBean).data;
                        imageList = welcome.pics;
                    }

                    // Stays 0 when the update field is missing, which later clears the
                    // forced-update flag.
                    int statecode = 0;
                    String huodongStr = null;
                    String newsTopBgStr = null;
                    String newsBottomStr = null;
                    String refreshBgStr = null;
                    String uuidTokenStr = null;
                    String uidComemtStr = null;
                    String allowSchemeStr = null;
                    String allowSchemeToastStr = null;
                    String publishStr = null;
                    Integer record_max_duration = null;
                    Integer video_max_size = null;
                    // Each non-null section is turned into JSON here; a null one keeps its null
                    // string, which later stores an empty value.
                    if (welcome != null) {
                        Huodong huodongBean = welcome.huodong;
                        NewsTopBg newsTopBg = welcome.newsTopBg;
                        NewsBottom newsBottom = welcome.newsBottom;
                        List<RefreshBg> refreshBg = welcome.refreshBg;
                        String uuidToken = welcome.uuidToken;
                        List<Integer> uidComemt = welcome.uidComemt;
                        List<String> allowScheme = welcome.allowScheme;
                        List<String> allowSchemeToast = welcome.allowSchemeToast;
                        Integer update = welcome.update;


                        if (huodongBean != null) {
                            huodongStr = GsonUtils.toJson(huodongBean);
                        }

                        if (newsTopBg != null) {
                            newsTopBgStr = GsonUtils.toJson(newsTopBg);
                        }

                        if (newsBottom != null) {
                            newsBottomStr = GsonUtils.toJson(newsBottom);
                        }
                        if (refreshBg != null) {
                            refreshBgStr = GsonUtils.toJson(refreshBg);
                        }

                        if (uuidToken != null) {
                            uuidTokenStr = GsonUtils.toJson(uuidToken);
                        }
                        if (uidComemt != null) {
                            uidComemtStr = GsonUtils.toJson(uidComemt);
                        }

                        if (allowScheme != null) {
                            allowSchemeStr = GsonUtils.toJson(allowScheme);
                        }

                        if (allowSchemeToast != null) {
                            allowSchemeToastStr = GsonUtils.toJson(allowSchemeToast);
                        }
                        if (update != null) {
                            statecode = update;
                        }

                        List<Publish> publishList = welcome.publish;
                        if (publishList != null) {
                            publishStr = GsonUtils.toJson(publishList);
                        }

                        // 通知AppConfigInstance更新
                        if (welcome.service_tag != null) {
                            // The service tag is handed on only when it differs from the stored (seen) one.
                            if (!SharedPreferencesTools.getServiceTag().equals(welcome.service_tag)) {
                                AppConfigInstance.setServiceTag(welcome.service_tag);
                            }
                        }
                        record_max_duration = welcome.record_max_duration;
                        video_max_size = welcome.video_max_size;

                        // Robot ids are applied in memory and persisted; a missing or empty list
                        // sets robots to null.
                        saveRobots(welcome.robot, true);


                    }

                    ArrayList<WelcomeVideo> videoList = new ArrayList<>();
                    int i;
                    // The loop leaves i equal to the number of new ads, and the cleanup below
                    // starts deleting cached rows from that index.
                    if (imageList != null && imageList.size() > 0) {
                        for (i = 0; i < imageList.size(); i++) {
                            WelcomeImage image = imageList.get(i);
                            Welcome_ad ad = new Welcome_ad();
                            ad.ImageUrl = image.imageUrl;
                            if (!TextUtils.isEmpty(ad.ImageUrl)) {
                                // Images are prefetched as each row is built, while videos are
                                // downloaded only after the loop.
                                CommonTools.preLoadImage(WelcomeInstance.this.context, image.imageUrl);
                            }
                            ad.url = image.url;
                            ad.adID = image.iD;
                            // type is parsed only when numeric; otherwise the row keeps its
                            // default.
                            if (Tools.isNumber(image.type)) {
                                ad.type = Integer.parseInt(image.type);
                            }

                            if (image.video != null) {
                                ad.videoJson = GsonUtils.toJson(image.video);
                                ad.videoUrl = image.video.getVideoUrl();
                                ad.videoCover = image.video.getCoverUrl();
                                ad.muted = image.video.getMuted();
                                // A video over the allowed size is not downloaded, but its URL,
                                // cover and JSON still go on the row.
                                if (DownloadManager.instance.isVideoSizeAllowed(image.video.getVideosize())) {
                                    videoList.add(image.video);
                                }
                            }
                            if (image.direct != null) {
                                ad.direct = Integer.parseInt(image.direct);
                            }
                            if (image.banner != null) {
                                ad.banner = Integer.parseInt(image.banner);
                            }
                            if (image.width != null) {
                                ad.width = Integer.parseInt(image.width);
                            }
                            if (image.height != null) {
                                ad.height = Integer.parseInt(image.height);
                            }
                            if (!TextUtils.isEmpty(image.tag)) {
                                ad.tag = image.tag;
                            }
                            // Row i is created when the cache has fewer rows, otherwise it
                            // overwrites cached row i when any field differs. With 2 cached rows
                            // and 3 new ads, rows 0 and 1 are updated if changed and row 2 is
                            // created.
                            if (cached_ad == null || cached_ad.size() <= i) {
                                welcome_adDao.create(ad);
                            } else {
                                Welcome_ad previousAd = cached_ad.get(i);
                                if (!previousAd.equals(ad)) {
                                    // Taking the cached primary key makes update overwrite that
                                    // row instead of matching no row.
                                    ad.ID = previousAd.ID;//数据主键更新
                                    welcome_adDao.update(ad);
                                }
                            }
                        }
                        // Downloads start only after all rows are written.
                        if (videoList.size() > 0) {
                            DownloadManager.instance.downloadVideos(WelcomeInstance.this.context, videoList);
                        }
                    } else {
                        i = 0;
                    }
                    // Rows past the new list's length are deleted together with their downloaded
                    // video. With 4 cached rows and 2 new ads, i is 2, so rows 2 and 3 go.
                    if (cached_ad != null) {
                        if (cached_ad.size() > i) {
                            for (; i < cached_ad.size(); i++) {
                                welcome_adDao.delete(cached_ad.get(i));
                                // The video URL to delete is read back from the row's stored
                                // videoJson.
                                WelcomeVideo welcomeVideo = GsonUtils.fromLocalJson(cached_ad.get(i).videoJson, WelcomeVideo.class);
                                if (welcomeVideo != null && !TextUtils.isEmpty(welcomeVideo.getVideoUrl())) {
                                    DownloadManager.instance.deleteVideo(welcomeVideo.getVideoUrl());
                                }
                            }
                        }
                    }
                    // Written on each successful load, with an empty string when absent, so an
                    // earlier response's value does not survive.
                    if (!TextUtils.isEmpty(huodongStr)) {
                        SharedPreferencesTools.setHuodong(ComposeBaseApplication.instance, huodongStr);
                    } else {
                        SharedPreferencesTools.setHuodong(ComposeBaseApplication.instance, "");
                    }

                    if (!TextUtils.isEmpty(publishStr)) {
                        SharedPreferencesTools.setPublishData(publishStr);
                    } else {
                        SharedPreferencesTools.setPublishData("");
                    }

                    // 新湖南可以设置顶部背景
                    if (ComposeBaseApplication.isChannelNine) {
                        if (!TextUtils.isEmpty(newsTopBgStr)) {
                            ThemeManager.getInstance().applyNewsTopBg(welcome.newsTopBg);
                            SharedPreferencesTools.setNewsTopbg(ComposeBaseApplication.instance, newsTopBgStr);
                        } else {
                            SharedPreferencesTools.setNewsTopbg(ComposeBaseApplication.instance, "");
                        }
                    }
                    // Posted on each successful load, whether or not the top background changed.
                    RxBus.getDefault().post(new NewsTopEvent());

                    if (!TextUtils.isEmpty(newsBottomStr)) {
                        // Applied to the theme at once as well as stored for later starts.
                        ThemeManager.getInstance().applyNewsBottom(welcome.newsBottom);
                        SharedPreferencesTools.setMainTab(ComposeBaseApplication.instance, newsBottomStr);
                    } else {
                        SharedPreferencesTools.setMainTab(ComposeBaseApplication.instance, "");
                    }

                    if (!TextUtils.isEmpty(refreshBgStr)) {
                        SharedPreferencesTools.setRefreshText(ComposeBaseApplication.instance, refreshBgStr);
                    } else {
                        SharedPreferencesTools.setRefreshText(ComposeBaseApplication.instance, "");
                    }


                    // The token is kept only when CheckSimulator returns true for this context;
                    // otherwise it is stored as empty.
                    if (!TextUtils.isEmpty(uuidTokenStr) && CheckSimulatorUtil.CheckSimulator(ComposeBaseApplication.instance)) {
                        SharedPreferencesTools.setUuidToken(ComposeBaseApplication.instance, uuidTokenStr);
                    } else {
                        SharedPreferencesTools.setUuidToken(ComposeBaseApplication.instance, "");
                    }

                    if (!TextUtils.isEmpty(uidComemtStr)) {
                        SharedPreferencesTools.setVVip(ComposeBaseApplication.instance, uidComemtStr);
                    } else {
                        SharedPreferencesTools.setVVip(ComposeBaseApplication.instance, "");
                    }

                    // 新湖南可以设置能打开的其他scheme
                    if (ComposeBaseApplication.isChannelNine) {
                        if (!TextUtils.isEmpty(allowSchemeStr)) {
                            SharedPreferencesTools.setAllowScheme(allowSchemeStr);
                        } else {
                            SharedPreferencesTools.setAllowScheme("");
                        }

                        if (!TextUtils.isEmpty(allowSchemeToastStr)) {
                            SharedPreferencesTools.setAllowSchemeToast(allowSchemeToastStr);
                        } else {
                            SharedPreferencesTools.setAllowSchemeToast("");
                        }
                    }

                    // Recording limits are written only when present, so a response without them
                    // keeps the earlier limits.
                    if (record_max_duration != null) {
                        SharedPreferencesTools.setRecordMaxDuration(record_max_duration);
                    }

                    if (video_max_size != null) {
                        SharedPreferencesTools.setRecordFileMaxSize(video_max_size);
                    }

                    // Any update value other than 1, a missing field included, turns the
                    // forced-update flag off.
                    Global.isMustUpdate = (statecode == 1);

                    // The caller receives the ads not yet shown, read back from the table after
                    // the sync.
                    callback.onSuccess(getPendingAds());

                } else {
                    callback.onFailure(baseBean);
                }
            }
        });
    }


    /**
     * Default callback for foreground reloads; it only logs the outcome.
     */
    BaseCallbackInterface callback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object data) {
            Log.i(TAG, "Welcome instance refresh data successfully.");
        }

        @Override
        public void onFailure(Object error) {
            // Server failures arrive as a BaseBean carrying a message; any other error gets a
            // fixed text.
            if (error instanceof BaseBean) {
                Log.e(TAG, ((BaseBean) error).message);
            } else
                Log.e(TAG, "Welcome instance refresh data failed.");
        }

        @Override
        public void onFinish() {

        }

    };

    /**
     * Robot ids are restored from preferences without writing them back, so isRobot works before
     * the first response; the foreground listener makes every return to the foreground reload the
     * data.
     */
    private WelcomeInstance(Context context) {
        this.context = context;
        ForegroundManager.getInstance().addListener(this);
        saveRobots(SharedPreferencesTools.getCommonDataString(ROBOT_PREF_KEY, ""), false);
    }


    @Override
    public void onEnterForeground() {
        loadWelcomeData(callback);
    }

    @Override
    public void onEnterBackground() {
    }

    /**
     * The context given on the first call is kept for the instance's life; later calls ignore
     * their argument.
     */
    public static WelcomeInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (WelcomeInstance.class) {
                if (instance == null) {
                    instance = new WelcomeInstance(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns rows whose hasShow is false. When none are left, every row is reset to unshown and
     * the query runs again, so 3 rows that were all shown come back as all 3; an empty table
     * returns an empty result.
     */
    public List<Welcome_ad> getPendingAds() {
        RuntimeExceptionDao<Welcome_ad, String> welcome_adDao = NewsDBHelper.getInstance(ComposeBaseApplication.instance)
                .getDBDao(Welcome_ad.class);
        List<Welcome_ad> result;
        result = welcome_adDao.queryForEq("hasShow", false);
        // Unshown rows are returned as they are.
        if (result != null && result.size() > 0) {
        } else {
            result = welcome_adDao.queryForAll();
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    Welcome_ad tmp = result.get(i);
                    tmp.hasShow = false;
                    welcome_adDao.update(tmp);
                }
            }
            result = welcome_adDao.queryForEq("hasShow", false);
        }
        return result;
    }

    /**
     * 启动页要展示的广告（未展示过的；都展示过后重新轮播）
     */
    public static List<Welcome_ad> getAllWelcome_ad() {
        return getInstance(ComposeBaseApplication.instance).getPendingAds();
    }

    /**
     * 底部"新闻"按钮刷新对应的频道：智能刷新（机器人）频道
     */
    public static boolean isNewsButtonChannel(String channelId) {
        return getInstance(ComposeBaseApplication.instance).isRobot(channelId);
    }

    /**
     * Sets hasShow on the given object and writes it back; the result is the DAO's count of
     * updated rows, 0 when no row has that ID.
     */
    public static int markAsShown(Welcome_ad ad) {
        int count;
        ad.hasShow = true;
        RuntimeExceptionDao<Welcome_ad, String> welcome_adDao = NewsDBHelper.getInstance(ComposeBaseApplication.instance)
                .getDBDao(Welcome_ad.class);
        count = welcome_adDao.update(ad);
        return count;
    }

    /**
     * Reads a refresh-background JSON list and returns its titles in order; an exception while
     * parsing is logged and the titles gathered so far are returned, usually none.
     */
    public static List<String> parseTitles(String refreshBgStr) {
        List<String> result = new ArrayList<String>();
        try {
            List<RefreshBg> refreshBgList = GsonUtils.fromLocalJson(refreshBgStr, new TypeToken<List<RefreshBg>>() {
            }.getType());
            if (refreshBgList != null) {
                for (int i = 0; i < refreshBgList.size(); i++) {
                    result.add(refreshBgList.get(i).title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * updatePrefFile is false when restoring from preferences, so the same value is not written
     * back. For example "12,34" gives the ids "12" and "34".
     */
    private void saveRobots(String robotListStr, boolean updatePrefFile) {
        if (TextUtils.isEmpty(robotListStr)) {
            robots = null;
        } else {
            robots = robotListStr.split(",");
        }
        if(updatePrefFile) {
            SharedPreferencesTools.setCommonDataString(ROBOT_PREF_KEY, robotListStr);
        }
    }

    /**
     * Case-insensitive exact match against each id; an empty id or no robots gives false.
     */
    public boolean isRobot(String id) {
        if (!TextUtils.isEmpty(id) && robots != null && robots.length > 0) {
            for (String robot : robots) {
                if (id.equalsIgnoreCase(robot)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasRobots() {
        return robots != null && robots.length > 0;
    }
}
