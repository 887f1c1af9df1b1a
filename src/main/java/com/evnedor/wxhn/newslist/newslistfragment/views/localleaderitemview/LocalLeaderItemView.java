/*
 * Shows a local-leader row by binding LocalLeaderItemViewModel to its layout. A tap navigates to
 * the model's router target and then records the item in read history by parsing the stored
 * newsListString back into a News_list.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemLocalLeaderBinding;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;

@SuppressLint("ViewConstructor")
public class LocalLeaderItemView extends BaseNewsListItemView<NewsListItemLocalLeaderBinding, LocalLeaderItemViewModel>{
    public LocalLeaderItemView(Context context, boolean isHistory) {
        super(context, isHistory);
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.navigate(view.getContext(), viewModel.router);
        // 更新阅读记录
        UpdateNewsListReadHistory.Companion.updateReadHistory(GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class));
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_local_leader;
    }

    @Override
    public void setDataToView(LocalLeaderItemViewModel localLeaderItemViewModel) {
        dataBinding.setViewModel(localLeaderItemViewModel);
        // Applies the binding now instead of waiting for the next frame, so the row shows the new
        // model's data before it is next drawn.
        dataBinding.executePendingBindings();
    }
}
