/*
 * Loads one channel's banner items and turns them into a single BannerViewModel for the news list.
 * load chooses one of two backends from BaseApplication.sIsXinhunan, and the response returns
 * through onSuccess or onFailure. onSuccess reads the item list from the matching response field,
 * calls buildViewModels and notifies listeners. The cache key given to the base model combines
 * classId, the first hasClassIds flag and from, so each combination is cached separately.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.models;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.home.api.XhnCloudNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannerModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {

    private static final String PREF_KEY_PREFIX = "banner_view_model_pref_key_";
    private String classId;
    private String from;
    /**
     * Only the first element of the varargs is kept; passing no flag leaves it false.
     */
    private boolean hasClassIds;

    public BannerModel(String classId, String from, boolean... hasClassIds) {
        // For classId "12", no flag and from "home", the key is
        // banner_view_model_pref_key_12_classIds:false_from:home. The last argument is 1 when
        // sIsXinhunan is false and 0 otherwise.
        super(true, PREF_KEY_PREFIX + classId + "_classIds:" + (hasClassIds != null && hasClassIds.length > 0 ? hasClassIds[0] : false)
                + "_from:" + from, null, !BaseApplication.sIsXinhunan ? 1 : 0);

        if (hasClassIds != null && hasClassIds.length > 0) {
            this.hasClassIds = hasClassIds[0];
        }
        this.classId = classId;
        this.from = from;
    }

    /**
     * 将接口返回的新闻条目转换为Banner的viewModel列表，没有条目时返回null
     */
    public static List<BaseViewModel> buildViewModels(List<NewsListBean.NewsItem> remoteItems, String classId, int bannerType) {
        // Each remote item becomes one News_ad. The full parsed News_list is stored as JSON in
        // newsListString, which BannerItemView decodes on a tap.
        List<News_ad> container = new ArrayList<News_ad>();
        for (NewsListBean.NewsItem apiItem : remoteItems) {
            News_ad localItem = new News_ad();
            News_list newsItem = new News_list();
            newsItem = News_list.parseNewsItem(newsItem, apiItem, classId, false);
            localItem.newsListString = GsonUtils.toJson(newsItem);
            String id = apiItem.tId;
            if (id != null && MathUtil.isNumber(id)) {
                // Like the adID path, a tid that is not numeric leaves tid unset.
                localItem.tid = Integer.valueOf(id);
            }
            // ImgUrl starts as ypic and is replaced below by the video cover when the item carries
            // a video with a miniUrl.
            localItem.ImgUrl = apiItem.ypic;
            // adID comes from iD on one backend and from tId on the other; a non-numeric value
            // leaves adID at its default.
            if (BaseApplication.sIsXinhunan) {
                if (MathUtil.isNumber(apiItem.iD)) {
                    localItem.adID = Integer.valueOf(apiItem.iD);
                }
            } else {
                if (MathUtil.isNumber(apiItem.tId)) {
                    localItem.adID = Integer.valueOf(apiItem.tId);
                }
            }
            localItem.ypic = apiItem.ypic;
            localItem.classid = classId;
            localItem.ADName = apiItem.title;
            localItem.LinkUrl = apiItem.url;
            localItem.ADType = apiItem.isAtlas.toString();
            localItem.reply = String.valueOf(apiItem.reply);
            localItem.titleTag = apiItem.title_tag;
            localItem.titleTagColor = apiItem.title_tag_color;
            localItem.titleTagBgColor = apiItem.title_tag_bgcolor;
            if (!TextUtils.isEmpty(apiItem.title)) {
                localItem.displayTitle = apiItem.title;
            }
            String tag = apiItem.title_tag;
            if (tag != null) {
                localItem.tag = tag;
            }
            localItem.from = apiItem.from;

            localItem.live = GsonUtils.toJson(apiItem.live);

            localItem.publishTime = Long.valueOf(apiItem.publishTime);
            localItem.classCn = apiItem.classCn;

            localItem.Statusdirect = apiItem.statusdirect;

            //处理banner视频
            if (apiItem.video != null && !apiItem.video.isJsonNull()) {
                VideoPackage videoPackage = VideoPackage.parser(GsonUtils.toJson(apiItem.video));
                if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
                    localItem.miniUrl = videoPackage.miniUrl;
                    localItem.ImgUrl = videoPackage.cover;
                }
            }

            container.add(localItem);
        }

        // An empty input list yields null rather than an empty list. Otherwise every item goes
        // into one BannerViewModel, returned as an immutable list with one element.
        if (container.size() > 0) {
            BannerViewModel bannerViewModel = new BannerViewModel();
            bannerViewModel.setBannerList(container);
            bannerViewModel.setBannerType(bannerType);
            return Collections.singletonList(bannerViewModel);
        }

        return null;
    }


    @Override
    public void onSuccess(NewsListBean data, boolean isCacheData) {
        List<NewsListBean.NewsItem> remoteItems;
        if (BaseApplication.sIsXinhunan) {
            remoteItems = data.data.value;
        } else {
            remoteItems = data.data.data;
        }

        // The banner type is 11 when the appid string resource equals "122" ignoring case, and -1
        // otherwise.
        List<BaseViewModel> result = buildViewModels(remoteItems, classId,
                "122".equalsIgnoreCase(BaseApplication.INSTANCE.getResources().getString(R.string.appid)) ? 11 : -1);


        notifyResultToListeners(data, result, isCacheData);
    }

    @Override
    public void load() {
        // An empty classId or "0" returns without a request, so neither a success nor a failure
        // callback follows.
        if (TextUtils.isEmpty(classId) || "0".equals(classId)) {
            return;
        }


        if (BaseApplication.sIsXinhunan) {
            String apiKey = CgiApi.API_KEY;
            CgiApi.create(CgiNewsListApiInterface.class)
                    .getNewsList(apiKey,
                            "get_news_list",
                            classId,
                            TextUtils.isEmpty(from) ? null : from,
                            hasClassIds ? "1" : null)
                    .subscribe(new BaseObserver(this, this));
        } else {
            // This backend gets a sign derived from classId by NewsDBHelper, and it sends neither
            // from nor hasClassIds.
            String appid = BaseApplication.INSTANCE.getResources().getString(R.string.appid);
            String sign = NewsDBHelper.getSign(classId);
            ApixhncloudApi.create(XhnCloudNewsListApiInterface.class)
                    .getNewsList(
                            appid,
                            classId,
                            sign)
                    .subscribe(new BaseObserver(this, this));

        }
    }


    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        // Only the throwable's message is passed on to loadFail.
        loadFail(responseThrowable.getMessage());
    }

}
