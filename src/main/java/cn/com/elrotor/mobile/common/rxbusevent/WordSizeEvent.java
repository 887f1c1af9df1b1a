/*
 * Bus event carrying an integer word-size setting; the constructor always replaces the default 1.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 字号设置
 */
public class WordSizeEvent {
	public int  wordSize = 1;

	public WordSizeEvent(int wordSize) {
		this.wordSize = wordSize;
	}
}
