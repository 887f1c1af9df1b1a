/*
 * Shows a news item with a large picture in the news list. setDataToView binds the model, greys
 * the title when the news id is already in stored read history (unless the row is a history
 * entry), and wires the close icon to the not-interested dialog. A root click first navigates to
 * the item's router, then records the item, parsed from its stored JSON, in read history and
 * updates the row's read state.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemBigPictureBinding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;

@SuppressLint("ViewConstructor")
public class BigPictureView extends BaseNewsListItemView<NewsListItemBigPictureBinding, BigPictureViewModel> {

    public BigPictureView(Context context, boolean isChannel) {
        super(context, isChannel);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_big_picture;
    }

    @Override
    public void setDataToView(BigPictureViewModel viewModel) {
        dataBinding.setViewModel(viewModel);

        // History entries keep whatever title colour the layout gives them; only normal list rows
        // switch between gray and the regular title colour.
        if (!this.viewModel.isHistory) {
            if (SharedPreferencesTools.getNewsReadHistory(viewModel.newsId)) {
                dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            } else {
                dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
            }
        }

        // A new listener replaces the previous one on each bind, and it reads the outer viewModel
        // field rather than the bind-time argument, so it acts on whichever model is bound when
        // the icon is tapped.
        dataBinding.bottomView.closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NotInterestUtil.showNotInterestDialog(v, BigPictureView.this.viewModel);
            }
        });
    }

    @Override
    public void onRootClick(View v) {
        IntentUtil.navigate(v.getContext(), viewModel.router);

        // newsListString holds the item's serialized News_list; it is parsed back into a News_list
        // before being added to read history.
        UpdateNewsListReadHistory.Companion.addReadHistory(GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class));
        UpdateNewsListReadHistory.Companion.updateReadState(getContext(), viewModel.newsId, UpdateNewsListReadHistory.Companion.getReadState(), v);
    }
}
