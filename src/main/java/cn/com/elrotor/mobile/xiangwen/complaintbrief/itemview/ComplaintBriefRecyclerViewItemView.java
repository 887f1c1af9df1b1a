/*
 * Draws one row of the brief list from a ComplaintBriefRecyclerViewItemViewModel through data
 * binding. Tapping the row opens XiangWenDetailActivity with that row's id, type, url and title as
 * extras.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintBriefViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

public class ComplaintBriefRecyclerViewItemView extends BaseNewsListItemView<ComplaintBriefViewBinding, ComplaintBriefRecyclerViewItemViewModel> {

    public ComplaintBriefRecyclerViewItemView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View v) {
        // 这里是设置整个item点的响应
        Intent intent = new Intent(v.getContext(), XiangWenDetailActivity .class);
        // viewModel is the row's currently bound item, so each tap reads the values of whichever
        // item the recycled view last displayed.
        intent.putExtra("id",viewModel.id);
        intent.putExtra("type",viewModel.type);
        intent.putExtra("url",viewModel.url);
        intent.putExtra("title",viewModel.title);
        // Always sent as false from this list.
        intent.putExtra("is_complaint",false);
        v.getContext().startActivity(intent);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.complaint_brief_view;
    }

    @Override
    // 可以为view内部控件设置viewModel
    public void setDataToView(ComplaintBriefRecyclerViewItemViewModel baseItemViewModel) {
        // The whole item is handed to the layout binding, so the layout reads its fields directly.
        dataBinding.setViewModel(baseItemViewModel);
    }
}
