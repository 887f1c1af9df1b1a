/*
 * Shows a title label row in the news list. setDataToView only hands the TitleLabelViewModel to
 * the data binding, so the layout's binding expressions decide what appears, and taps on the root
 * do nothing.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTitleLabelBinding;

/**
 * Lint's constructor check is silenced because this view has only a (Context, boolean)
 * constructor.
 */
@SuppressLint("ViewConstructor")
public class TitleLabelView extends BaseNewsListItemView<NewsListItemTitleLabelBinding, TitleLabelViewModel> {

    public TitleLabelView(Context context, boolean useDataBinding) {
        super(context, useDataBinding);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_title_label;
    }

    @Override
    public void setDataToView(TitleLabelViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void onRootClick(View view) {

    }
}
