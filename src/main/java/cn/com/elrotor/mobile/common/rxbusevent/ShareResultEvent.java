/*
 * Bus event carrying an integer result code; the constructor always replaces the default 0.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 分享结果通知
 */
public class ShareResultEvent {
	public int resultCode = 0;

	public ShareResultEvent(int resultCode) {
		this.resultCode = resultCode;
	}
}
