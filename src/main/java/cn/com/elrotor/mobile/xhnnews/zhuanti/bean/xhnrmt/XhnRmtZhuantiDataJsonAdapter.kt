/*
 * Converts XhnRmtZhuantiData to and from a JSON object with the keys ID, Tag, Cnt, list_style and
 * data. fromJson reads the object once and matches each key by its position in options. It stores
 * each value in a local and marks that key as seen, then builds a default instance and copies over
 * only the seen fields, so absent keys keep the class defaults. toJson writes all five keys in a
 * fixed order through the same three delegate adapters, which are taken from Moshi once at
 * construction.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class XhnRmtZhuantiDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XhnRmtZhuantiData>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order: ID is 0 and data is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Tag", "Cnt", "list_style",
            "data")

    /**
     * Shared by ID, Tag and list_style; because it is nullable, a JSON null becomes null instead
     * of an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iD")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "Cnt")

    private val listAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "data")

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("XhnRmtZhuantiData").append(')')
    }

    public override fun fromJson(reader: JsonReader): XhnRmtZhuantiData {
        var iD_: String? = null
        var tag: String? = null
        var cnt: Int? = null
        // The Set flag keeps an explicit JSON null for this field apart from an absent key, which
        // keeps the default.
        var list_style: String? = null
        var list_styleSet = false
        var data: List<XhnRmtNewsItem>? = null
        var iD_Set = false
        var tagSet = false
        var cntSet = false
        var dataSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iD_ = stringAdapter.fromJson(reader)
                    iD_Set = true
                }
                1 -> {
                    tag = stringAdapter.fromJson(reader)
                    tagSet = true
                }
                2 -> {
                    // cnt is an Int, so a null value is rejected with a data exception that names
                    // both the property and the JSON key.
                    cnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnt", "Cnt", reader)
                    cntSet = true
                }
                3 -> {
                    // A JSON null for list_style is stored as null.
                    list_style = stringAdapter.fromJson(reader)
                    list_styleSet = true
                }
                4 -> {
                    data = listAdapter.fromJson(reader)
                    dataSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"Tag":"x"} only tagSet is true, so only tag is assigned and id, cnt,
        // listStyle and data keep their defaults.
        val result = XhnRmtZhuantiData()
        if (iD_Set) {
            result.id = iD_
        }
        if (tagSet) {
            result.tag = tag
        }
        if (cntSet) {
            // cntSet becomes true only after the Cnt branch has stored a non-null value, so this
            // assertion holds.
            result.cnt = cnt!!
        }
        if (list_styleSet) {
            result.listStyle = list_style
        }
        if (dataSet) {
            result.data = data
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: XhnRmtZhuantiData?) {
        // A null cannot be written as an object; an adapter wrapped with nullSafe() writes JSON
        // null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value_.id)

        writer.name("Tag")
        stringAdapter.toJson(writer, value_.tag)

        writer.name("Cnt")
        intAdapter.toJson(writer, value_.cnt)

        writer.name("list_style")
        stringAdapter.toJson(writer, value_.listStyle)

        writer.name("data")
        listAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
