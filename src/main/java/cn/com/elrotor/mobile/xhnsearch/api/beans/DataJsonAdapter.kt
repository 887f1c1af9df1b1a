/*
 * Converts Data to and from a JSON object with six known keys. fromJson reads each key through its
 * own child adapter, made once from the Moshi instance, and records in a bit mask which keys it
 * saw. When all six appear it calls the plain constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, found by reflection and cached, so properties it did not see get their
 * declared defaults. toJson writes all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * selectName returns an index into this list, and the when branches in fromJson map index i to
     * property i and mask bit i. Reordering the list without changing the branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recommend",
        "entrance",
        "author",
        "xiangwen",
        "square",
        "media"
    )


    private val recommendsAdapter: JsonAdapter<List<Recommend>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Recommend::class.java),
            emptySet(),
            "recommend"
        )

    private val entrancesAdapter: JsonAdapter<List<Entrance>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Entrance::class.java),
            emptySet(),
            "entrance"
        )

    private val authorAdapter: JsonAdapter<AuthorData?> =
        moshi.adapter(AuthorData::class.java, emptySet(), "author")

    private val xiangWenAdapter: JsonAdapter<XiangWenData?> =
        moshi.adapter(XiangWenData::class.java, emptySet(), "xiangwen")

    private val squareAdapter: JsonAdapter<Square?> =
        moshi.adapter(Square::class.java, emptySet(), "square")

    private val mediaAdapter: JsonAdapter<XhnHaoData?> =
        moshi.adapter(XhnHaoData::class.java, emptySet(), "media")

    /**
     * Filled on the first parse that lacks a key. Volatile lets other threads see the stored
     * value; if two threads both look it up, either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var recommends: List<Recommend>? = null
        var entrances: List<Entrance>? = null
        var author: AuthorData? = null
        var xiangWen: XiangWenData? = null
        var square: Square? = null
        var media: XhnHaoData? = null
        // Starts with all 32 bits set. Bit i is cleared when the key at index i is read, even if
        // its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recommends = recommendsAdapter.fromJson(reader)
                    mask0 = mask0 and (0x01.inv())
                }
                1 -> {
                    entrances = entrancesAdapter.fromJson(reader)
                    mask0 = mask0 and (0x02.inv())
                }
                2 -> {
                    author = authorAdapter.fromJson(reader)
                    mask0 = mask0 and (0x04.inv())
                }
                3 -> {
                    xiangWen = xiangWenAdapter.fromJson(reader)
                    mask0 = mask0 and (0x08.inv())
                }
                4 -> {
                    square = squareAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    media = mediaAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, which means all six keys were seen.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters were read, so no defaults are needed

            return Data(
                recommends = recommends,
                entrances = entrances,
                author = author,
                xiangWen = xiangWen,
                square = square,
                media = media
            )
        }
        // The parameter types mirror the synthetic constructor: the six properties in declaration
        // order, then an int mask and the marker type.
        val localConstructor: Constructor<Data> = this.constructorRef ?:
        Data::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            AuthorData::class.java,
            XiangWenData::class.java,
            Square::class.java,
            XhnHaoData::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // A set bit tells this constructor to use the declared default at that position. For
        // example, if only "recommend" and "author" are present, mask0 is -1 and ~0x01 and ~0x04,
        // which is 0xFFFFFFFA, so the other four properties take their null defaults.
        return localConstructor.newInstance(
            recommends,
            entrances,
            author,
            xiangWen,
            square,
            media,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Each property value, possibly null, goes to its child adapter under its key, so every key is
     * written even when its property is null.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommend")
        this.recommendsAdapter.toJson(writer, value.recommends)
        writer.name("entrance")
        this.entrancesAdapter.toJson(writer, value.entrances)
        writer.name("author")
        this.authorAdapter.toJson(writer, value.author)
        writer.name("xiangwen")
        this.xiangWenAdapter.toJson(writer, value.xiangWen)
        writer.name("square")
        this.squareAdapter.toJson(writer, value.square)
        writer.name("media")
        this.mediaAdapter.toJson(writer, value.media)
        writer.endObject()
    }
}
