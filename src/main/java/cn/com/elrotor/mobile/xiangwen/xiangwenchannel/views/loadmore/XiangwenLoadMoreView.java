/*
 * A list row with a fixed layout that ignores its view model. When tapped, it opens
 * XiangWenComplaintListActivity with the integer extra "type" set to 2.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.loadmore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenChannelListItemLoadMoreBinding;

@SuppressLint("ViewConstructor")
public class XiangwenLoadMoreView extends BaseNewsListItemView<XiangwenChannelListItemLoadMoreBinding, XiangwenLoadMoreViewModel> {
	public XiangwenLoadMoreView(Context context) {
		super(context, false);
	}

	@Override
	public void onRootClick(View v) {
		Intent intent = new Intent(getContext(), XiangWenComplaintListActivity.class);
		// The reply card view starts the same activity under this key with 3, so this value is the
		// only difference between the two taps.
		intent.putExtra("type", 2);
		getContext().startActivity(intent);
	}

	@Override
	public int setViewLayoutId() {
		return R.layout.xiangwen_channel_list_item_load_more;
	}


	@Override
	public void setDataToView(XiangwenLoadMoreViewModel viewModel) {

	}
}
