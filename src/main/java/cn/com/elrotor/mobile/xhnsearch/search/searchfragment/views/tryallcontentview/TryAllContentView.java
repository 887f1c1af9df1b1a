/*
 * A list row that binds a TryAllContentViewModel through data binding and, when tapped anywhere on
 * its root, posts a TryToSearchAllContentEvent on the default RxBus, so the row needs no reference
 * to whatever reacts. The event is created empty and carries no data from the row or its model.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.NewsListItemTryAllContentViewBinding;

@SuppressLint("ViewConstructor")
public class TryAllContentView extends BaseNewsListItemView<NewsListItemTryAllContentViewBinding,
        TryAllContentViewModel> {

    public TryAllContentView(Context context) {
        super(context,false);
    }

    @Override
    public void onRootClick(View v) {
          RxBus.getDefault().post(new TryToSearchAllContentEvent());
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_try_all_content_view;
    }

    @Override
    public void setDataToView(TryAllContentViewModel model) {
        dataBinding.setViewModel(model);
    }
}
