/*
 * Binds a Hot24VideoViewModel to item_hot24_videoplay_news, then fills the title and the player's
 * cover image by hand from the wrapped VideoViewModel. A root tap opens that video's router.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.bumptech.glide.Glide;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemHot24VideoplayNewsBinding;

/**
 * 24 小时列表的视频行（Hot24NewsAdapter）：item_hot24_videoplay_news 绑定，列表播放器显示视频封面和标题；点击打开该视频新闻。
 */
public class Hot24VideoView extends BaseNewsListItemView<ItemHot24VideoplayNewsBinding, Hot24VideoViewModel> {
    public Hot24VideoView(Context context) {
        super(context);
    }

    /** The adapter sets it before each bind; this row does not play in the list (a tap opens the video), so it keeps none. */
    public void setPositionInRecyclerView(int position) {
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_hot24_videoplay_news;
    }

    @Override
    public void setDataToView(Hot24VideoViewModel viewModel) {
        // viewModel is dereferenced without a check, so it must not be null here.
        dataBinding.setViewModel(viewModel);
        // Without a wrapped video, only the binding variable is set; the title and cover keep what
        // they showed before.
        if (viewModel.itemViewModel != null) {
            dataBinding.titleView.setText(viewModel.itemViewModel.title);
            // Glide loads pic into the embedded player binding's cover, scoped to this view's
            // context.
            Glide.with(getContext()).load(viewModel.itemViewModel.pic).into(dataBinding.videoPlayerBinding.coverImage);
        }
    }

    @Override
    public void onRootClick(View view) {
        if (viewModel != null && viewModel.itemViewModel != null) {
            // A null viewModel or a null itemViewModel makes the tap do nothing.
            IntentUtil.navigate(getContext(), viewModel.itemViewModel.router);
        }
    }
}
