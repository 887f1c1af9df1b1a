/*
 * A card row that shows a nested vertical list of reply rows taken from its view model's items. A
 * tap on the card opens XiangWenComplaintListActivity with the extra "type" set to 3.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenNewsListItemCardlistBinding;

@SuppressLint("ViewConstructor")
public class XiangwenReplyCardView extends BaseNewsListItemView<XiangwenNewsListItemCardlistBinding, XiangwenReplyItemViewModel> {

	public XiangwenReplyCardView(Context context) {
		super(context);
	}

	@Override
	public void onRootClick(View v) {
		Intent intent = new Intent(getContext(), XiangWenComplaintListActivity.class);
		intent.putExtra("type", 3);
		getContext().startActivity(intent);
	}


	@Override
	public int setViewLayoutId() {
		return R.layout.xiangwen_news_list_item_cardlist;
	}

	@Override
	public void setDataToView(XiangwenReplyItemViewModel viewModel) {
		// The model is handed to the layout binding before the nested list is wired up.
		dataBinding.setViewModel(viewModel);
		// A new adapter is created on every bind and copies the items at this moment. Later
		// changes to viewModel.items appear only after the next bind.
		dataBinding.recyclerView.setAdapter(new XiangwewReplyCardRecyclerViewAdapter(viewModel.items));
		// LinearLayoutManager defaults to vertical orientation, so reply rows stack top to bottom.
		dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}
}
