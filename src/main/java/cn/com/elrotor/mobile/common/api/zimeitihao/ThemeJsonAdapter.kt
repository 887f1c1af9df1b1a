/*
 * Converts Theme to and from a JSON object of six string fields, using one Moshi string adapter
 * for all of them. fromJson collects fields by their index in options and passes them to Theme's
 * constructor by name. toJson reads them back through Theme's alias getters and writes them in
 * options order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme>() {

    /**
     * This order fixes the index that selectName returns: id is 0 and article_num is 5, matching
     * fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "url", "picture",
        "description", "article_num"
    )

    /**
     * Every field, article_num included, is a nullable string, so this one adapter serves all six.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): Theme {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var picture: String? = null
        var description: String? = null
        var articleNum: String? = null
        // Missing names leave their variable null, and Theme receives that null; a duplicated name
        // keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id=stringAdapter.fromJson(reader)
                1 -> title=stringAdapter.fromJson(reader)
                2 -> url=stringAdapter.fromJson(reader)
                3 -> picture=stringAdapter.fromJson(reader)
                4 -> description=stringAdapter.fromJson(reader)
                5 -> articleNum=stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Theme(
            id = id,
            title = title,
            url = url,
            picture = picture,
            description = description,
            articleNum = articleNum
        )
    }

    /**
     * A Theme reference is required here; null is rejected with an exception instead of being
     * written.
     */
    override fun toJson(writer: JsonWriter, value: Theme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.getIdAlias())
        writer.name("title")
        stringAdapter.toJson(writer, value.getTitleAlias())
        writer.name("url")
        stringAdapter.toJson(writer, value.getUrlAlias())
        writer.name("picture")
        stringAdapter.toJson(writer, value.getPictureAlias())
        writer.name("description")
        stringAdapter.toJson(writer, value.getDescriptionAlias())
        writer.name("article_num")
        stringAdapter.toJson(writer, value.getArticleNumAlias())
        writer.endObject()
    }

    /**
     * Capacity 27 matches the label: 21 for the prefix and bracket, 5 for Theme and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Theme)") }
}
