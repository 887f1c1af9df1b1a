/*
 * Sends add, cancel and check requests for a topic's favorite status to the XhnRmt service and
 * turns each reply into Compose state updates, RxBus events, observer callbacks or toasts. Every
 * function starts its own coroutine in GlobalScope on the main dispatcher, so it returns at once
 * and the request keeps running even after the screen that started it is gone. On Success, add and
 * cancel write the new value into the caller's MutableState and, if post is true, broadcast a
 * SmartCardZhuanTiFocusedChangeEvent. Check instead passes the reply body to an observer. A failed
 * reply only shows a toast.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models

import android.util.Log
import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardZhuanTiFocusedChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ZhuanTiAddOrCancelFocusUtils {

    companion object {
        /**
         * The state becomes true only after the server replies with Success, so the UI keeps
         * showing the old value while the request is in flight.
         */
        fun addFocusedZhuanTi(
            id: String,
            isFocused: MutableState<Boolean>,
            post: Boolean = false
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                val xhnrmtService =
                    XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                // The request needs ComposeBaseApplication.instance to be set; if it is null, the
                // !! throws inside the coroutine before any request is sent.
                val response = xhnrmtService.addTopicFavorite(
                    id,
                    ComposeBaseApplication.instance!!.appId,
                )
                // A null response matches no failure branch, so it shows no toast and leaves the
                // state unchanged.
                when (response) {
                    is NetworkResponse.Success -> {
                        isFocused.value = true
                        // With post true, any other RxBus subscriber to this event receives the id
                        // and the new flag, so it can update its own copy of the same topic's
                        // state.
                        if (post) {
                            RxBus.getDefault().post(SmartCardZhuanTiFocusedChangeEvent(id, true))
                        }
                        MyToast.show(response.body.message)
                    }
                    is NetworkResponse.ApiError -> {
                        // ApiError shows the string form of its body, while NetworkError and
                        // UnknownError show the string form of their error.
                        MyToast.show(response.body.toString())
                    }
                    is NetworkResponse.NetworkError -> {
                        MyToast.show(response.error.toString())
                    }
                    is NetworkResponse.UnknownError -> {
                        MyToast.show(response.error.toString())
                    }
                    null -> {}
                }
            }
        }

        /**
         * Mirrors addFocusedZhuanTi: it sets the state to false and posts false, and only a
         * Success reply changes anything.
         */
        fun cancelFocusedZhuanTi(
            id: String,
            isFocused: MutableState<Boolean>,
            post: Boolean = false
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                val xhnrmtService =
                    XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                val response = xhnrmtService.cancelTopicFavorite(
                    id,
                    ComposeBaseApplication.instance!!.appId,
                )

                when (response) {
                    is NetworkResponse.Success -> {
                        isFocused.value = false
                        if (post) {
                            RxBus.getDefault().post(SmartCardZhuanTiFocusedChangeEvent(id, false))
                        }
                        MyToast.show(response.body.message)
                    }
                    is NetworkResponse.ApiError -> {
                        MyToast.show(response.body.toString())
                    }
                    is NetworkResponse.NetworkError -> {
                        MyToast.show(response.error.toString())
                    }
                    is NetworkResponse.UnknownError -> {
                        MyToast.show(response.error.toString())
                    }
                    null -> {}
                }
            }
        }

        /**
         * The whole response body goes to callbackInterface.onResult with false as the second
         * argument, and working out the status from the body is left to that observer.
         */
        fun checkZhuanTiFocused(
            id: String,
            isFocused: MutableState<Boolean>,
            callbackInterface: MvvmNetworkObserver<VocBaseResponse>
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                val xhnrmtService =
                    XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                val response = xhnrmtService.checkFavorite(
                    id,
                    ComposeBaseApplication.instance!!.appId,
                )
                when (response) {
                    is NetworkResponse.Success -> {
                        // deliver the result to the observer on the main thread
                        GlobalScope.launch(Dispatchers.Main) {
                            callbackInterface.onResult(response.body, false)
                        }
                        // Dispatchers.Main queues the inner launch instead of running it inline,
                        // so this log line runs before onResult is called.
                        Log.d("checkFocusedZhuanTi", GsonUtils.toJson(response.body))
                    }
                    is NetworkResponse.ApiError -> {
                        MyToast.show(response.body.toString())
                    }
                    is NetworkResponse.NetworkError -> {
                        MyToast.show(response.error.toString())
                    }
                    is NetworkResponse.UnknownError -> {
                        MyToast.show(response.error.toString())
                    }
                    // On a null response the observer is never called, so a caller waiting on
                    // callbackInterface gets no callback at all.
                    null -> {}
                }
            }
        }
    }
}
