/*
 * Binds one news banner item to a VocVideoView with a fixed 3000 ms delay and no advance listener,
 * and routes taps. setDataToView keeps the bound News_ad in newsAd, which onRootClick later reads.
 * When the isBenShiPin resource flag is set, a tap decodes the stored News_list JSON and opens
 * either a web page or the video detail screen, with the item as the only related video.
 * Otherwise, or when decoding yields null, the ad's own router is started.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import cn.com.elrotor.mobile.common.databinding.ItemNewsBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.BenVideoDetailParams;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.ArrayList;

public class BannerItemView extends BaseNewsListItemView<ItemNewsBannerLayoutForViewpager2Binding, News_ad> {

    /**
     * Set in setDataToView; onRootClick reads its newsListString, so the item must be bound before
     * a click is handled.
     */
    public News_ad newsAd;

    public BannerItemView(Context context) {
        super(context);
    }

    public void startCountdown() {
        dataBinding.videoView.startPlayback();
    }

    public void stopCountdown() {
        dataBinding.videoView.cancelNext();
    }

    public VocVideoView getVocVideoView() {
        return dataBinding.videoView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRootClick(View v) {
        if (BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isBenShiPin)) {
            News_list news_list = GsonUtils.fromLocalJson(newsAd.newsListString, News_list.class);
            if (news_list == null) {
                //使用NewsAd自带的链接
                IntentUtil.startByRouter(v.getContext(), viewModel.getRouter());
                return;
            }
            VideoViewModel videoModel = NewsListConverterUtil.toVideoViewModel(news_list, viewModel.classid);
            // The decoded news entry's router replaces the converted model's router. A null router
            // sends the tap to the generic web route with the model url instead of the detail
            // screen.
            videoModel.router = news_list.getRouter();

            if(videoModel.router == null){
                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url",videoModel.url)
                        .navigation();
                return;
            }
            // The counts and author are fixed strings rather than values from the news entry, and
            // the one converted model is the only related video.
            BenVideoDetailParams params = new BenVideoDetailParams();

            params.setCommentCount("1");    // 强制设置为1
            params.setLikeCount("0");  // 强制设置为0

            params.setShareCount("0");  // 强制设置为0
            params.setAuthor("0");

            params.setContent(videoModel.ClassID);
            params.setUrl(videoModel.news_id);
            ArrayList<VideoViewModel> relatedVideos = new ArrayList<VideoViewModel>();
            relatedVideos.add(videoModel);
            params.setRelatedVideos(relatedVideos);
            params.setShowTitle(false);
            params.setRecommended(true);
            // The whole parameter object is serialised with Gson into the single benVideoParams
            // string extra.
            String benVideoParamsJson = GsonUtils.toJson(params);
            ARouter.getInstance()
                    .build("/video/ben/detail")
                    .withString("benVideoParams", benVideoParamsJson)
                    .navigation();
        } else {
            //使用NewsAd自带的链接
            IntentUtil.startByRouter(v.getContext(), viewModel.getRouter());
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_news_banner_layout_for_viewpager2;
    }

    @Override
    public void setDataToView(News_ad mAdd) {
        this.newsAd = mAdd;
        dataBinding.setNewsAd(mAdd);
        // A non-empty miniUrl enables video playback; otherwise only ImgUrl is shown. The listener
        // is null in both branches, so the video view's delayed runnable returns without
        // advancing.
        if(!TextUtils.isEmpty(mAdd.miniUrl)){
            dataBinding.videoView.setVideoData(mAdd.ImgUrl,
                    Uri.parse(mAdd.miniUrl).
                    toString(), 3000,null);
        }else{
            dataBinding.videoView.setVideoData(mAdd.ImgUrl,"", 3000,null);
        }
        // The live state comes straight from Statusdirect, whether or not a video is present.
        dataBinding.liveStateView.setLiveState(mAdd.Statusdirect);
    }
}
