/*
 * Converts between a JSON object with keys pic and data and NewsListBeanKt.Gcdt, using a String
 * adapter and a NewsItem list adapter. fromJson notes which keys appeared in a two-bit mask and
 * then picks either the plain constructor or Gcdt's cached defaults constructor. toJson writes
 * both keys back.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsListBeanKt_GcdtJsonAdapter(moshi: Moshi) : JsonAdapter<NewsListBeanKt.Gcdt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pic", "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pic")

    private val listOfNewsItemAdapter: JsonAdapter<List<NewsListBeanKt.NewsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NewsListBeanKt.NewsItem::class.java), emptySet(), "data")
    @Volatile
    private var constructorRef: Constructor<NewsListBeanKt.Gcdt>? = null
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(NewsListBeanKt.Gcdt)") }
    override fun fromJson(reader: JsonReader): NewsListBeanKt.Gcdt {
        reader.beginObject()
        var pic: String? = null
        var data: List<NewsListBeanKt.NewsItem>? = null
        // Bit 0 stands for pic and bit 1 for data; a bit still set after the loop means that key
        // was absent.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pic = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    data = listOfNewsItemAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read.
        if (_mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewsListBeanKt.Gcdt(pic, data)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NewsListBeanKt.Gcdt> = this.constructorRef ?:
                NewsListBeanKt.Gcdt::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON holding only pic gives mask -2, so bit 1 stays set and data takes its
            // declared default, while pic gets the parsed string. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(pic, data, _mask0, null)
        }
    }

    /**
     * Rejects a null Gcdt; each key is written through the same adapter used to read it.
     */
    override fun toJson(writer: JsonWriter, value_: NewsListBeanKt.Gcdt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("data")
        listOfNewsItemAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
