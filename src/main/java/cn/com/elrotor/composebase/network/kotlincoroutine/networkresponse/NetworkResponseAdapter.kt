package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * A Retrofit adapter that converts the Call into a Call of [NetworkResponse]
 *
 */
internal class NetworkResponseAdapter<S : Any>(
    private val delegateType: Type,
    private val failureHandler: NetworkResponseAdapterFactory.FailureHandler? = null
) : CallAdapter<S, Call<NetworkResponse<S>>> {
    /**
     * Retrofit uses this type to pick the body converter, so the converter sees S, not
     * NetworkResponse<S>.
     */
    override fun responseType(): Type = delegateType

    /**
     * Failure handling is passed into each wrapped call; a null handler skips global handling
     * while results are still delivered.
     */
    override fun adapt(call: Call<S>): Call<NetworkResponse<S>> {
        return NetworkResponseCall(call, failureHandler)
    }
}
