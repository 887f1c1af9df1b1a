/*
 * get checks the return type in two steps, first Call and then NetworkResponse, and returns null
 * at either step when the raw type differs so Retrofit tries its next factory. The body type taken
 * from NetworkResponse's argument goes with the optional failureHandler to NetworkResponseAdapter.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import cn.com.elrotor.composebase.network.kotlincoroutine.globalerrorhandler.BusinessException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Call adapter factory for service methods declared as `suspend fun x(): NetworkResponse<T>`:
 * Retrofit then sees `Call<NetworkResponse<T>>`, and this factory wraps the call so that every
 * outcome arrives as a [NetworkResponse]. Other return types are left to other factories.
 */
class NetworkResponseAdapterFactory(
    private val failureHandler: FailureHandler? = null
) : CallAdapter.Factory() {

    /**
     * Global handling of failures, called before the failure is handed to the caller.
     */
    interface FailureHandler {
        fun handleFailure(errorId: Int, message: String?)

        fun handleBusinessException(throwable: BusinessException)
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java != getRawType(returnType)) {
            return null
        }
        // A raw Call with no type argument throws IllegalStateException instead of being passed
        // over.
        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResponse<Foo>> or Call<NetworkResponse<out Foo>>"
        }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java) {
            return null
        }
        check(responseType is ParameterizedType) {
            "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>"
        }
        // getParameterUpperBound turns a wildcard such as out Foo into Foo. Example:
        // Call<NetworkResponse<List<User>>> gives the body type List<User>.
        val bodyType = getParameterUpperBound(0, responseType)
        return NetworkResponseAdapter<Any>(bodyType, failureHandler)
    }
}
