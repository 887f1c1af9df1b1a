/*
 * Converts between a JSON object with one key, PublishTime, and NewsListBeanKt.NewsItem, whose
 * only constructor argument is a Long. fromJson fails on a JSON null for that key, and builds
 * NewsItem through its cached defaults constructor when the key is absent. toJson writes the key
 * back.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsListBeanKt_NewsItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewsListBeanKt.NewsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("PublishTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "publishTime")
    @Volatile
    private var constructorRef: Constructor<NewsListBeanKt.NewsItem>? = null
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(NewsListBeanKt.NewsItem)") }
    override fun fromJson(reader: JsonReader): NewsListBeanKt.NewsItem {
        // Starts at 0L only to satisfy the primitive type; when PublishTime is absent, the
        // defaults constructor ignores this value.
        var publishTime: Long = 0L
        reader.beginObject()
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result for PublishTime throws through Util.unexpectedNull instead of
                    // being stored, since publishTime cannot hold null.
                    publishTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publishTime", "PublishTime", reader)
                    // Assigning -2 directly is the same as clearing bit 0 of -1.
                    _mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means PublishTime was read. Otherwise the mask stays -1, and its bit 0 tells the
        // defaults constructor to use publishTime's declared default.
        if (_mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewsListBeanKt.NewsItem(publishTime)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NewsListBeanKt.NewsItem> = this.constructorRef ?:
                NewsListBeanKt.NewsItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(publishTime, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsListBeanKt.NewsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PublishTime")
        longAdapter.toJson(writer, value_.publishTime)
        writer.endObject()
    }
}
