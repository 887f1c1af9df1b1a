/*
 * Shows one news list item from a TujiViewModel. setDataToView binds the model, colours the title
 * by read state and wires the close icon to the not-interested dialog. A tap on the root opens the
 * router target, records the item in read history and updates the shown read state.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.tuji;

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
import com.evnedor.wxhn.newslist.databinding.NewsListItemTujiBinding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;

@SuppressLint("ViewConstructor")
public class TujiView extends BaseNewsListItemView<NewsListItemTujiBinding, TujiViewModel> {

    public TujiView(Context context, boolean useDataBinding) {
        super(context, useDataBinding);
    }

    @Override
    public void onRootClick(View view) {
        // Navigation runs first. The history record is then built from the item's stored JSON, and
        // last updateReadState gets the read colour and the tapped view.
        IntentUtil.navigate(view.getContext(), viewModel.router);
        UpdateNewsListReadHistory.Companion.addReadHistory(GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class));
        UpdateNewsListReadHistory.Companion.updateReadState(getContext(), viewModel.newsId, UpdateNewsListReadHistory.Companion.getReadColor(), view);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_tuji;
    }

    @Override
    public void setDataToView(TujiViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Both branches set a colour, so a recycled view never keeps the previous item's title
        // colour; history items are left with whatever colour they already have.
        if (!this.viewModel.isHistory) {   //只有不是历史记录时，才根据已读状态设置标题颜色
            // 设置列表标题的颜色
            if (SharedPreferencesTools.getNewsReadHistory(viewModel.newsId))
                dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            else
                dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
        }

        // The listener is set on every bind and reads TujiView.this.viewModel when tapped, so a
        // recycled view passes the item it currently shows.
        dataBinding.commonBottomBinding.closeIcon.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotInterestUtil.showNotInterestDialog(view, TujiView.this.viewModel);
                    }
                }
        );
    }
}
