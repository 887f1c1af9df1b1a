/*
 * Converts between a JSON object with one key, PublishTime, and NewsListBeanKt.NewsItemRelated,
 * whose single constructor argument is a nullable String. fromJson tracks whether the key is
 * present in a one-bit mask and uses NewsItemRelated's cached defaults constructor when it is
 * absent. toJson writes the key back with the same adapter.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsListBeanKt_NewsItemRelatedJsonAdapter(moshi: Moshi) : JsonAdapter<NewsListBeanKt.NewsItemRelated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("PublishTime")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "publishTime")
    @Volatile
    private var constructorRef: Constructor<NewsListBeanKt.NewsItemRelated>? = null
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(NewsListBeanKt.NewsItemRelated)") }
    override fun fromJson(reader: JsonReader): NewsListBeanKt.NewsItemRelated {
        reader.beginObject()
        var publishTime: String? = null
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check follows the read, so whatever the adapter returns for
                    // PublishTime, null included, is stored.
                    publishTime = stringAdapter.fromJson(reader)
                    // Setting -2 is the same as clearing bit 0; a repeated PublishTime key simply
                    // overwrites the value.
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
        // When the key is absent, the mask stays -1 and the reflective path lets publishTime take
        // its declared default. An explicit null instead sets -2 and builds the object with null.
        if (_mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewsListBeanKt.NewsItemRelated(publishTime)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NewsListBeanKt.NewsItemRelated> = this.constructorRef ?:
                NewsListBeanKt.NewsItemRelated::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(publishTime, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsListBeanKt.NewsItemRelated?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PublishTime")
        stringAdapter.toJson(writer, value_.publishTime)
        writer.endObject()
    }
}
