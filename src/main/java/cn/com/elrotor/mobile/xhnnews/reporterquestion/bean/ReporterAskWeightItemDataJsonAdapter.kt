/*
 * Converts ReporterAskWeightItemData to and from JSON for Moshi, one field at a time. Reading
 * walks the object's keys and matches each against a fixed name table. Each value is handed to a
 * nullable String or List adapter that Moshi supplies when this adapter is built. A bit mask
 * records which keys appeared, and that mask then chooses between the plain constructor and a
 * cached reflective one that fills in Kotlin defaults for absent keys. Writing emits all five keys
 * in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterAskWeightItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReporterAskWeightItemData>() {
    /**
     * The order here fixes the index selectName returns, which the when branches and the mask bits
     * rely on: ID is index 0 and bit 0, and news_data is index 4 and bit 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ID", "avatar", "Username", "description", "news_data")

    /**
     * One String adapter is shared by all four text keys.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ID")

    private val nullableListOfXhnRmtNewsItemAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
            emptySet(),
            "news_data"
        )

    // Cached constructor taking the default-value mask, used when some fields are absent
    @Volatile
    private var constructorRef: Constructor<ReporterAskWeightItemData>? = null

    /**
     * The reader must be positioned at the start of an object. A key that appears twice keeps its
     * last value, and its bit is simply cleared again.
     */
    override fun fromJson(reader: JsonReader): ReporterAskWeightItemData {
        reader.beginObject()
        var id: String? = null
        var avatar: String? = null
        var username: String? = null
        var description: String? = null
        var newsData: List<XhnRmtNewsItem>? = null
        // All bits start set, and each key read clears its own bit, so a bit still set later tells
        // the default constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1
                -> {
                    // An unknown key is consumed together with its value so the loop stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0
                -> {
                    // An explicit JSON null stores null here and still clears the bit, so it
                    // overrides the default empty string.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1
                -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2
                -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3
                -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4
                -> {
                    newsData = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits cleared, meaning every key was present, so the plain
        // constructor needs no defaults.
        return if (mask == 0xffffffe0.toInt()) {
            ReporterAskWeightItemData(
                id, avatar, username, description, newsData
            )
        } else {
            // The reflective constructor is looked up only when the first partially filled object
            // arrives. Its trailing int mask and marker parameters match Kotlin's default-argument
            // constructor.
            val localConstructor: Constructor<ReporterAskWeightItemData> =
                this.constructorRef ?: ReporterAskWeightItemData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            // Example: if only ID and Username are present, the mask is 0xfffffffa and bits 1, 3
            // and 4 stay set. So avatar and description become "" and news_data becomes null. The
            // final null fills the marker slot.
            localConstructor.newInstance(
                id,
                avatar,
                username,
                description,
                newsData,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReporterAskWeightItemData?) {
        if (value_ == null) {
            // A null object is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, null properties included, in the same order as the options table.
        writer.name("ID")
        nullableStringAdapter.toJson(writer, value_.ID)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("Username")
        nullableStringAdapter.toJson(writer, value_.Username)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("news_data")
        nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value_.news_data)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(ReporterAskWeightItemData); 47 is only the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ReporterAskWeightItemData").append(')')
    }
}
