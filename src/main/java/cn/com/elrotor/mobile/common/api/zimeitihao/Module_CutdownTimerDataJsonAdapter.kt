/*
 * Converts the CutdownTimerData model to and from a JSON object with Moshi, using field adapters
 * obtained once from the Moshi instance passed in. fromJson walks the object key by key and
 * matches each name against options. It records in mask0 whether end_time was seen, and that mask
 * picks between the plain constructor and a reflectively found default-argument constructor.
 * toJson writes the six keys back in a fixed order through the same field adapters.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.CutdownTimerData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Module_CutdownTimerDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CutdownTimerData>() {

    /**
     * The order here matters: selectName returns a matched key's position (0 for data through 5
     * for news_title), and the when branches in fromJson are keyed on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "picture_url",
        "news_id",
        "end_time",
        "news_url",
        "news_title"
    )
    private val itemAdapter: JsonAdapter<XhnRmtNewsItem?> = moshi.adapter(
        XhnRmtNewsItem::class.java,
        emptySet(), "data"
    )

    /**
     * This one adapter is reused for all four string keys: picture_url, news_id, news_url and
     * news_title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "picture_url"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "end_time"
    )

    /**
     * Filled on the first parse that lacks end_time and reused afterwards. If two threads miss it
     * at the same moment, each looks it up and the last write stays.
     */
    @Volatile
    private var cachedConstructor: Constructor<CutdownTimerData>? = null
    override fun fromJson(reader: JsonReader): CutdownTimerData {
        var data: XhnRmtNewsItem? = null
        var pictureUrl: String? = null
        var newsId: String? = null
        var endTime: Long? = null
        var newsUrl: String? = null
        var newsTitle: String? = null
        // A set bit tells Kotlin's default-argument constructor to use that parameter's declared
        // default. The mask starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and their name and value are skipped. A repeated key
            // overwrites the earlier value, and a key that never appears leaves its local null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = itemAdapter.fromJson(reader)
                1 -> pictureUrl = stringAdapter.fromJson(reader)
                2 -> newsId = stringAdapter.fromJson(reader)
                3 -> {
                    endTime = longAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), the position of end_time among the parameters: -1
                    // and 0xfffffff7 gives 0xfffffff7. The bit is cleared whenever the key is
                    // present, even with a JSON null value, so an explicit null is passed on as
                    // given.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> newsUrl = stringAdapter.fromJson(reader)
                5 -> newsTitle = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This branch is taken only when end_time was read, so the ordinary constructor receives
        // every value exactly as parsed.
        if (mask0 == 0xfffffff7.toInt()) {
            return CutdownTimerData(
                data,
                pictureUrl,
                newsId,
                endTime,
                newsUrl,
                newsTitle
            )
        } else {
            // end_time was absent: the synthetic default constructor applies its default value
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CutdownTimerData>? = cachedConstructor
            if (localConstructor == null) {
                // The signature is the six fields, then the Int mask, then the marker class that
                // Kotlin default-argument constructors take last.
                localConstructor = CutdownTimerData::class.java.getDeclaredConstructor(
                    XhnRmtNewsItem::class.java, String::class.java,
                    String::class.java, Long::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = localConstructor
            }
            // mask0 is passed as it stands, so every bit still set asks for that parameter's
            // default; the trailing null fills the marker slot.
            val result = localConstructor.newInstance(
                data, pictureUrl,
                newsId, endTime, newsUrl,
                newsTitle, mask0, null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: CutdownTimerData?) {
        // A null value is refused here; a caller that needs to write null wraps the adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        itemAdapter.toJson(writer, value_.data)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.picture_url)
        writer.name("news_id")
        stringAdapter.toJson(writer, value_.news_id)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.end_time)
        writer.name("news_url")
        stringAdapter.toJson(writer, value_.news_url)
        writer.name("news_title")
        stringAdapter.toJson(writer, value_.news_title)
        writer.endObject()
    }

    /**
     * The capacity of 45 is exactly the text length: 20 characters for "GeneratedJsonAdapter", 2
     * brackets, and 23 for "Module.CutdownTimerData".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.CutdownTimerData")
        append(')')
    }

}
