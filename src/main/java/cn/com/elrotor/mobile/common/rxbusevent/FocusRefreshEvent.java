/*
 * Bus event asking focus lists to refresh, carrying the focus type as an int.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 关注列表刷新（type 为关注类型）
 */
public class FocusRefreshEvent {
    public int type;

    public FocusRefreshEvent(int type) {
        this.type = type;
    }
}
