/*
 * One list row for a reporter action. setDataToView hands the row's view model to the data-bound
 * layout, and a tap on the row opens XiangWenDetailActivity with that item's fields as extras.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

public class ReporterActionRecyclerViewItemView extends BaseNewsListItemView<ReporterActionViewBinding, ReporterActionRecyclerViewItemViewModel> {

    public ReporterActionRecyclerViewItemView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View view) {
        // The extras take id, type, url and title from the view model held by the base view and
        // fix is_complaint to false, so the row must have had data set before it is tapped.
        Intent intent = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent.putExtra("id", viewModel.id); //id
        intent.putExtra("type", viewModel.type); //type

        intent.putExtra("url", viewModel.url); //detailWebUrl
        intent.putExtra("title", viewModel.title); //title
        intent.putExtra("is_complaint", false); //is complaint
        view.getContext().startActivity(intent);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.reporter_action_view;
    }

    @Override
    public void setDataToView(ReporterActionRecyclerViewItemViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
