/*
 * The headline card shows a header image and a vertical list of headline rows built from its
 * model's items. A tap on the card uses ARouter to navigate to "/xhnnews/cloumn/first". It passes
 * the model's parentId as ParentID and a fixed Chinese name as ParentName.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenToutiaoBinding;

import com.alibaba.android.arouter.launcher.ARouter;

@SuppressLint("ViewConstructor")
public class XiangWenTouTiaoView extends BaseNewsListItemView<XiangwenToutiaoBinding, XiangWenTouTiaoViewModel> {

	/**
	 * Uses the one-argument base constructor, like the reply card.
	 */
	public XiangWenTouTiaoView(Context context) {
		super(context);
	}

	/**
	 * 相应用户点击
	 *
	 * @param v 点击的 view
	 */
	@Override
	public void onRootClick(View v) {
		//跳转更多
		ARouter.getInstance()
				.build("/xhnnews/cloumn/first")
				.withString("ParentID", viewModel.parentId) // id
				.withString("ParentName", "湘问头条")
				.navigation();
	}


	@Override
	public int setViewLayoutId() {
		return R.layout.xiangwen_toutiao;
	}

	@Override
	public void setDataToView(XiangWenTouTiaoViewModel viewModel) {
		// The model is bound to the layout before the nested list and image are set up.
		dataBinding.setViewModel(viewModel);
		// A new adapter is made on every bind and copies the items at that moment.
		dataBinding.recyclerView.setAdapter(new XiangWenTouTiaoRecyclerViewAdapter(viewModel.items));
		dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// When imageUrl is null or empty, the card falls back to the bundled xiangwen_toutiao
		// mipmap. Otherwise no image is set here.
		if (TextUtils.isEmpty(viewModel.imageUrl)) {
			dataBinding.imageView.setImageResource(R.mipmap.xiangwen_toutiao);
		}
	}
}
