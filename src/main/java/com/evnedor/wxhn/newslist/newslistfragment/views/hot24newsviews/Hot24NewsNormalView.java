/*
 * Binds a Hot24NewsNormalViewModel to the item_hot24_normal_news layout through data binding. On a
 * root tap it opens the router of the wrapped NewsNormalViewModel.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemHot24NormalNewsBinding;

/**
 * 24 小时列表的新闻行（Hot24NewsAdapter）：item_hot24_normal_news 绑定所包的新闻；点击打开该新闻。
 */
public class Hot24NewsNormalView extends BaseNewsListItemView<ItemHot24NormalNewsBinding, Hot24NewsNormalViewModel> {

    public Hot24NewsNormalView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_hot24_normal_news;
    }

    @Override
    public void setDataToView(Hot24NewsNormalViewModel viewModel) {
        // Only the binding variable is set; no view is filled by hand, which CityNewsView builds
        // on.
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void onRootClick(View view) {
        // A null viewModel or a null itemViewModel makes the tap do nothing.
        if (viewModel != null && viewModel.itemViewModel != null) {
            IntentUtil.navigate(getContext(), viewModel.itemViewModel.router);
        }
    }
}
