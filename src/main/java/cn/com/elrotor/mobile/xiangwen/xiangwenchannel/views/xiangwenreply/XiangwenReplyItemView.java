/*
 * One reply row inside the reply card's nested list. The row binds its model to the layout. When
 * tapped, it passes the row's news URL, title, id and reply text to showShare on the
 * XiangWenService returned by VocServiceLoader.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenCardlistRecyclerviewitemBinding;

public class XiangwenReplyItemView extends BaseNewsListItemView<XiangwenCardlistRecyclerviewitemBinding, XiangwenReplyCardItemViewModel> {

	public XiangwenReplyItemView(Context context) {
		super(context);
	}

	@Override
	public void onRootClick(View v) {
		final XiangWenService xiangWenService = VocServiceLoader.load(XiangWenService.class);
		// The reply text goes to the share call as a plain string, so any spans on the builder are
		// dropped.
		xiangWenService.showShare(v, viewModel.newsUrl, viewModel.newsTitle, viewModel.newsId, viewModel.replyText.toString());
	}

	@Override
	public int setViewLayoutId() {
		return R.layout.xiangwen_cardlist_recyclerviewitem;
	}

	@Override
	public void setDataToView(XiangwenReplyCardItemViewModel viewModel) {
		dataBinding.setViewModel(viewModel);
	}
}
