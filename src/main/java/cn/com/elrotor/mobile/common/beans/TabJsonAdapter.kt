/*
 * Converts between JSON objects and Tab values with Moshi, mapping eleven snake_case keys onto
 * Tab's constructor arguments. fromJson collects values into locals while scanning the object in
 * any key order, skips keys it does not know, and builds Tab only after endObject. id and name are
 * mandatory, and every other field may be absent or null. toJson writes all eleven keys back in
 * the order of options. short_video entries are handed to a list adapter for ShortVideoNavBean, so
 * Moshi must be able to adapt that type.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabJsonAdapter(moshi: Moshi) : JsonAdapter<Tab>() {

    /**
     * Each key's position is the index selectName returns and the number matched in fromJson's
     * when branches, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flag",
            "icon_normal", "icon_selected", "id",
            "is_h5", "is_show",
            "url", "name",  "short_video", "sub_name", "sub_icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "flag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType, emptySet(), "isH5")

    /**
     * Built from a parameterized List<ShortVideoNavBean> type so that Moshi resolves an adapter
     * for the element type.
     */
    private val shortVideoListAdapter: JsonAdapter<List<ShortVideoNavBean>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShortVideoNavBean::class.java),
        emptySet(), "shortVideo")


    override fun fromJson(reader: JsonReader): Tab {
        var flag: String? = null
        var iconNormal: String? = null
        var iconSelected: String? = null
        var id: String? = null
        var isH5: Boolean? = null
        var isShow: Boolean? = null
        var url: String? = null
        var name: String? = null
        var shortVideo: List<ShortVideoNavBean>? = null
        var subName: String? = null
        var subIcon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> flag = nullableStringAdapter.fromJson(reader)
                1 -> iconNormal = nullableStringAdapter.fromJson(reader)
                2 -> iconSelected = nullableStringAdapter.fromJson(reader)
                // A JSON null for id fails at once through Util.unexpectedNull, reporting the
                // reader's path, while the nullable fields simply store null.
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> isH5 = nullableBooleanAdapter.fromJson(reader)
                5 -> isShow = nullableBooleanAdapter.fromJson(reader)
                6 -> url = nullableStringAdapter.fromJson(reader)
                // name follows the same rule as id: a JSON null is rejected here, not stored.
                7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                8 -> shortVideo = shortVideoListAdapter.fromJson(reader)
                9 -> subName = nullableStringAdapter.fromJson(reader)
                10 -> subIcon = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // A missing id or name can only be detected here, after the whole object is read, and
        // Util.missingProperty reports it. For example, {"id":"3"} fails for name, while
        // {"id":"3","name":"Home"} yields a Tab whose other nine fields are null.
        return Tab(
                flag,
                iconNormal,
                iconSelected,
                if(null == id) throw Util.missingProperty("id", "id", reader) else id,
                isH5,
                isShow,
                url,
                if(null == name) throw Util.missingProperty("name", "name", reader) else name,
                shortVideo,
                subName,
                subIcon
        )
    }

    /**
     * Needs a non-null Tab; each optional property is passed to its delegate adapter as it is.
     */
    override fun toJson(writer: JsonWriter, value_: Tab?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flag")
        nullableStringAdapter.toJson(writer, value_.flag)
        writer.name("icon_normal")
        nullableStringAdapter.toJson(writer, value_.iconNormal)
        writer.name("icon_selected")
        nullableStringAdapter.toJson(writer, value_.iconSelected)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_h5")
        nullableBooleanAdapter.toJson(writer, value_.isH5)
        writer.name("is_show")
        nullableBooleanAdapter.toJson(writer, value_.isShow)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("short_video")
        shortVideoListAdapter.toJson(writer, value_.shortVideo)
        writer.name("sub_name")
        nullableStringAdapter.toJson(writer, value_.sub_name)
        writer.name("sub_icon")
        nullableStringAdapter.toJson(writer, value_.sub_icon)
        writer.endObject()
    }

    override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(Tab)") }
}
