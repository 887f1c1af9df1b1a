/*
 * Supplies a Gson instance that reads and writes MutableState fields. The registered factory
 * handles only MutableState types: it takes the state's type argument, falling back to Any when
 * none is given, and delegates to Gson's adapter for that type. Writing emits the held value, and
 * reading wraps the parsed value in a new mutableStateOf.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType

/**
 * Reads a streamed answer event into [cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel],
 * whose fields are Compose states: each JSON value goes into a new state holding it.
 */
object AiChatEventGson {
    private object StateFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson use its usual adapters for every other type.
            if (type.rawType != MutableState::class.java) return null
            // For example, MutableState<String> uses Gson's String adapter, while a raw
            // MutableState falls back to the adapter for Any.
            val inner = (type.type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
            val innerAdapter = gson.getAdapter(TypeToken.get(inner)) as TypeAdapter<Any?>
            return object : TypeAdapter<MutableState<Any?>>() {
                override fun write(out: JsonWriter, value: MutableState<Any?>?) =
                    innerAdapter.write(out, value?.value)

                override fun read(reader: JsonReader): MutableState<Any?> = mutableStateOf(innerAdapter.read(reader))
            } as TypeAdapter<T>
        }
    }

    val gson: Gson = GsonBuilder().registerTypeAdapterFactory(StateFactory).create()
}
