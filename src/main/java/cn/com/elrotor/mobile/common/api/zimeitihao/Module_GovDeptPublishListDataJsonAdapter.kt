/*
 * Converts GovDeptPublishListData, one element of GovDeptPublishData's data array, to and from a
 * JSON object. The news_data array is read element by element with the adapter Moshi supplies for
 * XhnRmtNewsItem. title and img_url are read as strings. toJson writes the three keys back in a
 * fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.GovDeptPublishListData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Module_GovDeptPublishListDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GovDeptPublishListData>() {

    /**
     * selectName returns 0 for news_data, 1 for title and 2 for img_url, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("news_data", "title", "img_url")
    /**
     * The parameterized List type makes Moshi supply a collection adapter that delegates each
     * array element to the XhnRmtNewsItem adapter.
     */
    private val listAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
        moshi.adapter<List<XhnRmtNewsItem>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                XhnRmtNewsItem::class.java
            ),
            emptySet(), "news_data"
        )
    /**
     * This adapter is reused for both title and img_url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): GovDeptPublishListData {
        var newsData: List<XhnRmtNewsItem>? = null
        var title: String? = null
        var imgUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key is skipped together with its value. A duplicate key keeps the last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> newsData = listAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> imgUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key leaves its local null, and that null is passed to the constructor as is.
        return GovDeptPublishListData(
            newsData,
            title, imgUrl
        )
    }

    override fun toJson(writer: JsonWriter, data: GovDeptPublishListData?) {
        // A null element is refused here; wrapping with nullSafe allows writing null.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("news_data")
        listAdapter.toJson(writer, data.news_data)
        writer.name("title")
        stringAdapter.toJson(writer, data.title)
        writer.name("img_url")
        stringAdapter.toJson(writer, data.img_url)
        writer.endObject()
    }

    /**
     * The capacity of 51 is 20 for "GeneratedJsonAdapter", plus 2 brackets, plus 29 for
     * "Module.GovDeptPublishListData".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.GovDeptPublishListData")
        append(')')
    }
}
