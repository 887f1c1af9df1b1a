/*
 * Receives the reply to a favorite-status request for one item and shows any error message as a
 * toast. A success reply whose favorite status is 1 marks the item's router as a favorite. No
 * reply ever sets it back to false.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class CheckFavoriteCallBack(private val viewModel: BaseViewModel) :
    MvvmNetworkObserver<VocBaseResponse> {
    override fun onError(e: ResponseThrowable) {
        if (!e.message.isNullOrEmpty()) {
            MyToast.show(e.message)
        }
    }

    /**
     * All four checks must pass: stateCode 1, an XhnFavBaseBean, data.status 1 and a non-null
     * router. If any check fails, isFavorite keeps its current value.
     */
    override fun onResult(respond: VocBaseResponse, showLoading: Boolean) {
        respond.let {
            if (it.stateCode == 1) {
                // status 1 means the item is already in the favorites
                if (it is XhnFavBaseBean && it.data != null
                    && it.data?.status != null && it.data?.status == 1
                    && viewModel.router != null
                ) {
                    viewModel.router?.isFavorite?.value = true
                }
            }
        }
    }
}
