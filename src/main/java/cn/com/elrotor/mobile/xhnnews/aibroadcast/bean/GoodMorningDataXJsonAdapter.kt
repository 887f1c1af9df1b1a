/*
 * Converts GoodMorningDataX to and from a JSON object with seven keys, using Moshi adapters for
 * String, Int and Long values. fromJson reads the keys in any order into local variables and
 * records in a bit mask which keys appeared, then builds the object. toJson writes all seven keys
 * in a fixed order. The options table, the when branches in fromJson and the mask bits share one
 * index per key, so adding or reordering a key means changing all three together.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodMorningDataXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodMorningDataX>() {
    /**
     * The position in this list is what selectName returns, so "content" is 0 and "audioUrl" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "pic",
            "title", "type", "url", "publish_date", "audioUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "type")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "publish_date")

    @Volatile
    private var constructorCache: Constructor<GoodMorningDataX>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GoodMorningDataX)"

    override fun fromJson(reader: JsonReader): GoodMorningDataX {
        var content: String? = null
        var pic: String? = null
        var title: String? = null
        var type: Int? = null
        var url: String? = null
        var publish_date: Long? = null
        var audioUrl: String? = null
        // Starts with every bit set, and each key that is read clears its own bit (content is bit
        // 0 through audioUrl bit 6); a key present with a JSON null still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    publish_date = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    audioUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven properties were present: use the primary constructor directly
        if (mask0 == -128) {
            return GoodMorningDataX(content, pic, title, type, url, publish_date, audioUrl)
        } else {
            // Example: with only "content" and "title" present, mask0 is -1 with bits 0 and 2
            // cleared, which is -6, so this branch runs. The bits still set tell Kotlin's
            // synthetic default-arguments constructor which parameters take their declared
            // defaults, and the trailing null fills the marker parameter. The reflected
            // constructor is looked up on first need and then reused from constructorCache.
            val localConstructor: Constructor<GoodMorningDataX>? = this.constructorCache
            val constructorToUse =
                    localConstructor ?: GoodMorningDataX::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return constructorToUse.newInstance(content, pic, title, type, url, publish_date, audioUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GoodMorningDataX?) {
        // Only non-null values are accepted; a nullable field of this type goes through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still handed to the child adapters, so whether a null key appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("publish_date")
        longAdapter.toJson(writer, value_.publish_date)
        writer.name("audioUrl")
        stringAdapter.toJson(writer, value_.audioUrl)
        writer.endObject()
    }
}
