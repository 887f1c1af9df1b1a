/*
 * Converts ThemeContentData to and from a JSON object with Moshi, using nested adapters fetched
 * once from the Moshi instance at construction. Reading maps each known name to a local variable
 * by its index in options and builds the data class at the end. Writing emits all six names in a
 * fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemeContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThemeContentData>() {

    /**
     * Positions here must match the branch numbers in fromJson: index 0 is article_num and index 5
     * is title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article_num", "comment",
      "id", "news", "picture", "title")

    /**
     * One adapter is shared by article_num, picture and title, which are all read and written as
     * nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "articleNum")

    private val themeCommentAdapter: JsonAdapter<ThemeComment?> =
      moshi.adapter(ThemeComment::class.java, emptySet(), "comment")

    /**
     * javaObjectType asks for the boxed Integer type rather than primitive int, which matches the
     * nullable Int? field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

    private val newsAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "news")

    override fun fromJson(reader: JsonReader): ThemeContentData {
        reader.beginObject()
        var articleNum: String? = null
        var comment: ThemeComment? = null
        var id: Int? = null
        var news: List<XhnRmtNewsItem>? = null
        var picture: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // A key absent from the JSON leaves its variable null, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> articleNum=stringAdapter.fromJson(reader)
                1 -> comment=themeCommentAdapter.fromJson(reader)
                2 -> id=integerAdapter.fromJson(reader)
                3 -> news=newsAdapter.fromJson(reader)
                4 -> picture=stringAdapter.fromJson(reader)
                5 -> title=stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ThemeContentData(
            articleNum = articleNum,
            comment = comment,
            id = id,
            news = news,
            picture = picture,
            title = title
        )
    }

    /**
     * Every name is written even when its field is null, and the nested adapter decides how that
     * null appears.
     */
    override fun toJson(writer: JsonWriter, value_: ThemeContentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article_num")
        stringAdapter.toJson(writer, value_.articleNum)
        writer.name("comment")
        themeCommentAdapter.toJson(writer, value_.comment)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("news")
        newsAdapter.toJson(writer, value_.news)
        writer.name("picture")
        stringAdapter.toJson(writer, value_.picture)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the label's length: 21 characters for the prefix and opening bracket,
     * 16 for ThemeContentData and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ThemeContentData)") }
}
