/*
 * Handles the result of a remove-favorite request, matching the add callback in the other file. A
 * response with stateCode 1 sets shoucangStatus to false, posts an RxBusEvents notification and
 * toasts the server message. An error only toasts a message that is not empty.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.webview.RxBusEvents

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

class DelFavoriteCallback(val model: VideoViewModel): MvvmNetworkObserver<VocBaseResponse> {
    override fun onError(throwable: ResponseThrowable?) {
        throwable?.run {
            if (!TextUtils.isEmpty(message)) {
                MyToast.show(message)
            }
        }
    }

    override fun onSuccess(t: VocBaseResponse?, fromLocal: Boolean) {
        t?.run {
            // Other stateCode values and null responses change nothing, so the favorite state
            // stays as it was.
            if (stateCode == 1) {
                model.shoucangStatus.value =false
                RxBusEvents.post(RxBus.getInstance())
                if (!TextUtils.isEmpty(message)) {
                    MyToast.show(message)
                }
            }
        }
    }
}
