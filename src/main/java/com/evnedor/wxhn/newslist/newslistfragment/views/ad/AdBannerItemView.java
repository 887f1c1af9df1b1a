/*
 * Shows one welcome-ad entry inside a pager and drives its auto-advance through the embedded
 * VocVideoView. The constructor fixes the advance delay. setDataToView passes the ad's cover or
 * image, the optional video address, that delay and the caller's GoNextInterface to the video
 * view. startCountdown starts playback and stopCountdown cancels the pending advance. A tap opens
 * the ad link in WebPageActivity and then finishes the hosting activity.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemAdBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;

public class AdBannerItemView extends BaseNewsListItemView<ItemAdBannerLayoutForViewpager2Binding, Welcome_ad> {

    private VocVideoView.GoNextInterface listener;
    /**
     * Milliseconds before the pager is told to move on; it stays 3000 unless the remote config
     * overrides it in the constructor.
     */
    private int delayTime = 3000;

    public AdBannerItemView(Context context, VocVideoView.GoNextInterface listener) {
        super(context);
        this.listener = listener;
        if (!BaseApplication.sIsXinhunan && AppConfigInstance.getInstance().getAppConfigData() != null) {
            // The config value is in seconds, so 5 becomes 5000 ms. Any result of 1000 ms or less,
            // including zero or a negative value, is replaced by 3000 below.
            delayTime = AppConfigInstance.getInstance().getAppConfigData().getWelcome_show_time() * 1000;
            if (delayTime <= 1000) {

                delayTime = 3000;
            }
        }
    }

    public void stopCountdown() {
        dataBinding.videoView.cancelNext();
    }

    public void startCountdown() {
        dataBinding.videoView.startPlayback();
    }

    @Override
    public void onRootClick(View v) {
        // Only a non-empty ad url leads anywhere. The event is logged first, then the page is
        // launched, and then the context is cast to Activity and finished.
        if (this.getContext() != null && (!TextUtils.isEmpty(this.viewModel.url))) {
            Monitor.getInstance().onEvent("welcome_detail", Monitor.buildParams(new Pair<>("url",
                    this.viewModel.url)
            ));
            Intent intent = new Intent(this.getContext(), WebPageActivity.class);
            intent.putExtra("url", this.viewModel.url);
            intent.putExtra("needSB", false);
            this.getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
        // Runs whether or not navigation happened, briefly disabling the tapped view.
        CommonTools.disableViewBriefly(v);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_ad_banner_layout_for_viewpager2;
    }

    @Override
    public void setDataToView(Welcome_ad mAdd) {
        dataBinding.setWelcomeAd(mAdd);
        // videoJson decides the mode. When it is present, the cover and the parsed videoUrl are
        // passed. Otherwise the plain image and an empty url are passed, so VocVideoView only
        // schedules the timed advance.
        if(!TextUtils.isEmpty(mAdd.videoJson)){
            dataBinding.videoView.setVideoData(mAdd.videoCover,
                    Uri.parse(mAdd.videoUrl).
                    toString(),delayTime,listener);
        }else{
            dataBinding.videoView.setVideoData(mAdd.ImageUrl,"",delayTime,listener);
        }
    }
}
