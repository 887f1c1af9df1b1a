/*
 * Converts between JSON and XhnRmtTuiJianVideoData with Moshi. fromJson reads each known key into
 * a local and passes all six to the data class constructor; toJson writes them back under the same
 * keys. Every field is nullable, so absent keys and JSON nulls both become null and no value is
 * rejected.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class XhnRmtTuiJianVideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtTuiJianVideoData>() {
    /**
     * Each key's position here is the index selectName returns, which matches the when branches 0
     * to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scheme", 
        "class_id", 
        "show_num", 
        "class_type", 
        "isShowMore",
        "data"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, 
        emptySet<Annotation>(), 
        "scheme"
    )

    /**
     * With element type Any, class_id entries go through Moshi's generic object adapter. Numbers
     * come back as Double, objects as maps and arrays as lists.
     */
    private val listAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java), 
        emptySet<Annotation>(), 
        "classId"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, 
        emptySet<Annotation>(), 
        "showNum"
    )

    private val newsListAdapter: JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), 
        emptySet<Annotation>(), 
        "data"
    )

    override fun fromJson(reader: JsonReader): XhnRmtTuiJianVideoData {
        reader.beginObject()
        var scheme: String? = null
        var classId: List<Any>? = null
        var showNum: Int? = null
        var classType: String? = null
        var isShowMore: String? = null
        var data: List<XhnRmtNewsItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> scheme = stringAdapter.fromJson(reader)
                1 -> classId = listAdapter.fromJson(reader)
                2 -> showNum = intAdapter.fromJson(reader)
                3 -> classType = stringAdapter.fromJson(reader)
                4 -> isShowMore = stringAdapter.fromJson(reader)
                5 -> data = newsListAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // The arguments follow the constructor order: scheme, classId, showNum, classType,
        // isShowMore, data. classType fills the class_type property.
        return XhnRmtTuiJianVideoData(scheme, classId, showNum, classType, isShowMore,data)
    }

    /**
     * Writes all six keys in fixed order, including those whose value is null. A null object
     * throws before any output.
     */
    override fun toJson(writer: JsonWriter, data: XhnRmtTuiJianVideoData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheme")
        stringAdapter.toJson(writer, data.scheme)
        writer.name("class_id")
        listAdapter.toJson(writer, data.classId)
        writer.name("show_num")
        intAdapter.toJson(writer, data.showNum)
        writer.name("class_type")
        stringAdapter.toJson(writer, data.class_type)
        writer.name("isShowMore")
        stringAdapter.toJson(writer, data.isShowMore)
        writer.name("data")
        newsListAdapter.toJson(writer, data.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XhnRmtTuiJianVideoData)"
}
