/*
 * Bus event carrying the agreed flag; the only constructor always sets it.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 同意协议
 */
public class ArgumentAgreeEvent {
	public boolean agreed = false;

	public ArgumentAgreeEvent(boolean agreed) {
		this.agreed = agreed;
	}
}
