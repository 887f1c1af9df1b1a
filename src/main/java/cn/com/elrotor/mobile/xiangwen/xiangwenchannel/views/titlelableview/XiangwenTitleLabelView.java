/*
 * A static title row. setDataToView binds nothing and the tap handler is empty, so the view model
 * passed in has no effect on what is shown.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.titlelableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;

import com.evnedor.wxhn.newslist.databinding.NewsListItemTitleLabelBinding;

@SuppressLint("ViewConstructor")
public class XiangwenTitleLabelView extends BaseNewsListItemView<NewsListItemTitleLabelBinding, BaseViewModel> {
	public XiangwenTitleLabelView(Context context) {
		super(context, false);
	}

	@Override
	public int setViewLayoutId() {
		return R.layout.xiangwen_channel_list_item_title;
	}

	@Override
	public void onRootClick(View v) {
	}

	@Override
	public void setDataToView(BaseViewModel viewModel) {

	}
}
