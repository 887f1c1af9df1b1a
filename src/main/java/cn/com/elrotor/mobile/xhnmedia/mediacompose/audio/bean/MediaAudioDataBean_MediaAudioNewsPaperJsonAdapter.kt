/*
 * Maps JSON objects with ten keys, mostly lowercase ones such as classidname and publishdate, to
 * MediaAudioNewsPaper and back. fromJson follows the same scheme as the other adapters here:
 * options gives each key an index, and each branch stores its value and clears one bit of mask0.
 * The mask then chooses between the primary constructor and a cached reflective defaults
 * constructor. Only id and publishdate accept JSON null; the other eight fields throw on null.
 * toJson emits the keys in options order, with the two Int fields going through
 * IntFieldWriter.write.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.MediaAudioNewsPaper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.IntFieldWriter

/**
 *  MediaAudioDataBean_MediaAudioNewsPaperJsonAdapter
 *  info 音频报纸JsonAdapter
 */
class MediaAudioDataBean_MediaAudioNewsPaperJsonAdapter (moshi: Moshi) :
    JsonAdapter<MediaAudioNewsPaper>() {

    /**
     * audioUrl is the only camel-case key. Matching is exact, so a payload that uses audiourl
     * would be skipped as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "classidname", "classname", "content", "id", "publishdate",
            "pic", "title", "type", "audioUrl", "url"
        )

    /**
     * Integer.TYPE is the primitive int class, so this is the same kind of adapter as the one
     * built from Int::class.javaPrimitiveType in the channel adapter. It serves both classidname
     * and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE,
        emptySet(), "classidname")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "classname")

    /**
     * Used for id and publishdate, which may be null both in the JSON and in the object.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    @Volatile
    private var constructorCache: Constructor<MediaAudioNewsPaper>? = null

    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(MediaAudioDataBean.MediaAudioNewsPaper)") }

    /**
     * Consumes one JSON object; the order of the keys in the input does not matter.
     */
    override fun fromJson(reader: JsonReader): MediaAudioNewsPaper {
        reader.beginObject()
        // each bit still set in mask0 marks a field absent from the JSON
        var mask0 = -1
        // classidname is read as an Int despite its name, so a non-numeric string value makes
        // intAdapter throw.
        var classIdName: Int? = 0
        var className: String? = null
        var content: String? = null
        var id: String? = null
        var publishDate: String? = null
        var pic: String? = null
        var title: String? = null
        var type: Int? = 0
        var audioUrl: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classIdName = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("classidname", "classidname", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("classname", "classname", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // An explicit null id is kept and clears bit 3. Only an absent id leaves the
                    // bit set for the constructor default.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    publishDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    pic = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pic", "pic", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    audioUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioUrl", "audioUrl", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // all fields present: no defaults needed
        if (mask0 == -0x400) {
            // -0x400 is -1 with the low ten bits cleared, one bit per key in options.
            return MediaAudioNewsPaper(classIdName!!, className!!, content!!, id, publishDate, pic!!, title!!, type!!, audioUrl!!, url!!)
        }
        // some fields missing: use the synthetic defaults constructor with the mask
        var localConstructor = constructorCache
        // Example: an object missing only url ends with mask0 = -0x400 | 0x200 = -0x200. Bit 9 is
        // then the only one of the ten still set, so the constructor defaults url alone.
        if (localConstructor == null) {
            // Parameter order follows the constructor: the ten field types, then the Int mask and
            // the Util.DEFAULT_CONSTRUCTOR_MARKER marker.
            localConstructor = MediaAudioNewsPaper::class.java.getDeclaredConstructor(
                Integer.TYPE, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        // Values for absent fields are still passed (0 or null), but the constructor replaces
        // every value whose mask bit is set.
        return localConstructor!!.newInstance(classIdName, className, content, id, publishDate, pic, title, type,
            audioUrl, url, mask0, null)
    }

    /**
     * Output keys follow the options order, so a round trip keeps every name identical, including
     * the casing of audioUrl.
     */
    override fun toJson(writer: JsonWriter, value: MediaAudioNewsPaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classidname")
        // "classname" is handed to IntFieldWriter.write in place of a writer.name call before
        // value.classname. The same holds for "audioUrl" after type.
        IntFieldWriter.write(value.classidname, intAdapter, writer, "classname")
        stringAdapter.toJson(writer, value.classname)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("publishdate")
        nullableStringAdapter.toJson(writer, value.publishdate)
        writer.name("pic")
        stringAdapter.toJson(writer, value.pic)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        IntFieldWriter.write(value.type, intAdapter, writer, "audioUrl")
        stringAdapter.toJson(writer, value.audioUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
