package cn.com.elrotor.mobile.xhnnews.zhuanti

import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener

/**
 * Implements both video switch callbacks with empty bodies, so previous and next switches do
 * nothing.
 */
class ZhuantiVideoSwitchListener : OnClickVideoSwitchListener {
    override fun onSwitchPrevious() {
    }

    override fun onSwitchNext() {
    }

}
