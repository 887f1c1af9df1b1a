/*
 * Converts between a JSON object of seven string keys and NewsListBeanKt.Menu, reading and writing
 * every value with one shared String adapter. fromJson clears one mask bit per key it meets. It
 * then builds Menu directly if all seven keys were present, or through Menu's defaults constructor
 * (looked up once and cached) if any were missing. toJson writes the seven keys in the same order
 * as options.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsListBeanKt_MenuJsonAdapter(moshi: Moshi) : JsonAdapter<NewsListBeanKt.Menu>() {
    /**
     * Keys are matched case-sensitively, and their order fixes the branch index and mask bit:
     * IsAtlas is index 0 and bit 0x1, and toppic is index 6 and bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsAtlas", "Url", "Title",
            "ID", "ClassID", "pic", "toppic")

    /**
     * All seven keys share this one adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "IsAtlas")
    @Volatile
    private var constructorRef: Constructor<NewsListBeanKt.Menu>? = null
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(NewsListBeanKt.Menu)") }
    override fun fromJson(reader: JsonReader): NewsListBeanKt.Menu {
        reader.beginObject()
        // A bit n still set after the loop means the key at options index n never appeared.
        var _mask0 = -1
        var isAtlas: String? = null
        var url: String? = null
        var title: String? = null
        var id: String? = null
        var classId: String? = null
        var pic: String? = null
        var topPic: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isAtlas = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x8.inv()
                }
                4 -> {
                    classId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    pic = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
                6 -> {
                    topPic = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names that differ only in case, such as url, land here, so the matching
                    // fields keep their defaults unless the exact key also appears.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which is reached only when each of the seven
        // keys was read at least once.
        if (_mask0 == -128) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewsListBeanKt.Menu(isAtlas, url, title, id, classId, pic, topPic)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NewsListBeanKt.Menu> = this.constructorRef ?:
                NewsListBeanKt.Menu::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For JSON with only Title and ID, bits 2 and 3 are cleared, giving -13, so the other
            // five parameters take their declared defaults. The final null fills the marker
            // parameter.
            return localConstructor.newInstance(isAtlas, url, title, id, classId, pic, topPic,
                    _mask0, null)
        }
    }

    /**
     * Throws for a null Menu instead of writing JSON null; wrap the adapter with nullSafe() when
     * null must be written.
     */
    override fun toJson(writer: JsonWriter, value_: NewsListBeanKt.Menu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsAtlas")
        stringAdapter.toJson(writer, value_.IsAtlas)
        writer.name("Url")
        stringAdapter.toJson(writer, value_.Url)
        writer.name("Title")
        stringAdapter.toJson(writer, value_.Title)
        writer.name("ID")
        stringAdapter.toJson(writer, value_.ID)
        writer.name("ClassID")
        stringAdapter.toJson(writer, value_.ClassID)
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("toppic")
        stringAdapter.toJson(writer, value_.toppic)
        writer.endObject()
    }
}
