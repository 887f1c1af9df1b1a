/*
 * Shows one search recommendation as a data-bound custom view. setDataToView hands the
 * RecommendViewModel to the binding for the search_recommend_view layout, and a tap on the root
 * opens the recommendation's scheme.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchRecommendViewBinding;

public class RecommendView extends BaseCustomView<SearchRecommendViewBinding, RecommendViewModel> {

    public RecommendView(Context context) {
        super(context, false);
    }

    @Override
    public void onRootClick(View view) {
        // The scheme is read from the base class's viewModel field at click time, so that field
        // and its recommend must be set before a tap. The application instance, not this view's
        // context, is passed to openScheme.
        SPIInstance.INSTANCE.getUmeng().openScheme(ComposeBaseApplication.instance, viewModel.recommend.getScheme());
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_recommend_view;
    }

    @Override
    public void setDataToView(RecommendViewModel data) {
        dataBinding.setViewModel(data);
    }

    public RecommendView(Context context, boolean flag) {
        super(context, flag);
    }
}
