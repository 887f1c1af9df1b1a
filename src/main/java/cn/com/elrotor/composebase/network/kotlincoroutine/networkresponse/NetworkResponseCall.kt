/*
 * Wraps a Retrofit call so that every outcome reaches the caller's callback as a successful
 * Response carrying a NetworkResponse, including HTTP errors and transport failures. enqueue gives
 * the wrapped call a translating callback. onResponse sorts 2xx replies by their body and
 * VocBaseResponse state codes, and sorts non-2xx replies by their error body. onFailure sorts
 * thrown errors by their type. The optional failureHandler hears about error codes and business
 * exceptions before the callback runs. Only asynchronous use works, since execute throws.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.globalerrorhandler.BusinessException

import java.io.IOException

import okhttp3.Request
import okhttp3.ResponseBody

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a [Call] that returns a [NetworkResponse]. This allows us to
 * intercept API errors and return them as [NetworkResponse.ApiError].
 *
 */
internal class NetworkResponseCall<S : Any>(
    private val delegate: Call<S>,
    private val failureHandler: NetworkResponseAdapterFactory.FailureHandler? = null
) : Call<NetworkResponse<S>> {
    /**
     * Clones the wrapped call and keeps the same failureHandler, so the copy can be enqueued
     * afresh.
     */
    override fun clone(): NetworkResponseCall<S> =
        NetworkResponseCall(delegate.clone(), failureHandler)

    /**
     * Synchronous calls are refused, so callers must use enqueue, the only path that produces a
     * NetworkResponse.
     */
    override fun execute(): Response<NetworkResponse<S>> =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")

    override fun enqueue(callback: Callback<NetworkResponse<S>>) {
        return delegate.enqueue(object : Callback<S> {
            // Runs for any HTTP reply, successful or not. body is present only for 2xx codes, and
            // errorBody only for the rest.
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val body = response.body()
                val code = response.code()
                val error: ResponseBody? = response.errorBody()



                //网络正常的情况
                if (response.isSuccessful) {
                    when {
                        body != null -> {//body 不为空
                            // Bodies of any other type become Success without a state-code check.
                            if (body is VocBaseResponse) {
                                // A reply is a business error only when neither code equals 1.
                                // With stateCode 0 and oldStateCode 1 the reply is a Success,
                                // while with both null it becomes an ApiError with code -1.
                                if (body.stateCode != 1 && body.oldStateCode != 1) {
                                    //全局处理返回错误码逻辑
                                    failureHandler?.handleFailure(
                                        body.stateCode ?: -1,
                                        body.message
                                    )
                                }
                                //后台约定的 stateCode 非 1 的情况
                                if (body.stateCode != 1 && body.oldStateCode != 1) {
                                    // The ApiError carries the server message as its body, empty
                                    // if absent, and errorID 0 when the server sent none.
                                    callback.onResponse(
                                        this@NetworkResponseCall,
                                        Response.success(
                                            NetworkResponse.ApiError(
                                                body.message ?: "",
                                                body.stateCode ?: -1,
                                                body.errorID ?: 0
                                            )
                                        )
                                    )
                                } else {
                                    callback.onResponse(
                                        this@NetworkResponseCall,
                                        Response.success(NetworkResponse.Success(body))
                                    )
                                }
                            } else {
                                callback.onResponse(
                                    this@NetworkResponseCall,
                                    Response.success(NetworkResponse.Success(body))
                                )
                            }
                        }
                        else -> {
                            // A 2xx reply with no body, such as a 204, is reported as UnknownError
                            // because Success needs a non-null body.
                            callback.onResponse(
                                this@NetworkResponseCall,
                                Response.success(
                                    NetworkResponse.UnknownError(
                                        Throwable("未知错误, 请重新加载")
                                    )
                                )
                            )
                        }
                    }
                } else {//网络出错的情况
                    // Empty bodies and 404 responses skip parsing and fall through to
                    // UnknownError, so handleBusinessException never sees them.
                    // The error body is read once with string(); reading it again later would
                    // find it consumed.
                    val errorText = error?.string()
                    if (!errorText.isNullOrEmpty() && response.code() != 404) {
                        // A parse that yields null still produces an ApiError with code -1 and
                        // message "".
                        val baseResponse = MoshiUtils.fromJsonWithType<VocBaseResponse>(
                            json = errorText,
                            type = VocBaseResponse::class.java
                        )
                        //全局处理返回错误码逻辑
                        failureHandler?.handleBusinessException(
                            BusinessException(
                                baseResponse?.stateCode ?: -1,
                                baseResponse?.message ?: ""
                            )
                        )

                        val apiError = NetworkResponse.ApiError(
                            body = baseResponse?.message ?: "",
                            code = baseResponse?.stateCode ?: -1,
                            errorID = baseResponse?.errorID ?: 0
                        )

                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(apiError)
                        )
                    } else {
                        // Non-2xx replies with no error text, and every 404, end here with a fixed
                        // message, and the failureHandler is not called.
                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(
                                NetworkResponse.UnknownError(
                                    Throwable("网络错误, 请重新加载")
                                )
                            )
                        )
                    }
                }
            }

            // Transport failures and exceptions raised while making or converting the call arrive
            // here, and each becomes a NetworkResponse instead of a failure.
            override fun onFailure(call: Call<S>, throwable: Throwable) {
                val networkResponse = when (throwable) {
                    is IOException -> {
                        // The handler gets code -1 and the original message, but the NetworkError
                        // below holds a new IOException with a fixed message, so the original
                        // exception is not kept.
                        failureHandler?.handleFailure(
                            -1,
                            throwable.message
                        )
                        NetworkResponse.NetworkError(IOException("网络请求发生了错误"))
                    }
                    is BusinessException -> {
                        //全局处理返回错误码逻辑
                        failureHandler?.handleBusinessException(
                            throwable
                        )

                        // A BusinessException keeps its own code, falls back to a fixed message
                        // when it has none, and gets errorID 0.
                        NetworkResponse.ApiError(
                            throwable.message ?: "网络请求发生了错误, 请重新加载",
                            throwable.code,
                            0
                        )
                    }

                    else -> {
                        // Only the throwable's cause is kept, not the throwable itself, so an
                        // exception without a cause leaves UnknownError with a null cause.
                        NetworkResponse.UnknownError(
                            Exception("网络请求发生了错误, 请重新加载", throwable.cause)
                        )
                    }
                }

                // Because everything is wrapped in Response.success, the caller's onFailure is
                // never invoked from here, and all errors must be read from the NetworkResponse
                // type.
                callback.onResponse(
                    this@NetworkResponseCall,
                    Response.success(networkResponse)
                )
            }
        })
    }

    /**
     * These members forward to the wrapped call, so cancelling this wrapper cancels the underlying
     * request.
     */
    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
