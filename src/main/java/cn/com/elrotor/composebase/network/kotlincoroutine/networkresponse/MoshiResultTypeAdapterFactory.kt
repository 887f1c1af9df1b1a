package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlin.Result

/**
 * A [Factory] that knows how to handle [Result] and [NetworkResponse] types
 * by delegating to the adapter of their type argument.
 */
class MoshiResultTypeAdapterFactory : JsonAdapter.Factory {
    @OptIn(ExperimentalStdlibApi::class)
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Result<T> and NetworkResponse<T> are parsed as plain T; the wrapper itself never appears
        // in the JSON.
        if (type.rawType == Result::class.java || type.rawType == NetworkResponse::class.java) {
            if (type is ParameterizedType) {
                val dataType = type.actualTypeArguments.firstOrNull()
                    ?: return null // Can't work with a "naked" `Result` type because we won't know the T

                // nextAdapter skips this factory so the lookup for T does not come back here and
                // recurse.
                val delegate = moshi.nextAdapter<Any>(this, dataType, annotations)

                return ResultTypeAdapter(delegate)
            }
        }
        return null
    }

    /**
     * Reading delegates straight to T's adapter; writing is not supported, so serialising these
     * types throws.
     */
    internal class ResultTypeAdapter<T>(private val dataTypeAdapter: JsonAdapter<T>) : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T? = dataTypeAdapter.fromJson(reader)

        override fun toJson(writer: JsonWriter, value: T?) {
            TODO("Not yet implemented")
        }

    }
}
