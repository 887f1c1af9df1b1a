/*
 * Turns a JSON object into a ReporterAskComponentItemData and back, reading six known keys into
 * locals and skipping any other key. fromJson records in a bit mask which keys appeared. When all
 * six appeared it calls the primary constructor directly. Otherwise it calls the Kotlin defaults
 * constructor by reflection, so absent parameters take their declared defaults. That constructor
 * is looked up once and cached in a field shared by all calls, and toJson writes the same six keys
 * in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterAskComponentItemDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReporterAskComponentItemData>() {

    /**
     * The position of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson: "ID" is 0 and "news_data" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "avatar",
        "Username",
        "description",
        "scheme_url",
        "news_data",
    )

    /**
     * This single String adapter serves all five string keys, not only "ID".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ID",
    )

    private val list_XhnRmtNewsItemAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
            emptySet(),
            "news_data",
        )

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two first calls at
     * the same moment may each look it up and store it.
     */
    @Volatile
    private var constructorCache: Constructor<ReporterAskComponentItemData>? = null

    override fun fromJson(reader: JsonReader): ReporterAskComponentItemData {
        reader.beginObject()
        var id: String? = null
        var avatar: String? = null
        var username: String? = null
        var description: String? = null
        var schemeUrl: String? = null
        var newsData: List<XhnRmtNewsItem>? = null
        // Starts with every bit set, and each key seen clears its own bit, from bit 0 for "ID" to
        // bit 5 for "news_data"; a key present with a JSON null still clears its bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key is repeated, the later value overwrites the earlier one.
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    avatar = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    username = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    schemeUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    newsData = list_XhnRmtNewsItemAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFC0 only when the six low bits are all cleared. For example, if
        // only "ID" and "avatar" came, the mask is 0xFFFFFFFC and the reflective branch runs.
        if (mask == 0xFFFFFFC0.toInt()) {
            // All parameters present, invoke the constructor
            return ReporterAskComponentItemData(
                id,
                avatar,
                username,
                description,
                schemeUrl,
                newsData,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ReporterAskComponentItemData> =
                this.constructorCache ?: ReporterAskComponentItemData::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorCache = it }
            // Bits still set in mask tell the defaults constructor which parameters to replace
            // with their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                avatar,
                username,
                description,
                schemeUrl,
                newsData,
                mask,
                null,
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null, so callers must wrap the adapter
     * with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value: ReporterAskComponentItemData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value.ID)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("Username")
        stringAdapter.toJson(writer, value.Username)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.scheme_url)
        writer.name("news_data")
        list_XhnRmtNewsItemAdapter.toJson(writer, value.news_data)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ReporterAskComponentItemData").append(')')
    }
}
