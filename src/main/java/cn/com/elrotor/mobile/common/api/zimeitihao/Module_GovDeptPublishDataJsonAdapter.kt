/*
 * Converts GovDeptPublishData to and from a JSON object holding a data array plus the scheme and
 * isLoadMore strings. Each array element is parsed by the adapter Moshi supplies for
 * GovDeptPublishListData, reached through a parameterized List type. fromJson passes whatever it
 * found, or null, to the constructor, and toJson writes the three keys back in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.GovDeptPublishData
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.GovDeptPublishListData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Module_GovDeptPublishDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GovDeptPublishData>() {

    /**
     * The isLoadMore key is camel-cased, unlike the others, and is written back under that same
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "scheme", "isLoadMore")
    /**
     * Types.newParameterizedType builds List<GovDeptPublishListData>, so Moshi returns a
     * collection adapter that reads each array element with the element type's adapter.
     */
    private val listAdapter: JsonAdapter<List<GovDeptPublishListData>?> =
        moshi.adapter<List<GovDeptPublishListData>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                GovDeptPublishListData::class.java
            ),
            emptySet(), "data"
        )
    /**
     * This adapter is shared by scheme and isLoadMore.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "scheme"
    )

    override fun fromJson(reader: JsonReader): GovDeptPublishData {
        var data: List<GovDeptPublishListData>? = null
        var scheme: String? = null
        var isLoadMore: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped with its value. A repeated key replaces the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = listAdapter.fromJson(reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                // isLoadMore goes through the string adapter, so it is kept as text and not turned
                // into a Boolean.
                2 -> isLoadMore = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any key that did not appear is passed as null.
        return GovDeptPublishData(
            data,
            scheme, isLoadMore
        )
    }

    override fun toJson(writer: JsonWriter, value_: GovDeptPublishData?) {
        // Writing null throws unless the adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value_.data)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("isLoadMore")
        stringAdapter.toJson(writer, value_.isLoadMore)
        writer.endObject()
    }

    /**
     * The capacity of 47 is 20 for "GeneratedJsonAdapter", plus 2 brackets, plus 25 for
     * "Module.GovDeptPublishData".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.GovDeptPublishData")
        append(')')
    }
}
