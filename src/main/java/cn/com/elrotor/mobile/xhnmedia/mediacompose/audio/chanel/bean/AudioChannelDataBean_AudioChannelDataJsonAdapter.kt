/*
 * Converts AudioChannelDataBean.AudioChannelData to and from a JSON object with the keys data (a
 * list) and detail (an object). While reading, fromJson clears one bit of mask0 per key it meets.
 * When both keys are present it calls the two-argument constructor directly. Otherwise it looks
 * up, through reflection, a constructor that also takes the int mask and a marker, and caches it
 * in constructorRef, so the class's declared defaults fill the missing parameters. toJson always
 * writes both keys.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated code, do not touch
 */
@StabilityInferred(parameters = 0)
public class AudioChannelDataBean_AudioChannelDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<AudioChannelDataBean.AudioChannelData>() {

    /**
     * Index 0 (data) pairs with mask bit 0x1, and index 1 (detail) pairs with bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "detail")

    private val listOfAudioChannelListDataAdapter: JsonAdapter<List<AudioChannelDataBean.AudioChannelListData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioChannelDataBean.AudioChannelListData::class.java),
            emptySet(), "data")

    private val detailAdapter: JsonAdapter<AudioChannelDataBean.Detail> =
            moshi.adapter(AudioChannelDataBean.Detail::class.java, emptySet(), "detail")

    /**
     * The cached constructor is reused across calls. If two threads both read null at once, each
     * looks it up and stores an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<AudioChannelDataBean.AudioChannelData>? = null

    override fun fromJson(reader: JsonReader): AudioChannelDataBean.AudioChannelData {
        var channelList_: List<AudioChannelDataBean.AudioChannelListData>? = null
        var detail_: AudioChannelDataBean.Detail? = null
        // Each cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channelList_ = listOfAudioChannelListDataAdapter.fromJson(reader)
                    // Worked example: mask0 starts at -1 with all bits set. Clearing bit 0 gives
                    // -2, and clearing both bits gives -4.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    detail_ = detailAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when both keys were read is mask0 exactly 0x3.inv(), which is -4. A key whose value
        // was JSON null still clears its bit, so null is passed on. JSON with only data leaves -2
        // and takes the reflective path.
        if (mask0 == 0x3.inv()) {
            return AudioChannelDataBean.AudioChannelData(
                    channelList_,
                    detail_
            )
        }
        // Missing fields: use the synthetic constructor so the declared defaults apply
        val localConstructor: Constructor<AudioChannelDataBean.AudioChannelData> = this.constructorRef
                ?: AudioChannelDataBean.AudioChannelData::class.java.getDeclaredConstructor(
                        List::class.java,
                        AudioChannelDataBean.Detail::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Set bits in mask0 tell the constructor which parameters to replace with their defaults.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(channelList_, detail_, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AudioChannelDataBean.AudioChannelData?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfAudioChannelListDataAdapter.toJson(writer, value.data)
        writer.name("detail")
        detailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    /**
     * The capacity of 59 only presizes the builder.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("AudioChannelDataBean.AudioChannelData")
        append(')')
    }
}
