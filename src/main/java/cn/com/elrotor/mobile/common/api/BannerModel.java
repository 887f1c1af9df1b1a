/*
 * Loads one channel's banner news and turns it into a single banner view model. load() picks one
 * of two news-list services by BaseApplication.sIsXinhunan and subscribes a BaseObserver built
 * with this model, which leads to onSuccess or onFailure. onSuccess reads the item list from
 * data.value or data.data on that same flag and converts it with toBannerViewModels before
 * notifying listeners.
 */
package cn.com.elrotor.mobile.common.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 轮播图
 */
public class BannerModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {

	/**
	 * The cache key holds classId, the flag value and from, so each combination gets its own
	 * cached result.
	 */
	private static final String PREF_KEY_PREFIX = "banner_view_model_pref_key_";
	/**
	 * False unless the constructor receives at least one flag value. When true, the sIsXinhunan
	 * request adds robot=1.
	 */
	private boolean classIdFlag;
	private String classId;
	private String from;

	public BannerModel(String classId,String from,boolean... classIdFlag) {
		// Example: classId "12", from "top" and flag true give the key
		// "banner_view_model_pref_key_12_classIds:true_from:top". With no flag argument the key
		// holds false, and only the first flag value counts.
		super(true, PREF_KEY_PREFIX + classId+"_classIds:"+(classIdFlag != null && classIdFlag.length > 0 && classIdFlag[0])+"_from:"+from, null, BaseApplication.sIsXinhunan ? 0:1);
		if (classIdFlag != null && classIdFlag.length > 0){
			this.classIdFlag = classIdFlag[0];
		}
		this.classId = classId;
		this.from = from;
	}

	@Override
	public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
		// This must test sIsXinhunan the same way load() does, because the flag decides which list
		// field of the response is read.
		notifyResultToListeners(newsListBean, toBannerViewModels(BaseApplication.sIsXinhunan ? newsListBean.data.value : newsListBean.data.data, classId, false), fromCache);
	}

	@Override
	public void load() {
		// An empty or "0" classId sends no request and notifies no listener.
		if (TextUtils.isEmpty(classId) || "0".equals(classId)) {
			return;
		}
		if (BaseApplication.sIsXinhunan) {
			String appVersion = CgiApi.apiVersion;
			CgiApi.createService(XhnNewsListApiInterface.class).
					getNewsList(appVersion, "get_news_list", classId, !TextUtils.isEmpty(from) ? from : null,classIdFlag ? "1" : null).subscribe
					(new BaseObserver(this, this));
		} else {
			String appid = BaseApplication.INSTANCE.getResources().getString(R.string.appid);
			// This branch does not use the from field; it looks up from by classId in
			// NewsDBHelper.
			String from = NewsDBHelper.getFromByLboClassId(classId);
			ApixhncloudApi.createService(XhnCloudNewsListApiInterface.class)
					.getNewsList(appid, classId, from).subscribe(new BaseObserver(this, this));
		}

	}

	@Override
	public void onFailure(Throwable e) {
		loadFail(e.getMessage());
	}

	/**
	 * Builds one News_ad per item, in input order, and wraps them all in a single BannerViewModel,
	 * so the returned list always has exactly one element. An empty input gives a view model with
	 * an empty news list.
	 */
	public static List<BaseViewModel> toBannerViewModels(List<NewsListBean.NewsItem> dataItems, String classid, boolean fromCache) {

		ArrayList<News_ad> newsAdList = new ArrayList<>();
		News_ad newsAd;
		for (NewsListBean.NewsItem item : dataItems) {
			newsAd = new News_ad();
			if (item.tId != null && MathUtil.isNumeric(item.tId)) {
				// Like the adID check below, a tId that is not numeric leaves tid unset.
				newsAd.tid = Integer.valueOf(item.tId);
			}
			newsAd.ImgUrl = item.ypic;
			// adID comes from iD on the sIsXinhunan path and from tId otherwise. In both cases a
			// value that is not numeric leaves it unset.
			if (BaseApplication.sIsXinhunan) {
				if (MathUtil.isNumeric(item.iD)) {
					newsAd.adID = Integer.valueOf(item.iD);
				}
			} else {
				if (MathUtil.isNumeric(item.tId)) {
					newsAd.adID = Integer.valueOf(item.tId);
				}
			}
			newsAd.classid = classid;
			newsAd.ADName = item.title;
			newsAd.LinkUrl = item.url;
			newsAd.ADType = item.isAtlas.toString();
			newsAd.reply = String.valueOf(item.reply);
			if (item.title_tag != null) {
				newsAd.tag = item.title_tag;
			}
			newsAd.from = item.from;
			newsAd.live = GsonUtils.toJson(item.live);
			newsAd.publishTime = Long.valueOf(item.publishTime);
			newsAd.classCn = item.classCn;
			JsonElement jsonElement = item.video;
			// When the item carries a video with a non-empty miniUrl, the video cover replaces
			// ypic as ImgUrl.
			if (jsonElement != null && !jsonElement.isJsonNull()) {
				VideoPackage videoPackage = VideoPackage.parser(GsonUtils.toJson(item.video));
				if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
					newsAd.miniUrl = videoPackage.miniUrl;
					newsAd.ImgUrl = videoPackage.cover;
				}
			}
			newsAdList.add(newsAd);
		}
		BannerViewModel bannerViewModel = new BannerViewModel();
		bannerViewModel.setNewsList(newsAdList);
		bannerViewModel.setFromCache(fromCache);
		return Collections.<BaseViewModel>singletonList(bannerViewModel);
	}

}
