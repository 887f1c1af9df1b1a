/*
 * Binds one banner ad to a list item whose layout holds a VocVideoView. setDataToView passes the
 * ad's image, video address, a 3000 ms picture interval, the page-advance callback and the ad name
 * to that view. pauseVideo and startVideo let the owning pager stop and start playback as slides
 * change, and a tap opens the ad's router target.
 */
package cn.com.elrotor.mobile.common.views.banner.banneritemview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ItemNewsBannerLayoutForViewpager2Binding;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview.VocVideoView;

public class BannerItemView extends BaseNewsListItemView<ItemNewsBannerLayoutForViewpager2Binding, News_ad> {

    /**
     * Callback set at construction and handed on to the video view, which calls it when the slide
     * should move on.
     */
    private VocVideoView.GoNextInterface goNextListener = null;

    public BannerItemView(Context context, VocVideoView.GoNextInterface goNextInterface) {
        super(context);
        goNextListener = goNextInterface;
    }

    public void pauseVideo() {
        dataBinding.vocVideoView.pause();
    }

    public void startVideo() {
        dataBinding.vocVideoView.play();
    }

    public VocVideoView getVocVideoView() {
        return dataBinding.vocVideoView;
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.navigate(view.getContext(), viewModel.getRouter());
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_news_banner_layout_for_viewpager2;
    }

    @Override
    public void setDataToView(News_ad ad) {
        dataBinding.setNewsAd(ad);
        // An empty miniUrl is passed on as an empty string, which the video view treats as a
        // picture-only slide.
        if (!TextUtils.isEmpty(ad.miniUrl)) {
            dataBinding.vocVideoView.setCoverAndVideo(ad.ImgUrl, Uri.parse(ad.miniUrl).toString(), 3000, goNextListener, ad.ADName);
        } else {
            dataBinding.vocVideoView.setCoverAndVideo(ad.ImgUrl, "", 3000, goNextListener, ad.ADName);
        }
    }
}
