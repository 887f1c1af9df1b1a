/*
 * Maps Module.AiBroadcastData to and from a JSON object made of three news-item lists ("hour",
 * "hot", "recommend"), two broadcast-item lists ("morning", "evening") and two strings. Each list
 * adapter is built once from the Moshi instance and reused for every key of its element type.
 * fromJson and toJson therefore both route each list key through one of two delegates. Any key may
 * be absent, which leaves that value null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class Module_AiBroadcastDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.AiBroadcastData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "hour",
        "morning",
        "evening",
        "hot",
        "recommend",
        "img_url",
        "hot_url"
    )

    /**
     * Built for List<XhnRmtNewsItem> through Types.newParameterizedType, so each element goes
     * through whatever adapter Moshi resolves for XhnRmtNewsItem. A JSON null yields null rather
     * than an empty list.
     */
    private val xhnNewsListAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                XhnRmtNewsItem::class.java
            ), emptySet(),
            "hour"
        )

    private val itemListAdapter: JsonAdapter<List<Module.AiBroadcastItemData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Module.AiBroadcastItemData::class.java
            ), emptySet(),
            "morning"
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "img_url")

    /**
     * Capacity 44 equals the result's length: the 21-character prefix, the 22-character type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Module.AiBroadcastData").append(')')
    }

    override fun fromJson(reader: JsonReader): Module.AiBroadcastData {
        var hour: List<XhnRmtNewsItem>? = null
        var morning: List<Module.AiBroadcastItemData>? = null
        var evening: List<Module.AiBroadcastItemData>? = null
        var hot: List<XhnRmtNewsItem>? = null
        var recommend: List<XhnRmtNewsItem>? = null
        var imgUrl: String? = null
        var hotUrl: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and if a key repeats, the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hour = xhnNewsListAdapter.fromJson(reader)
                1 -> morning = itemListAdapter.fromJson(reader)
                2 -> evening = itemListAdapter.fromJson(reader)
                3 -> hot = xhnNewsListAdapter.fromJson(reader)
                4 -> recommend = xhnNewsListAdapter.fromJson(reader)
                5 -> imgUrl = stringAdapter.fromJson(reader)
                6 -> hotUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key returns -1 with its name still unread, so the name and then
                    // its whole value, nested arrays included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional. hour, hot and recommend share a type, as do morning and
        // evening, so a change in constructor order would swap lists without a compile error.
        return Module.AiBroadcastData(
            hour,
            morning,
            evening,
            hot,
            recommend,
            imgUrl,
            hotUrl
        )
    }

    override fun toJson(writer: JsonWriter, data: Module.AiBroadcastData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written in this fixed order. A null list or string is written
        // as null or left out, as the writer's serializeNulls setting decides.
        writer.beginObject()
        writer.name("hour")
        xhnNewsListAdapter.toJson(writer, data.hour)
        writer.name("morning")
        itemListAdapter.toJson(writer, data.morning)
        writer.name("evening")
        itemListAdapter.toJson(writer, data.evening)
        writer.name("hot")
        xhnNewsListAdapter.toJson(writer, data.hot)
        writer.name("recommend")
        xhnNewsListAdapter.toJson(writer, data.recommend)
        writer.name("img_url")
        stringAdapter.toJson(writer, data.img_url)
        writer.name("hot_url")
        stringAdapter.toJson(writer, data.hot_url)
        writer.endObject()
    }
}
