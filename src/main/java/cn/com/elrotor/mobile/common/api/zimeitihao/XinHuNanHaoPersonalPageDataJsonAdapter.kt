/*
 * Converts XinHuNanHaoPersonalPageData to and from JSON with Moshi's streaming reader and writer.
 * The options table, the when branches in fromJson and the write order in toJson all list the same
 * fourteen keys in the same order. A key added to the data class must therefore be added at
 * matching positions in all three. Thirteen string fields share one nullable String adapter, and
 * alltype goes through a List adapter built from typeData. Every constructor parameter is nullable
 * and has no default, so fromJson needs no set flags and never raises for a missing or null value.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class XinHuNanHaoPersonalPageDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<XinHuNanHaoPersonalPageData>() {
    /**
     * selectName returns the index into this list, and the when branches below rely on that index.
     * A return of -1 means no key matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_name", "account_id", "avatar", "ip",
            "bgimage", "desc", "certificate_name", "share_url", "fans", "is_focus", "supports", "news_num",
            "share_title", "alltype")

    /**
     * This single adapter handles all thirteen string keys, even though it is created under the
     * name account_name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "account_name")

    /**
     * The parameterized type List<typeData> makes Moshi decode each array element with the adapter
     * for typeData.
     */
    private val listOfTypeDataNullableAdapter: JsonAdapter<List<typeData>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java,typeData::class.java),emptySet(),"alltype")
    /**
     * For example, {"fans":"12","is_focus":"1","extra":5} yields fans "12" and isFocus "1". It
     * skips extra and leaves the other twelve fields null.
     */
    override fun fromJson(reader: JsonReader): XinHuNanHaoPersonalPageData {
        reader.beginObject()
        var accountName: String? = null
        var accountId: String? = null
        var avatar: String? = null
        var ip: String? = null
        var bgImage: String? = null
        var desc: String? = null
        var certificateName: String? = null
        var shareUrl: String? = null
        var fans: String? = null
        var isFocus: String? = null
        var supports: String? = null
        var newsNum: String? = null
        var shareTitle: String? = null
        var allType: List<typeData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountName = stringAdapter.fromJson(reader)
                1 -> accountId = stringAdapter.fromJson(reader)
                2 -> avatar = stringAdapter.fromJson(reader)
                3 -> ip = stringAdapter.fromJson(reader)
                4 -> bgImage = stringAdapter.fromJson(reader)
                5 -> desc = stringAdapter.fromJson(reader)
                6 -> certificateName = stringAdapter.fromJson(reader)
                7 -> shareUrl = stringAdapter.fromJson(reader)
                8 -> fans = stringAdapter.fromJson(reader)
                9 -> isFocus = stringAdapter.fromJson(reader)
                10 -> supports = stringAdapter.fromJson(reader)
                11 -> newsNum = stringAdapter.fromJson(reader)
                12 -> shareTitle = stringAdapter.fromJson(reader)
                13 -> allType = listOfTypeDataNullableAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments bind each local to its own parameter, which matters because thirteen of
        // them share the type String?.
        return XinHuNanHaoPersonalPageData(accountName = accountName, accountId = accountId,
                avatar = avatar, ip = ip, bgImage = bgImage, desc = desc, certificateName = certificateName,
                shareUrl = shareUrl, fans = fans, isFocus = isFocus, supports = supports, newsNum = newsNum,
                shareTitle = shareTitle, allType = allType)
    }

    override fun toJson(writer: JsonWriter, value_: XinHuNanHaoPersonalPageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.accountName)
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.name("bgimage")
        stringAdapter.toJson(writer,value_.bgImage)
        writer.name("desc")
        stringAdapter.toJson(writer,value_.desc)
        writer.name("certificate_name")
        stringAdapter.toJson(writer,value_.certificateName)
        writer.name("share_url")
        stringAdapter.toJson(writer,value_.shareUrl)
        writer.name("fans")
        stringAdapter.toJson(writer,value_.fans)
        writer.name("is_focus")
        stringAdapter.toJson(writer,value_.isFocus)
        writer.name("supports")
        stringAdapter.toJson(writer,value_.supports)
        writer.name("news_num")
        stringAdapter.toJson(writer,value_.newsNum)
        writer.name("share_title")
        stringAdapter.toJson(writer,value_.shareTitle)
        writer.name("alltype")
        listOfTypeDataNullableAdapter.toJson(writer,value_.allType)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(XinHuNanHaoPersonalPageData), and 49 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("XinHuNanHaoPersonalPageData")
        append(')')
    }
}
