/*
 * Handles the response to a favorite request: on success it sets the router's favorite flag, posts
 * a favorite event and toasts the server message.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster

class AddFavoriteCallBack (
    val viewModel: BaseViewModel
) : MvvmNetworkObserver<VocBaseResponse> {
    override fun onError(e: ResponseThrowable) {
        // An error with a null or empty message shows no toast.
        if (!e.message.isNullOrEmpty()) {
            MyToast.show(e.message)
        }
    }

    override fun onResult(value: VocBaseResponse, fromCache: Boolean) {
        // Only stateCode 1 counts as success; any other code changes nothing. A null router or
        // isFavorite skips the flag update, but the event is still posted.
        if (value.stateCode == 1) {
            viewModel.router?.isFavorite?.value = true
            FavoriteEventPoster.post(RxBus.getInstance())
            if (!value.message.isNullOrEmpty()) {
                MyToast.show(value.message)
            }
        }
    }

}
