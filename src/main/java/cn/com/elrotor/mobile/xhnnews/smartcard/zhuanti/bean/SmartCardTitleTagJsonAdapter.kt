/*
 * Converts SmartCardTitleTag to and from a JSON object in which the "topic" key holds tag_name and
 * the "tag_font_color" key holds tag_font_color. fromJson walks the object's names and reads each
 * matched value through one shared String adapter. It records which properties it saw in a bit
 * mask, and that mask picks either the plain constructor or a cached constructor that fills in
 * defaults. toJson writes both keys back under the same names.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartCardTitleTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartCardTitleTag>() {
    /**
     * selectName returns the index in this list: 0 for "topic" and 1 for "tag_font_color". Any
     * other name gives -1.
     */
    private val options = JsonReader.Options.of(
        "topic",
        "tag_font_color"
    )
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "tag_name")

    // Cached synthetic constructor used when some properties are absent and take their defaults
    @Volatile
    private var constructorRef: Constructor<SmartCardTitleTag>? = null

    override fun fromJson(reader: JsonReader): SmartCardTitleTag {
        var tagName: String? = null
        var tagFontColor: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "topic" raises an error instead of being stored, and the
                    // error message names both the property tag_name and the JSON key topic.
                    tagName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tag_name",
                        "topic",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tagFontColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tag_font_color",
                            "tag_font_color",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -4 means bits 0 and 1 are both cleared. Starting from -1, clearing bit 0
        // gives -2 and then clearing bit 1 gives -4, so both values were read and the casts below
        // hold.
        if (mask0 == -4) {
            return SmartCardTitleTag(
                tagName as String,
                tagFontColor as String
            )
        }
        val localConstructor: Constructor<SmartCardTitleTag> = this.constructorRef
            ?: SmartCardTitleTag::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // If only "tag_font_color" was present, mask0 is -3, and the bit 0 that is still set makes
        // the constructor use the default for tag_name. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(tagName, tagFontColor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SmartCardTitleTag?) {
        if (value_ == null) {
            // Null input is refused here, so a caller that needs a null written must wrap this
            // adapter with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("topic")
        stringAdapter.toJson(writer, value_.tag_name)
        writer.name("tag_font_color")
        stringAdapter.toJson(writer, value_.tag_font_color)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(SmartCardTitleTag)")
    }
}
