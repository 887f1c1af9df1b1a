/*
 * One headline row in the headline card's list. It binds its model to the layout through setItem.
 * When tapped, it passes the model's router value to IntentUtil.navigate using the clicked view's
 * context.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenToutiaoRecyclerviewitemBinding;

public class XiangWenTouTiaoListItemView extends BaseNewsListItemView<XiangwenToutiaoRecyclerviewitemBinding, XiangWenTouTiaoListItemViewModel> {

	public XiangWenTouTiaoListItemView(Context context) {
		super(context);
	}

	/**
	 * 相应用户点击
	 *
	 * @param v 点击的 view
	 */
	@Override
	public void onRootClick(View v) {
		// router is not declared in this row's model, so it comes from BaseViewModel.
		IntentUtil.navigate(v.getContext(), viewModel.router);
	}

	@Override
	public int setViewLayoutId() {
		return R.layout.xiangwen_toutiao_recyclerviewitem;
	}

	@Override
	public void setDataToView(XiangWenTouTiaoListItemViewModel viewModel) {
		// The binding variable for this layout is named item, not viewModel as in the other rows.
		dataBinding.setItem(viewModel);
	}
}
