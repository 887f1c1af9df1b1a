/*
 * Row view for a news list that inflates the summary_view layout and hands its SummaryViewModel to
 * the data binding, which shows the content; clicking the row does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.SummaryViewBinding;

public class SummaryView extends BaseNewsListItemView<SummaryViewBinding, SummaryViewModel> {

    public SummaryView(Context context) {
        super(context);
    }
    @Override
    public int setViewLayoutId() {
        return R.layout.summary_view;
    }
    @Override
    public void setDataToView(SummaryViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
    @Override
    public void onRootClick(View v) {

    }
}
