/*
 * Renders one topic row: binding hands a HuatiViewModel to the news_list_item_topic_square layout
 * through data binding, and a tap on the row opens the model's router target through IntentUtil.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.huati;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopicSquareBinding;

@SuppressLint("ViewConstructor")
public class HuatiView extends BaseNewsListItemView<NewsListItemTopicSquareBinding, HuatiViewModel> {
    public HuatiView(Context context, boolean isHistory) {
        super(context, isHistory);

    }

    @Override
    public void onRootClick(View view) {
        // Uses the tapped view's own context, so navigation starts from whichever screen hosts
        // this row.
        IntentUtil.navigate(view.getContext(), viewModel.router);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_topic_square;
    }

    @Override
    public void setDataToView(HuatiViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
