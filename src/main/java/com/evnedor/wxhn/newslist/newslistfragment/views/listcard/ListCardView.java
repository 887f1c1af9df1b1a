/*
 * Shows a card that holds a vertical inner list: each bind sets the ListcardViewModel on the
 * layout and gives the inner RecyclerView a fresh CardListRecyclerViewAdapter built from the
 * model's cardItems.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCardlistBinding;

@SuppressLint("ViewConstructor")
public class ListCardView extends BaseNewsListItemView<NewsListItemCardlistBinding, ListcardViewModel> {
    public ListCardView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_cardlist;
    }

    @Override
    public void setDataToView(ListcardViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // A new adapter per bind copies cardItems as they are now, so items added to the model
        // later appear only after the next bind.
        dataBinding.cardListRecyclerView.setAdapter(new CardListRecyclerViewAdapter(viewModel.cardItems));
        dataBinding.cardListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onRootClick(View view) {
    }


}
