/*
 * Bus event carrying an item position and a checked state, both set by the constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 见证帖删除事件
 */
public class WitnessManageCheckBoxEvent {
    private boolean checked;
    public int position;
    public WitnessManageCheckBoxEvent(int position,boolean checked) {
        this.position = position;
        this.checked=checked;
    }
}
