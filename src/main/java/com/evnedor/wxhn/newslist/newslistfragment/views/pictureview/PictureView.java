/*
 * List item for picture entries: setDataToView hands the PictureViewModel to the data binding,
 * which fills the layout, and a root click passes that model's router to IntentUtil.navigate.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.pictureview;

import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemPictureViewBinding;

@SuppressLint("ViewConstructor")
public class PictureView extends BaseNewsListItemView<NewsListItemPictureViewBinding, PictureViewModel> {
    public PictureView(Context context) {
        super(context,false);
    }

    @Override
    public void onRootClick(View view) {
        // Uses the viewModel last bound, so its router must be non-null.
        IntentUtil.navigate(view.getContext(), viewModel.router);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_picture_view;
    }

    @Override
    public void setDataToView(PictureViewModel viewModel) {
        dataBinding.setPictureViewModel(viewModel);
    }
}
