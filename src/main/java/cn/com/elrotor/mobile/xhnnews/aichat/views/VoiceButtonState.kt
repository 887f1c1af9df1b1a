/*
 * Names the two states a hold-to-record voice button moves between.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

/** 按住说话按钮的状态：Idle 未按下，Pressing 按住录音中 */
enum class VoiceButtonState {
    Idle,
    Pressing
}
