/*
 * Displays a standard news row from NewsNormalViewModel. Binding sets the model on the layout,
 * decides whether the first card and first icon show, greys already-read titles outside history
 * lists and wires the not-interest button. A tap navigates, passes the bottom-bar model and
 * read-number text to updateViews, records read history, marks the item read in non-history lists
 * and reports a zhuanti_news event for items with a topic id. The topicId given at construction is
 * copied into the model on each bind, and that copy is what enables the event.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNormalBinding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;

@SuppressLint("ViewConstructor")
public class NewsNormalView extends BaseNewsListItemView<NewsListItemNormalBinding, NewsNormalViewModel> {
    /**
     * This is the topic id given by the creator; when it is empty or null, the row is not tied to
     * a topic and nothing is copied on bind.
     */
    private String topicId;
    public NewsNormalView(Context context, boolean isHistory, String topicId) {
        super(context, isHistory);
        this.topicId = topicId;
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.navigate(view.getContext(), viewModel.router);
        updateViews(viewModel.bottomViewModel, dataBinding.commonBottomView.readNumberText);

        // 更新阅读记录
        UpdateNewsListReadHistory.Companion.updateReadHistory(GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class));

        // History lists skip markAsRead; for them, only the read-history record above runs.
        if (!viewModel.isHistory()) {
            UpdateNewsListReadHistory.Companion.markAsRead(getContext(), viewModel.newsId, UpdateNewsListReadHistory.Companion.getHistoryKey(), view);
        }

        if (!TextUtils.isEmpty(viewModel.getZhuanti_id())) {
            // 专题新闻，上报点击事件
            Monitor.instance().onEvent("zhuanti_news", Monitor.getParamMap(
                    new Pair<>("title", viewModel.title.toString()),
                    new Pair<>("topic_id", viewModel.getZhuanti_id()),
                    new Pair<>("news_id", viewModel.newsId),
                    new Pair<>("class_id", viewModel.classId)
            ));
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_normal;
    }

    @Override
    public void setDataToView(NewsNormalViewModel viewModel) {
        if (!TextUtils.isEmpty(topicId)) {
            // Writes to the viewModel field, not to the parameter, and only overwrites it when
            // topicId is non-empty.
            this.viewModel.setZhuanti_id(topicId); // 给资讯ViewModel设置专题ID
        }
        dataBinding.setViewModel(viewModel);

        if (viewModel.pinFlag == 1) {
            dataBinding.firstCard.setVisibility(View.VISIBLE);
        } else {
            // With pinFlag other than 1, the card is GONE when sIsXinhunan is set, and otherwise
            // GONE only for an empty label; a non-empty label keeps whatever visibility firstCard
            // already had.
            if (BaseApplication.sIsXinhunan) {
                dataBinding.firstCard.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(viewModel.label)) {
                    dataBinding.firstCard.setVisibility(View.GONE);
                }
            }
        }

        // The first icon is shown only for type 14.
        if (viewModel.type == 14) {
            dataBinding.firstIcon.setVisibility(View.VISIBLE);
        } else {
            dataBinding.firstIcon.setVisibility(View.GONE);
        }

        // In history lists, the title color is left as the layout or the last bind set it.
        if (!this.viewModel.isHistory) {
            // 已读的新闻标题显示为灰色
            if (SharedPreferencesTools.getNewsReadHistory(viewModel.newsId)) {
                dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            } else {
                dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
            }
        }

        dataBinding.getRoot().findViewById(R.id.not_interest).setOnClickListener(new OnClickListener() {  // 不感兴趣按钮
            @Override
            public void onClick(View v) {
                // Reads the viewModel field when clicked, so the dialog gets whatever model the
                // view holds at that moment; each bind replaces this listener.
                NotInterestUtil.showNotInterestDialog(v, NewsNormalView.this.viewModel);
            }
        });
    }
}
