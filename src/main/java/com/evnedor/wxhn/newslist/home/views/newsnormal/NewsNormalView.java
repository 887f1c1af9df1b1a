/*
 * Binds a NewsNormalViewModel to the normal news-list item layout. It decides which picture slot,
 * video icon, live state, bottom bar and duration badge are shown, and wires the not-interested
 * button and the root click. A non-empty zhuantiId given at construction is copied into the view
 * model and forces the compact bottom bar. With that id, a root click also sends a tracking event.
 * setDataToView reads compactMode, so that field must be set before it runs.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.customview.NewsType;
import cn.com.elrotor.mobile.common.services.IZhengWuService;
import cn.com.elrotor.mobile.common.services.IntentUtil;
import cn.com.elrotor.mobile.common.services.MonitorParams;
import cn.com.elrotor.mobile.common.services.MonitorService;
import cn.com.elrotor.mobile.common.services.SPIInstance;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNormalBinding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil;

@SuppressLint("ViewConstructor")
public class NewsNormalView extends BaseCustomView<NewsListItemNormalBinding, NewsNormalViewModel> {

    /**
     * Used only when a clicked item's router has isWenZheng set, to open the detail screen by
     * newsId.
     */
    public IZhengWuService zhengWuService = VocServiceLoader.load(IZhengWuService.class);
    public boolean compactMode = false;
    public String zhuantiId = null;

    public NewsNormalView(Context context) {
        this(context, false, null);
    }

    public NewsNormalView(Context context, boolean compactMode) {
        this(context, false, null);
        this.compactMode = compactMode;
    }

    public NewsNormalView(Context context, boolean compactMode, String zhuantiId) {
        super(context, compactMode);
        this.zhuantiId = zhuantiId;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_normal;
    }

    @Override
    public void onRootClick(View view) {

    }

    @Override
    public void setDataToView(NewsNormalViewModel home) {
        if (!TextUtils.isEmpty(zhuantiId)) {
            viewModel.setZhuanti_id(zhuantiId);
        }
        dataBinding.setViewModel(home);
        // Both picture slots are hidden first, so each bind starts clean and at most one slot ends
        // up visible.
        dataBinding.bigPicture.setVisibility(GONE);
        dataBinding.smallPicture.setVisibility(GONE);
        // With readCount 1 a slot is always shown. Otherwise a slot needs
        // ComposeBaseApplication.isChannelNine to be false and a non-empty imageUrl. For example,
        // readCount 0 with an empty imageUrl leaves both slots hidden. In either case,
        // viewModel.isBigPicture picks big over small.
        if (home.readCount == 1) {
            if (viewModel.isBigPicture) {
                dataBinding.bigPicture.setVisibility(VISIBLE);
            } else
                dataBinding.smallPicture.setVisibility(VISIBLE);
        } else if (!ComposeBaseApplication.isChannelNine && !TextUtils.isEmpty(home.imageUrl)) {
            if (viewModel.isBigPicture) {
                dataBinding.bigPicture.setVisibility(VISIBLE);
            } else
                dataBinding.smallPicture.setVisibility(VISIBLE);
        }
        if (home.newsType == 14 || home.router.newsType == NewsType.LIST_VIDEO) {
            dataBinding.videoIcon.setVisibility(VISIBLE);
        } else {
            dataBinding.videoIcon.setVisibility(GONE);
        }

        // 不感兴趣
        dataBinding.getRoot().findViewById(R.id.not_interest).setOnClickListener(v -> {
            NotInterestUtil.show(v, viewModel);
        });
        dataBinding.liveState.setLiveState(viewModel.liveStatus);
        dataBinding.liveStateSecondary.setLiveState(viewModel.liveStatus);
        // The zhuantiId check below runs after this and wins. With a topic id, the compact bar
        // shows even when compactMode is false.
        if (compactMode) {
            dataBinding.bottomLayout.setVisibility(GONE);
            dataBinding.compactBottomLayout.setVisibility(VISIBLE);
        } else {
            dataBinding.bottomLayout.setVisibility(VISIBLE);
            dataBinding.compactBottomLayout.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(zhuantiId)) {
            dataBinding.bottomLayout.setVisibility(GONE);
            dataBinding.compactBottomLayout.setVisibility(VISIBLE);
        }
        // This marker follows the passed model's isBigPicture, while the slot choice above reads
        // viewModel.isBigPicture.
        dataBinding.leftPictureInclude.getRoot().findViewById(R.id.view_pic_left).setVisibility(home.isBigPicture ? View.VISIBLE : View.GONE);
        // The listener reads viewModel when the click happens, not when it is bound, so routing
        // uses whatever router and ids the model holds at that moment.
        dataBinding.getRoot().setOnClickListener(v -> {
            // 点击跳转
            if (!viewModel.router.isWenZheng) {
                IntentUtil.route(v.getContext(), viewModel.router);
            } else {
                zhengWuService.startWenZhengDetailActivity(viewModel.router.newsId);
            }
            // 上报专题点击量数据
            if (!TextUtils.isEmpty(viewModel.getZhuanti_id())) {
                // The zhuanti_news event carries the title as text, the topic id, the news id and
                // the class id.
                MonitorService service = SPIInstance.getMonitor();
                MonitorParams monitorParams = MonitorParams.create();
                monitorParams.addParam("title", viewModel.title.toString());
                monitorParams.addParam("topic_id", viewModel.getZhuanti_id());
                monitorParams.addParam("news_id", viewModel.newsId);
                monitorParams.addParam("class_id", viewModel.classId);
                service.trackEvent("zhuanti_news", monitorParams);
            }
        });

        // 处理视频时长显示
        if (!TextUtils.isEmpty(viewModel.videoDuration) && !TextUtils.equals(viewModel.videoDuration, "00:01")) {
            // For example, a videoDuration of "03:25" shows the badge and its background, while an
            // empty value or "00:01" hides both.
            dataBinding.videoDuration.setVisibility(VISIBLE);
            dataBinding.videoDurationBackground.setVisibility(VISIBLE);
        } else {
            dataBinding.videoDuration.setVisibility(GONE);
            dataBinding.videoDurationBackground.setVisibility(GONE);
        }
    }
}
