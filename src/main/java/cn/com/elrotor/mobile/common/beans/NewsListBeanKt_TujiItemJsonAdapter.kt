/*
 * Converts between JSON objects and NewsListBeanKt.TujiItem through Moshi, binding the key
 * "ImageUrl" to imageUrl. fromJson records in a bit mask whether that key appeared, then calls
 * either the plain constructor or a cached reflective one that lets the class supply its own
 * default. toJson writes the key back through the same string adapter.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NewsListBeanKt_TujiItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsListBeanKt.TujiItem>() {
    /**
     * Matching is case-sensitive, so a key spelled "imageUrl" is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ImageUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imageUrl")

    /**
     * It is looked up once, on the first object that lacks "ImageUrl", and then reused; volatile
     * makes the cached reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NewsListBeanKt.TujiItem>? = null

    public override fun fromJson(reader: JsonReader): NewsListBeanKt.TujiItem {
        var imageUrl: String? = null
        // Bit 0 is cleared once "ImageUrl" has been read; a set bit means the default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the mask starts at -1, with all bits set. Reading the key leaves 0xfffffffe and
        // takes this path, while an absent key keeps -1 and falls through.
        if (mask0 == 0xfffffffe.toInt()) {
            return NewsListBeanKt.TujiItem(
                imageUrl = imageUrl)
        }
        // Missing properties: go through the synthetic constructor that applies the defaults.
        val localConstructor: Constructor<NewsListBeanKt.TujiItem> = this.constructorRef
            ?: NewsListBeanKt.TujiItem::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(imageUrl, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value: NewsListBeanKt.TujiItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ImageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NewsListBeanKt.TujiItem").append(')') 
    }
}
