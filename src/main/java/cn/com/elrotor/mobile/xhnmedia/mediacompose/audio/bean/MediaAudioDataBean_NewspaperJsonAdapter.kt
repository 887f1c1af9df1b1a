package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for MediaAudioDataBean.Newspaper; the JSON name "data" maps to the data
 * property.
 */
@StabilityInferred(parameters = 0)
public class MediaAudioDataBean_NewspaperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaAudioDataBean.Newspaper>() {
    /**
     * Option order fixes the index returned by reader.selectName(options): "data" is 0 and "date" is 1,
     * matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "date")

    private val dataAdapter: JsonAdapter<List<MediaAudioDataBean.MediaAudioNewsPaper>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        MediaAudioDataBean.MediaAudioNewsPaper::class.java), emptySet(), "data")

    private val dateAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<MediaAudioDataBean.Newspaper>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MediaAudioDataBean.Newspaper"})"

    override fun fromJson(reader: JsonReader): MediaAudioDataBean.Newspaper {
        var data_: List<MediaAudioDataBean.MediaAudioNewsPaper>? = null
        var date: String? = null
        // Each bit still set marks a field that was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: both the name and its value are consumed so the next l() starts
                    // at the following property.
                    reader.skipName()
                    reader.skipValue()
                }
                // data
                0 -> {
                    // An explicit JSON null for data is rejected rather than stored, since data
                    // is non-null.
                    data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                    // Clears bit 0, marking data as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // date
                1 -> {
                    date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                    // Clears bit 1, marking date as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor, otherwise the one applying defaults
        return if (mask0 == 0xfffffffc.toInt()) {
            MediaAudioDataBean.Newspaper(data = data_ as List<MediaAudioDataBean.MediaAudioNewsPaper>,
                date = date as String)
        } else {
            // The defaults constructor is looked up once and cached in the volatile field; a race
            // only repeats the same lookup.
            val localConstructor: Constructor<MediaAudioDataBean.Newspaper> =
                this.constructorRef ?:
                MediaAudioDataBean.Newspaper::class.java.getDeclaredConstructor(MutableList::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask tells that constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(data_, date, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaAudioDataBean.Newspaper?) {
    // Writing null needs nullSafe(); this adapter only handles non-null values.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.endObject()
    }
}
