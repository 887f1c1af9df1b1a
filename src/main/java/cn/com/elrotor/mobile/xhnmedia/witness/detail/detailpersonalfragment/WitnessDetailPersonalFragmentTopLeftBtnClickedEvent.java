/*
 * Empty marker event posted on RxBus; it has no fields, and the int constructor discards its
 * argument.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment;

/**
 * WitnessDetailPersonalFragment左上角按钮点击时通过RxBus发送的事件
 */
public class WitnessDetailPersonalFragmentTopLeftBtnClickedEvent {
    public WitnessDetailPersonalFragmentTopLeftBtnClickedEvent() {
    }

    public WitnessDetailPersonalFragmentTopLeftBtnClickedEvent(int flag) {
    }
}
