/*
 * FACTORY serves unannotated List, Collection and Set types. It builds an anonymous subclass whose
 * newCollection returns an ArrayList or a LinkedHashSet, and it takes the element adapter from the
 * same Moshi. Reading always returns a collection, never null.
 */
package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Collection adapter that reads null, or anything that is not a JSON array (as "" or {}), as an
 * empty collection instead of failing.
 */
abstract class MoshiDefaultCollectionJsonAdapter<C : MutableCollection<T?>, T> private constructor(
    private val elementAdapter: JsonAdapter<T>
) : JsonAdapter<C>() {

    /**
     * Called once per fromJson, so each read returns a fresh collection that the caller owns.
     */
    abstract fun newCollection(): C

    override fun fromJson(reader: JsonReader): C {
        val result = newCollection()
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            // skipValue also consumes a null token, so null, "" and {} all give the empty
            // collection and leave the reader past the value.
            reader.skipValue()
            return result
        }
        reader.beginArray()
        while (reader.hasNext()) {
            // A null element from the element adapter is kept. A Set drops later duplicates by
            // equals and keeps first-seen order.
            result.add(elementAdapter.fromJson(reader))
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: C?) {
        // Writes JSON null for a null collection, not an empty array.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        for (element in value) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    /**
     * Gives the element adapter's text followed by ".collection()".
     */
    override fun toString(): String = "$elementAdapter.collection()"

    companion object {
        @JvmField
        val FACTORY: Factory = Factory { type, annotations, moshi ->
            val rawType = Types.getRawType(type)
            if (annotations.isNotEmpty()) {
                null
            } else if (rawType == List::class.java || rawType == Collection::class.java) {
                newArrayListAdapter<Any>(type, moshi)
            } else if (rawType == Set::class.java) {
                newLinkedHashSetAdapter<Any>(type, moshi)
            } else {
                null
            }
        }

        private fun <T> newArrayListAdapter(type: Type, moshi: com.squareup.moshi.Moshi): JsonAdapter<MutableCollection<T?>> {
            // Example: for List<String>, the element type is String, so each element is read by
            // the String adapter registered in the same Moshi.
            val elementType = Types.collectionElementType(type, Collection::class.java)
            val elementAdapter = moshi.adapter<T>(elementType)
            return object : MoshiDefaultCollectionJsonAdapter<MutableCollection<T?>, T>(elementAdapter) {
                override fun newCollection(): MutableCollection<T?> = ArrayList()
            }
        }

        private fun <T> newLinkedHashSetAdapter(type: Type, moshi: com.squareup.moshi.Moshi): JsonAdapter<MutableSet<T?>> {
            val elementType = Types.collectionElementType(type, Collection::class.java)
            val elementAdapter = moshi.adapter<T>(elementType)
            return object : MoshiDefaultCollectionJsonAdapter<MutableSet<T?>, T>(elementAdapter) {
                override fun newCollection(): MutableSet<T?> = LinkedHashSet()
            }
        }
    }
}
