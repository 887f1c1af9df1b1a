/*
 * Converts Entrance to and from JSON over eleven keys. fromJson fills one nullable local per key,
 * skips unknown keys, and builds Entrance directly. Because the model has no defaults, a missing
 * key simply passes null, so no mask or reflection is needed. toJson writes the keys in the same
 * fixed order as options.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntranceJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Entrance>() {
    /**
     * Positions must line up with the when branches below. Here scheme is 3, although it follows
     * img_url in EntranceItemData, and isAtlas at 5 is the only non-string key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "type", "title",
            "scheme", "img_url", "isAtlas", "news_id", "class_id", "news_type", "picture_url",
            "news_article")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "url")
    /**
     * javaObjectType asks for the boxed Integer adapter so that isAtlas can hold null; the
     * primitive int type would not fit Int?.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "isAtlas")

    /**
     * Repeated keys overwrite earlier values, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): Entrance {
        reader.beginObject()
        var url: String? = null
        var type: String? = null
        var title: String? = null
        var scheme: String? = null
        var imgUrl: String? = null
        var isAtlas: Int? = null
        var newsId: String? = null
        var classId: String? = null
        var newsType: String? = null
        var pictureUrl: String? = null
        var newsArticle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader)
                4 -> imgUrl = stringAdapter.fromJson(reader)
                5 -> isAtlas = integerAdapter.fromJson(reader)
                6 -> newsId = stringAdapter.fromJson(reader)
                7 -> classId = stringAdapter.fromJson(reader)
                8 -> newsType = stringAdapter.fromJson(reader)
                9 -> pictureUrl = stringAdapter.fromJson(reader)
                10 -> newsArticle = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is passed by name, so absent keys and explicit JSON nulls both arrive as
        // null.
        return Entrance(
            url = url,
            type = type,
            title = title,
            scheme = scheme,
            imgUrl = imgUrl,
            isAtlas = isAtlas,
            newsId = newsId,
            classId = classId,
            newsType = newsType,
            pictureUrl = pictureUrl,
            newsArticle = newsArticle
        )
    }

    /**
     * A null Entrance throws; use nullSafe() on this adapter where null must be written.
     */
    override fun toJson(writer: JsonWriter, value_: Entrance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)

        writer.name("img_url")
        stringAdapter.toJson(writer, value_.imgUrl)

        writer.name("isAtlas")
        // isAtlas goes through the integer adapter and is the only field here not written as a
        // string.
        integerAdapter.toJson(writer, value_.isAtlas)

        writer.name("news_id")
        stringAdapter.toJson(writer, value_.newsId)

        writer.name("class_id")
        stringAdapter.toJson(writer, value_.classId)

        writer.name("news_type")
        stringAdapter.toJson(writer, value_.newsType)

        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)

        writer.name("news_article")
        stringAdapter.toJson(writer, value_.newsArticle)

        writer.endObject()
    }

    /**
     * Capacity 30 equals the length of the fixed label.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Entrance)") }
}
