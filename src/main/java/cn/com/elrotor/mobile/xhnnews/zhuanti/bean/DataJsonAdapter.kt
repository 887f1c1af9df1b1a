/*
 * Converts between JSON objects and Data for Moshi. fromJson reads keys in any order, matches them
 * against options by index, and hands each value to an adapter for its type. It records in mask0
 * which of the twelve properties were seen. When all twelve were seen, it calls the Data
 * constructor directly; otherwise it passes the mask to the default-argument constructor, so
 * absent properties take their declared defaults. toJson writes the twelve keys in one fixed
 * order. The child adapters are obtained once, from the Moshi instance given to the constructor,
 * and are reused by every call.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean

import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuantiTag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Data].
 */
class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    /**
     * Key order here defines the indices that selectName returns: id is 0 and share_desc is 11.
     * These indices match the when branches in fromJson and the mask bits (1 shl index).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "picurl",
            "descriptions",
            "url",
            "tag",
            "data",
            "video",
            "lanmustyle",
            "headType",
            "share_img",
            "share_desc"
    )

    /**
     * Shared by all six String properties, from id to share_desc; the name passed in only labels
     * errors from the adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "id")

    private val listOfXhnRmtZhuantiTagAdapter: JsonAdapter<List<XhnRmtZhuantiTag>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, XhnRmtZhuantiTag::class.java),
            emptySet(), "tag")

    private val listOfXhnCloudZhuantiDataAdapter: JsonAdapter<List<XhnCloudZhuantiData>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, XhnCloudZhuantiData::class.java), emptySet(),
            "data")

    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(
            Video::class.java, emptySet(), "video")

    /**
     * Shared by lanmustyle and headType; fromJson rejects a null result instead of storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java, emptySet(), "lanmustyle")

    override fun fromJson(reader: JsonReader): Data {
        var id: String? = null
        var title: String? = null
        var picurl: String? = null
        var descriptions: String? = null
        var url: String? = null
        var tag: List<XhnRmtZhuantiTag>? = null
        var data: List<XhnCloudZhuantiData>? = null
        var video: Video? = null
        var lanmustyle: Int = 0
        var headType: Int = 0
        var shareImg: String? = null
        var shareDesc: String? = null
        // All 32 bits start set, and each key read clears bit (1 shl its option index), so a set
        // bit among the low twelve marks a property still absent. A key repeated in the JSON
        // overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their whole value, including
            // nested objects or arrays.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    picurl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    descriptions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                4 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    tag = listOfXhnRmtZhuantiTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    data = listOfXhnCloudZhuantiDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }

                7 -> {
                    video = nullableVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }

                8 -> {
                    // A JSON null here becomes an error naming the property instead of leaving 0,
                    // because the property is a non-null Int.
                    lanmustyle = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lanmustyle",
                            "lanmustyle", reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    headType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headType",
                            "headType", reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    shareImg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    shareDesc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffff000 only when all twelve low bits were cleared, that is, every key
        // appeared. A key present with JSON null still counts as seen and passes null. For
        // example, JSON with only id and title leaves mask0 at 0xfffffffc, so the else branch
        // runs.
        return if (mask0 == 0xfffff000.toInt()) {
            Data(
                    id = id,
                    title = title,
                    picurl = picurl,
                    descriptions = descriptions,
                    url = url,
                    tag = tag,
                    data = data,
                    video = video,
                    lanmustyle = lanmustyle,
                    headType = headType,
                    share_img = shareImg,
                    share_desc = shareDesc
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<Data>? = constructorRef
            // Looks up the constructor that takes the twelve properties, then an Int bit mask,
            // then a marker parameter; every set bit tells it to substitute that property's
            // default.
            val constructor =
                    localConstructor ?: Data::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            Video::class.java,
                            Int::class.javaPrimitiveType,
                               Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // mask0 goes in as the bit mask and null as the marker; for a property whose bit is
            // set, the value passed here is ignored. With only id and title read, bits 2 to 11
            // stay set, so picurl through share_desc get their defaults of null or 0.
            constructor.newInstance(
                    id,
                    title,
                    picurl,
                    descriptions,
                    url,
                    tag,
                    data,
                    video,
                    lanmustyle,
                      headType,
                    shareImg,
                    shareDesc,
                    mask0,
                    null
            )

        }
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // A null Data is refused; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are handed to the child adapters as they are; whether their keys appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("picurl")
        stringAdapter.toJson(writer, value.picurl)

        writer.name("descriptions")
        stringAdapter.toJson(writer, value.descriptions)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("tag")
        listOfXhnRmtZhuantiTagAdapter.toJson(writer, value.tag)

        writer.name("data")
        listOfXhnCloudZhuantiDataAdapter.toJson(writer, value.data)

        writer.name("video")
        nullableVideoAdapter.toJson(writer, value.video)

        writer.name("lanmustyle")
        intAdapter.toJson(writer, value.lanmustyle)

        writer.name("headType")
        intAdapter.toJson(writer, value.headType)

        writer.name("share_img")
        stringAdapter.toJson(writer, value.share_img)

        writer.name("share_desc")
        stringAdapter.toJson(writer, value.share_desc)

        writer.endObject()
    }

    /**
     * The capacity 26 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
