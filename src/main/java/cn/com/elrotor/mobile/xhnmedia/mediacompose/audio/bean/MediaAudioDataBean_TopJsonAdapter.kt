/*
 * Converts MediaAudioDataBean.Top to and from a JSON object with eight keys. fromJson reads keys
 * in any order through the options table and skips unknown ones. It records each key it sees by
 * clearing a bit in mask0, then builds the object either directly or through a cached reflective
 * constructor that fills in defaults for absent fields. toJson writes all eight keys in a fixed
 * order. Properties of the same type share one delegate adapter, so the three adapters serve all
 * eight fields.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class MediaAudioDataBean_TopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaAudioDataBean.Top>() {
    /**
     * The option order fixes the indices 0 through 7 that selectName returns to fromJson;
     * "publish_date" sits at index 4 and feeds the publishDate property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioUrl", "content", "id",
            "pic", "publish_date", "title", "type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "audioUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * The boxed Long type lets this adapter return null, so publishDate is the only field read
     * without an unexpectedNull check.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "publishDate")

    /**
     * Volatile so that a constructor looked up by one thread is seen by others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<MediaAudioDataBean.Top>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MediaAudioDataBean.Top"})"

    override fun fromJson(reader: JsonReader): MediaAudioDataBean.Top {
        var audioUrl: String? = null
        var content: String? = null
        // id and type start at 0 rather than null because the defaults constructor takes them as
        // primitive ints and cannot receive null when the key is absent.
        var id: Int? = 0
        var pic: String? = null
        var publishDate: Long? = null
        var title: String? = null
        var type: Int? = 0
        var url: String? = null
        // Each bit still set marks a field that was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // audioUrl
                0 -> {
                    audioUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioUrl",
                        "audioUrl",
                        reader)
                    // Bit n of mask0 matches option index n, so clearing bit 0 marks audioUrl as
                    // present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // content
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // id
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // pic
                3 -> {
                    pic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic", "pic", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // publishDate
                4 -> {
                    // An explicit JSON null is stored as-is and still counts as present, so the
                    // property's default is not applied.
                    publishDate = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // title
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                // type
                6 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // url
                7 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor, otherwise the one applying defaults
        return if (mask0 == 0xffffff00.toInt()) {
            MediaAudioDataBean.Top(
                audioUrl = audioUrl as String,
                content = content as String,
                id = id!!,
                pic = pic as String,
                publishDate = publishDate,
                title = title as String,
                type = type!!,
                url = url as String
            )
        } else {
            // The looked-up signature is the eight property types followed by an int mask and a
            // marker type; the mask tells that constructor which arguments to replace with their
            // defaults.
            val localConstructor: Constructor<MediaAudioDataBean.Top> =
                this.constructorRef ?:
                MediaAudioDataBean.Top::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Long::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, and mask0 is passed unchanged as the
            // defaults mask.
            localConstructor.newInstance(
                audioUrl,
                content,
                id,
                pic,
                publishDate,
                title,
                type,
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaAudioDataBean.Top?) {
    if (value_ == null) {
        // Null values are rejected here; callers that need to write null must use the nullSafe
        // wrapper.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("audioUrl")
    stringAdapter.toJson(writer, value_.audioUrl)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("pic")
    stringAdapter.toJson(writer, value_.pic)
    writer.name("publish_date")
    // publishDate is written under the snake_case key so that the output reads back through
    // fromJson's options.
    longAdapter.toJson(writer, value_.publishDate)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
    }
}
