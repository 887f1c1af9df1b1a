/*
 * Handles the server reply to removing a favorite and shows any non-empty error or success message
 * as a toast.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster

class DelFavoriteCallBack(val viewModel: BaseViewModel) : MvvmNetworkObserver<VocBaseResponse> {
    override fun onError(e: ResponseThrowable) {
        if (!e.message.isNullOrEmpty()) {
            MyToast.show(e.message)
        }
    }

    override fun onResult(value: VocBaseResponse, fromCache: Boolean) {
        // Only stateCode 1 counts as success; any other code is ignored without a toast, leaving
        // the favorite flag unchanged.
        if (value.stateCode == 1) {
            viewModel.router?.isFavorite?.value = false
            // Broadcasts the change over RxBus so other subscribers can react to it.
            RxBus.getInstance().post(FavoriteEventPoster())
            if (!value.message.isNullOrEmpty()) {
                MyToast.show(value.message)
            }
        }
    }
}
