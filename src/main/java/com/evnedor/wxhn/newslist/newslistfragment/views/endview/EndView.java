/*
 * End-of-list footer row: it binds EndViewModel to its layout and does nothing on root clicks.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.endview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemEndViewBinding;

@SuppressLint("ViewConstructor")
public class EndView extends BaseNewsListItemView<NewsListItemEndViewBinding, EndViewModel> {

    /**
     * Passes false for the base view's boolean flag; the second constructor lets callers choose
     * that value.
     */
    public EndView(Context context) {
        super(context, false);
    }

    public EndView(Context context, boolean isMarginTop) {
        super(context, isMarginTop);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_end_view;
    }

    @Override
    public void setDataToView(EndViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }

    /**
     * Left empty so that tapping the footer has no effect.
     */
    @Override
    public void onRootClick(View v) {
    }
}
