/*
 * Combines two Moshi polymorphic factories for one type: one for reading and one for writing.
 * createFactory builds both once and returns a factory whose adapters take fromJson from the read
 * side and toJson from the write side.
 */
package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * A polymorphic JSON type registered through @AutoService; its factory is added to every Moshi
 * the app builds.
 */
interface IPolymorphicJsonAdapterFactory<T : Any> {
    /**
     * The factory used to read JSON.
     */
    fun defaultFactory(): PolymorphicJsonAdapterFactory<T>

    /**
     * The factory used to write JSON.
     */
    fun getPolymorphicJsonAdapterFactoryForToJson(): PolymorphicJsonAdapterFactory<T>

    /**
     * One factory that reads with [defaultFactory] and writes with
     * [getPolymorphicJsonAdapterFactoryForToJson].
     */
    fun createFactory(): JsonAdapter.Factory {
        // Both factories are built once per createFactory call and are shared by every adapter it
        // makes.
        val readFactory = defaultFactory()
        val writeFactory = getPolymorphicJsonAdapterFactoryForToJson()
        return JsonAdapter.Factory { type, annotations, moshi ->
            @Suppress("UNCHECKED_CAST")
            val readAdapter = readFactory.create(type, annotations, moshi) as JsonAdapter<Any>?
            if (readAdapter == null) {
                // When the read factory does not handle the type, the result is null and Moshi
                // tries its next factory. The write factory is not asked.
                null
            } else {
                @Suppress("UNCHECKED_CAST")
                val writeAdapter = (writeFactory.create(type, annotations, moshi) ?: readAdapter) as JsonAdapter<Any>
                // The wrapper adds no null handling of its own, so null values reach the inner
                // adapters as they are.
                object : JsonAdapter<Any>() {
                    override fun fromJson(reader: JsonReader): Any? = readAdapter.fromJson(reader)

                    override fun toJson(writer: JsonWriter, value: Any?) = writeAdapter.toJson(writer, value)
                }
            }
        }
    }
}
