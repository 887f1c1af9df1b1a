/*
 * Data for one row in the reply card: news URL, title, id and image URL as plain strings, plus a
 * styled reply text and summary.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class XiangwenReplyCardItemViewModel extends BaseViewModel {
	/**
	 * Both builders start empty, so the share call can take replyText.toString() before any text
	 * is set.
	 */
	public XiangwenReplyCardItemViewModel() {
		this.replyText = new SpannableStringBuilder();
		this.replySummary = new SpannableStringBuilder();
	}

	public String newsUrl;

	public String newsTitle;

	public String newsId;

	public String imageUrl;

	public SpannableStringBuilder replyText;

	public SpannableStringBuilder replySummary;
}
