/*
 * Shows a label search result by binding a LabelViewModel to the search_label_view layout.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchLabelViewBinding;

public class LabelView extends BaseCustomView<SearchLabelViewBinding, LabelViewModel> {
    public LabelView(Context context) {
        super(context, false);
    }

    public LabelView(Context context, boolean is2LevelRefresh) {
        super(context, is2LevelRefresh);
    }

    /**
     * Left empty, so tapping a label does nothing.
     */
    @Override
    public void onRootClick(View view) {

    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_label_view;
    }

    @Override
    public void setDataToView(LabelViewModel viewModel) {
        // The view model is handed to the binding, and the layout's expressions fill in the label.
        dataBinding.setViewModel(viewModel);
    }
}
