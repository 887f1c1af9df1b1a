package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import java.io.IOException

/**
 * The result of a network call: either a successful body or one of
 * several kinds of error.
 */
sealed class NetworkResponse<out T> {
    /**
     * Success - no error
     */
    data class Success<T : Any>(
        val body: T,
    ) : NetworkResponse<T>()

    /**
     * Failure - 非2xx code or 2xx code but the body's stateCode is not 1
     */
    data class ApiError(
        val body: Any,
        val code: Int,//code => body.stateCode
        val errorID: Int = 0,
    ) : NetworkResponse<Nothing>()

    /**
     * network error - IOException
     */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing>()

    /**
     * Other client errors, including issues like unexpected JSON
     */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing>()
}
