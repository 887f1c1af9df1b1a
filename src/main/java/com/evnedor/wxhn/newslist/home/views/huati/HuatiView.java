/*
 * A data-binding view for HuatiViewModel cards. BaseCustomView inflates the layout id returned
 * here, setDataToView passes each model to the binding, and a tap on the root routes with the
 * bound model's router.
 */
package com.evnedor.wxhn.newslist.home.views.huati;

import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopicSquareBinding;

/**
 * 文章话题
 */
@SuppressLint("ViewConstructor")
public class HuatiView extends BaseCustomView<NewsListItemTopicSquareBinding, HuatiViewModel> {

    public HuatiView(Context context, boolean fullSpan) {
        super(context, fullSpan);
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.route(view.getContext(),viewModel.router);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_topic_square;
    }

    @Override
    public void setDataToView(HuatiViewModel data) {
        dataBinding.setViewModel(data);
    }

    /**
     * The extra int is ignored, so this builds the same view as the two-argument constructor.
     */
    public HuatiView(Context context, boolean fullSpan, int i) {
        super(context, fullSpan);
    }

}
