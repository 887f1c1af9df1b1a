/*
 * The model for the reply card: a title and the row models shown in its nested list.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;

public class XiangwenReplyItemViewModel extends BaseViewModel {
	public XiangwenReplyItemViewModel() {
	}

	public String title;
	/**
	 * Starts as an empty list because the card's adapter copies it with addAll.
	 */
	public ArrayList<BaseViewModel> items = new ArrayList<>();
}
