/*
 * Reads and writes the eight-key reporter object as NewsDetailReporterBeanData, with the nested
 * Int and String adapters fetched once from Moshi when the adapter is built. fromJson puts each
 * recognised key into a local and records in mask0 whether "is_reply" was seen. It then calls the
 * constructor directly, or falls back to the reflective defaults constructor, which is looked up
 * once and kept in constructorRef. toJson writes the same keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class NewsDetailReporterBeanDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsDetailReporterBeanData>() {
    /**
     * selectName returns the position in this list, so the when branches below must stay aligned
     * with it: "id" is 0 and "is_reply" is 7.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "uid",
            "create_time",
            "reporter",
            "username",
            "avatar",
            "is_reply"
        )

    /**
     * A boxed Int adapter, so a JSON null yields a null Int instead of failing; id, uid and
     * is_reply all share it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<NewsDetailReporterBeanData>? = null

    override fun fromJson(reader: JsonReader): NewsDetailReporterBeanData {
        var id: Int? = null
        var title: String? = null
        var uid: Int? = null
        var createTime: String? = null
        var reporter: String? = null
        var username: String? = null
        var avatar: String? = null
        var isReply: Int? = null
        // Every bit set means every defaultable position is unset; bit value 128 belongs to
        // is_reply, the eighth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                }
                2 -> {
                    uid = intAdapter.fromJson(reader)
                }
                3 -> {
                    createTime = stringAdapter.fromJson(reader)
                }
                4 -> {
                    reporter = stringAdapter.fromJson(reader)
                }
                5 -> {
                    username = stringAdapter.fromJson(reader)
                }
                6 -> {
                    avatar = stringAdapter.fromJson(reader)
                }
                7 -> {
                    isReply = intAdapter.fromJson(reader)
                    // -129 is all bits except the 128 bit, which is 0xffffff7f; an explicit
                    // "is_reply": null still counts as present and passes null.
                    mask0 = -129
                }
            }
        }
        reader.endObject()
        // Example: when "is_reply" appears, mask0 is -129 and the direct call is taken; when it is
        // absent, mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xffffff7f.toInt()) {
            return NewsDetailReporterBeanData(
                id = id,
                title = title,
                uid = uid,
                create_time = createTime,
                reporter = reporter,
                username = username,
                avatar = avatar,
                is_reply = isReply
            )
        }
        // "is_reply" missing: use the synthetic defaults constructor
        val localConstructor = constructorRef
            ?: NewsDetailReporterBeanData::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments are the eight values in parameter order, then the mask, then null for the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            id,
            title,
            uid,
            createTime,
            reporter,
            username,
            avatar,
            isReply,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewsDetailReporterBeanData?) {
        // A null bean is rejected instead of written; wrap the adapter with nullSafe() to allow
        // it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("uid")
        intAdapter.toJson(writer, value_.uid)

        writer.name("create_time")
        stringAdapter.toJson(writer, value_.create_time)

        writer.name("reporter")
        stringAdapter.toJson(writer, value_.reporter)

        writer.name("username")
        stringAdapter.toJson(writer, value_.username)

        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)

        writer.name("is_reply")
        intAdapter.toJson(writer, value_.is_reply)

        writer.endObject()
    }

    /**
     * Capacity 48 is the exact length: 21 characters for "GeneratedJsonAdapter(", 26 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NewsDetailReporterBeanData").append(')')
    }
}
