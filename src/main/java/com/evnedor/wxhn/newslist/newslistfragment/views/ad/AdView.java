/*
 * Renders an ad row in the news list: the AdViewModel is handed to the data-binding layout, and
 * tapping the row opens the model's router target through IntentUtil.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemAdBinding;

@SuppressLint("ViewConstructor")
public class AdView extends BaseNewsListItemView<NewsListItemAdBinding, AdViewModel> {

    public AdView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_ad;
    }

    @Override
    public void setDataToView(AdViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void onRootClick(View v) {
        // AdViewModel does not declare router, so it comes from BaseViewModel; viewModel is the
        // field held by the base item view, not a parameter.
        IntentUtil.navigate(v.getContext(), viewModel.router);
    }
}
