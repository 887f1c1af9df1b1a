/*
 * Handles the result of an add-favorite request for a video. A response with stateCode 1 sets the
 * view model's shoucangStatus to true, posts an RxBusEvents notification and toasts the server
 * message. An error only toasts its message when that message is not empty.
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

class AddFavoriteCallback(val model: VideoViewModel): MvvmNetworkObserver<VocBaseResponse> {
    override fun onError(throwable: ResponseThrowable?) {
        throwable?.run {
            if (!TextUtils.isEmpty(message)) {
                MyToast.show(message)
            }
        }
    }

    override fun onSuccess(t: VocBaseResponse?, fromLocal: Boolean) {
        t?.run {
            // Any other stateCode, or a null response, leaves shoucangStatus unchanged and shows
            // no toast.
            if (stateCode == 1) {
                model.shoucangStatus.value = true
                RxBusEvents.post(RxBus.getInstance())
                if (!TextUtils.isEmpty(message)) {
                    MyToast.show(message)
                }
            }
        }
    }
}
