/*
 * Loads the channel's header data from the CGI service and turns it into header rows in a fixed
 * order: banners, function menu, go-to-complaint entry, headline block, then an optional video
 * block. The menu is written to the database under the channel id and read back before conversion,
 * so the rows reflect the stored table. The finished list goes to registered listeners, and
 * failures go through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.models;

import android.text.Spannable;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.api.BannerModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.views.BottomRoundedBackgroundSpan;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.xiangwen.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangwenChannelCgiHomeBean;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.gotocomplaint.GoToComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoListItemViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview.XiangWenVideoViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenChannelHomeCgiModel extends MvvmBaseModel<XiangwenChannelCgiHomeBean, List<BaseViewModel>> {

    /**
     * Channel id used both as the key for the stored menu and as the channel given to each parsed
     * news item.
     */
    public static final String NEWS_CHANNEL_ID = "2638";

    public XiangWenChannelHomeCgiModel() {
        super(false, "xiangwen_channel_home_cgi", null);
    }

    @Override
    public void load() {
        CgiNewsListApiInterface api = CgiApi.createService(CgiNewsListApiInterface.class);
        // The observer receives this model, whose onSuccess and onFailure below handle the
        // response.
        api.getXiangwenHomeData(CgiApi.appVersion, "get_xiangwen_main")
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onSuccess(XiangwenChannelCgiHomeBean result, boolean isCache) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        // The response must contain data and a banner item; if either is missing, the next line
        // throws.
        XiangwenChannelCgiHomeBean.Item lunbotu = result.data.lunbotu;
        viewModels.addAll(BannerModel.toBannerViewModels(lunbotu.value, lunbotu.id, false));

        // Saving before reading lets the menu rows come from the table as stored for this channel.
        NewsMenu.saveNewsMenu(result.data.menu, NEWS_CHANNEL_ID);
        List<BaseViewModel> functionMenuViewModels = NewsListConverterUtil.toFunctionMenuViewModels((ArrayList<NewsMenu>) NewsMenu.getNewsMenuList(NEWS_CHANNEL_ID));
        // Only the first function menu row has its top divider turned off.
        if (null != functionMenuViewModels && functionMenuViewModels.size() > 0) {
            ((FunctionMenuViewModel) functionMenuViewModels.get(0)).setShowTopDivider(false);
        }
        viewModels.addAll(functionMenuViewModels);

        viewModels.add(new GoToComplaintViewModel());

        // The headline block is always added, even when it has no entries.
        viewModels.add(buildTouTiaoModel(result.data.toutiao));

        // The video block is optional; it is skipped when buildVideoModel returns null.
        BaseViewModel videoModel = buildVideoModel(result.data.shipin);
        if (null != videoModel) viewModels.add(videoModel);

        // Listeners receive the raw bean, the built rows and whether they came from cache.
        notifyResultToListeners(result,viewModels,isCache);
    }

    @Override
    public void onFailure(Throwable throwable) {
        loadFail(throwable.getMessage());
    }

    /**
     * Builds one headline block with one entry per news item in the item's value list. Each entry
     * gets a router and the JSON form of the parsed news. Its title is an optional tag prefix
     * followed by the news title.
     */
    private BaseViewModel buildTouTiaoModel(XiangwenChannelCgiHomeBean.Item item) {
        XiangWenTouTiaoViewModel toutiaoModel = new XiangWenTouTiaoViewModel();
        toutiaoModel.parentId = item.id;
        toutiaoModel.imageUrl = item.pic;
        List<NewsListBean.NewsItem> valueList = item.value;
        if (valueList != null && valueList.size() > 0) {
            for (NewsListBean.NewsItem newsItem : item.value) {
                News_list news = News_list.parseNewsItem(new News_list(), newsItem, NEWS_CHANNEL_ID, false);
                XiangWenTouTiaoListItemViewModel itemViewModel = new XiangWenTouTiaoListItemViewModel();
                if (!TextUtils.isEmpty(news.titleTag)) {
                    itemViewModel.title.append(news.titleTag);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards outside the styled
                    // range. For a 2-character tag, the span covers positions 0 to 2 and the title
                    // after it stays unstyled.
                    itemViewModel.title.setSpan(new BottomRoundedBackgroundSpan(news.titleTagColor, news.titleTagBackgroundColor), 0, news.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemViewModel.title.append(news.title);
                itemViewModel.router = NewsListConverterUtil.toRouter(news);
                itemViewModel.newsListString = GsonUtils.toJson(news);
                toutiaoModel.items.add(itemViewModel);
            }
        }
        return toutiaoModel;
    }

    /**
     * Returns null when the item or its value list is missing. An empty list still yields a model
     * with no videos. Only the first two entries are used: the first fills video1 and title, the
     * second fills video2 and desc, and any third entry is ignored.
     */
    private BaseViewModel buildVideoModel(XiangwenChannelCgiHomeBean.Item shipinItem) {
        if (shipinItem == null || shipinItem.value == null)
            return null;
        XiangWenVideoViewModel videoViewModel = new XiangWenVideoViewModel();
        videoViewModel.parentId = shipinItem.id;
        if(shipinItem.value.size()>0){
            videoViewModel.video1 = News_list.parseNewsItem(new News_list(), shipinItem.value.get(0), NEWS_CHANNEL_ID, false);
            // When the picture is empty, the video package cover is used instead, so videoPackage
            // must be present in that case.
            if(TextUtils.isEmpty(videoViewModel.video1.pic)){
                videoViewModel.title = videoViewModel.video1.videoPackage.cover;
            }else {
                videoViewModel.title = videoViewModel.video1.pic;
            }
        }
        if(shipinItem.value.size()>1){
            videoViewModel.video2 = News_list.parseNewsItem(new News_list(), shipinItem.value.get(1), NEWS_CHANNEL_ID, false);
            if(TextUtils.isEmpty(videoViewModel.video2.pic)){
                videoViewModel.desc = videoViewModel.video2.videoPackage.cover;
            }else {
                videoViewModel.desc = videoViewModel.video2.pic;
            }
        }
        return videoViewModel;
    }
}
