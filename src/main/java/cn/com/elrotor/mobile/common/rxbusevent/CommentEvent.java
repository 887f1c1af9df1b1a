/*
 * Mutable bus event holding comment text, a count and an android.os.Message. The no-argument
 * constructor leaves text and message null and count zero, and the setters fill them in later.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import android.os.Message;

/**
 * 发送评论
 */
public class CommentEvent {
	String text;
	int count;
	Message message;

	public void setMessage(Message message) {
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}

	public int getCount() {
		return count;
	}

	public CommentEvent() {
	}
	public CommentEvent(String text,int count) {
		this.text = text;
		this.count = count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
