/*
 * Converts the top-level audio payload, an object with the keys data, hour24, newspaper and top,
 * to and from MediaAudioData. fromJson hands each value to an adapter that Moshi builds for the
 * nested type, and it records the keys it has seen in mask0. When all four keys appear, the
 * primary constructor is called. Otherwise a defaults constructor found by reflection and cached
 * in constructorCache fills in the missing ones. None of the four values is null-checked, so an
 * explicit JSON null is not rejected here.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.Hour24
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.MediaAudioChanelData
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.MediaAudioData
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.Newspaper
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.Top
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 *  MediaAudioDataBean_MediaAudioDataJsonAdapter
 *  info 音频数据 JsonAdapter
 */
class MediaAudioDataBean_MediaAudioDataJsonAdapter (moshi: Moshi) :
    JsonAdapter<MediaAudioData>() {

    /**
     * The index order data=0, hour24=1, newspaper=2 and top=3 matches the when branches and mask
     * bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "hour24", "newspaper", "top")

    /**
     * Types.newParameterizedType builds the parameterized List type so Moshi picks an element adapter for
     * MediaAudioChanelData.
     */
    private val chanelListAdapter: JsonAdapter<List<MediaAudioChanelData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MediaAudioChanelData::class.java), emptySet(), "data")
    /**
     * Built the same way for Hour24 elements, so a JSON array of objects becomes a List<Hour24>.
     */
    private val hour24ListAdapter: JsonAdapter<List<Hour24>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Hour24::class.java), emptySet(), "hour24")
    private val newspaperAdapter: JsonAdapter<Newspaper> = moshi.adapter(Newspaper::class.java,
        emptySet(), "newspaper")
    private val topAdapter: JsonAdapter<Top> = moshi.adapter(Top::class.java, emptySet(), "top")

    /**
     * Caches the defaults constructor after the first payload that lacks a key.
     */
    @Volatile
    private var constructorCache: Constructor<MediaAudioData>? = null

    override fun toString(): String =
        buildString(55) { append("GeneratedJsonAdapter(MediaAudioDataBean.MediaAudioData)") }

    /**
     * Reads one object, skipping unknown keys together with their values.
     */
    override fun fromJson(reader: JsonReader): MediaAudioData {
        reader.beginObject()
        // each bit still set in mask0 marks a field absent from the JSON
        var mask0 = -1
        var chanelListBean: List<MediaAudioChanelData>? = null
        var hour24List: List<Hour24>? = null
        var newspaper: Newspaper? = null
        var top: Top? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The adapter result is taken as is. "data": null stores null and still clears
                    // bit 0, so a default does not replace it.
                    chanelListBean = chanelListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hour24List = hour24ListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    newspaper = newspaperAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    top = topAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // all fields present: no defaults needed
        if (mask0 == -0x10) {
            // -0x10 is -1 with bits 0 to 3 cleared, meaning all four keys were seen.
            return MediaAudioData(chanelListBean, hour24List, newspaper, top)
        }
        // some fields missing: use the synthetic defaults constructor with the mask
        var localConstructor = constructorCache
        // Example: a payload with only data and top gives mask0 = -1 & ~1 & ~8 = -10 (0xFFFFFFF6).
        // Bits 1 and 2 stay set, so the constructor defaults hour24 and newspaper.
        if (localConstructor == null) {
            // Four field types plus the Int mask and the Util.DEFAULT_CONSTRUCTOR_MARKER marker, matching the
            // MediaAudioData defaults constructor.
            localConstructor = MediaAudioData::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, Newspaper::class.java, Top::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        // Integer.TYPE in the lookup matches the Int mask passed here, and the trailing null fills
        // the marker parameter.
        return localConstructor!!.newInstance(chanelListBean, hour24List, newspaper, top, mask0, null)
    }

    /**
     * Writes the four keys in a fixed order from value.data, value.hour24, value.newspaper and
     * value.top, and the nested adapters write each value.
     */
    override fun toJson(writer: JsonWriter, value: MediaAudioData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        chanelListAdapter.toJson(writer, value.data)
        writer.name("hour24")
        hour24ListAdapter.toJson(writer, value.hour24)
        writer.name("newspaper")
        newspaperAdapter.toJson(writer, value.newspaper)
        writer.name("top")
        topAdapter.toJson(writer, value.top)
        writer.endObject()
    }
}
