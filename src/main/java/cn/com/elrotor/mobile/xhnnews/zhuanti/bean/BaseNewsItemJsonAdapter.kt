/*
 * Converts BaseNewsItem to and from JSON objects with Moshi, mapping 41 JSON keys, several spelled
 * or cased differently from the Kotlin properties, onto one mutable BaseNewsItem. fromJson matches
 * each key against a precomputed options table, parses its value into a local through a per-type
 * delegate adapter, and records in two bit masks which nullable properties were seen. Only after
 * the whole object is read does it create a default BaseNewsItem and copy in the seen values, so
 * absent keys keep the class defaults. toJson writes the properties back under the same key names
 * and in the same order as the options table.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The moshi instance is used only during construction, to look up the delegate adapters, and is
 * not stored.
 */
class BaseNewsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseNewsItem>() {

    /**
     * Each name's position here is the number selectName returns and the when branch in fromJson
     * that handles it, so inserting or reordering a name shifts every later branch. Matching is
     * exact, so "ID" and "tid" are different keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid", "ID", "IsDirect", "Statusdirect", "DID", "ClassID", "flag", "title", "isreply",
        "issupport", "editor_text", "ClassCn", "absContent", "publishTime", "support", "ClassIcon",
        "showchannelname", "uiimg", "uitype", "pushtime", "zt", "IsPic", "pic", "ypic", "IsAtlas",
        "Url", "show", "IsBigPic", "BigPic", "reply", "replynumber", "biaoqian", "tnum", "source",
        "from", "location", "Checker", "title_tag", "title_tag_color", "title_tag_bgcolor", "data"
    )

    /**
     * Despite its name, this one String adapter serves every String property except BigPic. The
     * last argument is only the label Moshi attaches to this lookup, not the JSON key it reads.
     */
    private val tIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "tId")

    /**
     * Requested with the primitive int class. In fromJson, every property read through it is
     * followed by a check that rejects a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "flag")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "publishTime")

    private val bigPicAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "bigPic")

    /**
     * Uses the boxed Integer type, unlike intAdapter, and tnum's branch has no null check, so a
     * JSON null for tnum is kept and later assigned as null.
     */
    private val tnumAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "tnum")

    /**
     * Delegate for the only list-of-strings key, title_tag_bgcolor.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "title_tag_bgcolor")

    /**
     * Items under "data" are parsed by whatever adapter Moshi returns for BaseNewsItem, so an item
     * can hold lists of its own type nested as deep as the JSON goes.
     */
    private val newsItemListAdapter: JsonAdapter<List<BaseNewsItem>> = moshi.adapter<List<BaseNewsItem>>(Types.newParameterizedType(List::class.java, BaseNewsItem::class.java), emptySet(), "data")

    /**
     * Every local starts as null, meaning "not seen". A non-null property's branch throws on a
     * JSON null, so after the loop a null local can only mean its key was absent. Nullable
     * properties cannot use that test, because a present key may hold null, which is why they get
     * mask bits instead.
     */
    override fun fromJson(reader: JsonReader): BaseNewsItem {
        var tId: String? = null
        var id: String? = null
        var isDirect: String? = null
        var statusdirect: String? = null
        var did: String? = null
        var classId: String? = null
        var flag: Int? = null
        var title: String? = null
        var isreply: Int? = null
        var issupport: Int? = null
        var editorText: String? = null
        var classCn: String? = null
        var absContent: String? = null
        var publishTime: Long? = null
        var support: String? = null
        var classIcon: String? = null
        var showchannelname: Int? = null
        var uiimg: String? = null
        var uitype: Int? = null
        var pushtime: Long? = null
        var zt: Int? = null
        var picture: String? = null
        var pic: String? = null
        var ypic: String? = null
        var atlas: String? = null
        var url: String? = null
        var show: String? = null
        var isBigPic: Int? = null
        var bigPic: String? = null
        var reply: Int? = null
        var replynumber: String? = null
        var biaoqian: String? = null
        var tnum: Int? = null
        var source: String? = null
        var from: Int? = null
        var location: String? = null
        var checker: String? = null
        var titleTag: String? = null
        var titleTagColor: String? = null
        var titleTagBgcolor: List<String>? = null
        var data: List<BaseNewsItem>? = null
        // Bits mark which nullable properties appeared in the JSON.
        var mask0 = 0
        var mask1 = 0
        // The reader throws if the next token does not start an object, so an array or primitive
        // here fails before any property is set.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again and overwrites the local, so the last
            // occurrence wins while its mask bit simply stays set.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipName alone leaves the value pending. skipValue consumes it, including
                    // any nested object or array, so the next hasNext sees the following name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is stored as null and still sets bit 0x1, so the assignment
                    // after the loop replaces the default with null. The same holds for every
                    // String branch that sets a bit.
                    tId = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    id = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x2
                }
                2 -> {
                    isDirect = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x4
                }
                3 -> {
                    statusdirect = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x8
                }
                4 -> {
                    did = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x10
                }
                5 -> {
                    classId = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x20
                }
                6 -> {
                    // No mask bit is set for non-null properties, because a non-null local after
                    // the loop is itself proof that the key was present.
                    flag = intAdapter.fromJson(reader)
                    if (flag == null) {
                        // The exception names both the Kotlin property and the JSON key, which are
                        // the same here but differ for IsBigPic below, and carries the reader's
                        // path to the offending value.
                        throw Util.unexpectedNull("flag", "flag", reader)
                    }
                }
                7 -> {
                    title = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x80
                }
                8 -> {
                    isreply = intAdapter.fromJson(reader)
                    if (isreply == null) {
                        throw Util.unexpectedNull("isreply", "isreply", reader)
                    }
                }
                9 -> {
                    issupport = intAdapter.fromJson(reader)
                    if (issupport == null) {
                        throw Util.unexpectedNull("issupport", "issupport", reader)
                    }
                }
                10 -> {
                    editorText = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x400
                }
                11 -> {
                    classCn = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x800
                }
                12 -> {
                    absContent = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1000
                }
                13 -> {
                    publishTime = longAdapter.fromJson(reader)
                    if (publishTime == null) {
                        throw Util.unexpectedNull("publishTime", "publishTime", reader)
                    }
                }
                14 -> {
                    support = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x4000
                }
                15 -> {
                    classIcon = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x8000
                }
                16 -> {
                    showchannelname = intAdapter.fromJson(reader)
                    if (showchannelname == null) {
                        throw Util.unexpectedNull("showchannelname", "showchannelname", reader)
                    }
                }
                17 -> {
                    // Each bit is unique to one property but does not always equal the option
                    // index: from uiimg through show the bit is one lower than the index. A bit
                    // only has to match its own test after the loop, so a new property needs an
                    // unused bit, set here and tested there.
                    uiimg = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x10000
                }
                18 -> {
                    uitype = intAdapter.fromJson(reader)
                    if (uitype == null) {
                        throw Util.unexpectedNull("uitype", "uitype", reader)
                    }
                }
                19 -> {
                    pushtime = longAdapter.fromJson(reader)
                    if (pushtime == null) {
                        throw Util.unexpectedNull("pushtime", "pushtime", reader)
                    }
                }
                20 -> {
                    zt = intAdapter.fromJson(reader)
                    if (zt == null) {
                        throw Util.unexpectedNull("zt", "zt", reader)
                    }
                }
                21 -> {
                    picture = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x100000
                }
                22 -> {
                    pic = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x200000
                }
                23 -> {
                    ypic = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x400000
                }
                24 -> {
                    atlas = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x800000
                }
                25 -> {
                    url = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1000000
                }
                26 -> {
                    show = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x2000000
                }
                27 -> {
                    isBigPic = intAdapter.fromJson(reader)
                    if (isBigPic == null) {
                        throw Util.unexpectedNull("isBigPic", "IsBigPic", reader)
                    }
                }
                28 -> {
                    // BigPic goes through its own String adapter. Unlike the other String keys, a
                    // JSON null for it throws instead of being kept.
                    bigPic = bigPicAdapter.fromJson(reader)
                    if (bigPic == null) {
                        throw Util.unexpectedNull("bigPic", "BigPic", reader)
                    }
                }
                29 -> {
                    reply = intAdapter.fromJson(reader)
                    if (reply == null) {
                        throw Util.unexpectedNull("reply", "reply", reader)
                    }
                }
                30 -> {
                    replynumber = tIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x40000000L.toInt()
                }
                31 -> {
                    biaoqian = tIdAdapter.fromJson(reader)
                    // 0x80000000L.toInt() is the sign bit, Int.MIN_VALUE. It is written through a
                    // Long because the literal 0x80000000 is a Long in Kotlin. The later test
                    // (mask0 and Int.MIN_VALUE) then yields a negative value, which still counts
                    // as set under != 0.
                    mask0 = mask0 or 0x80000000L.toInt()
                }
                32 -> {
                    // mask1 continues the same scheme for the keys from tnum onward, with its own
                    // bit values starting again at 0x1.
                    tnum = tnumAdapter.fromJson(reader)
                    mask1 = mask1 or 0x1
                }
                33 -> {
                    source = tIdAdapter.fromJson(reader)
                    mask1 = mask1 or 0x2
                }
                34 -> {
                    from = intAdapter.fromJson(reader)
                    if (from == null) {
                        throw Util.unexpectedNull("from", "from", reader)
                    }
                }
                35 -> {
                    location = tIdAdapter.fromJson(reader)
                    mask1 = mask1 or 0x8
                }
                36 -> {
                    checker = tIdAdapter.fromJson(reader)
                    mask1 = mask1 or 0x10
                }
                37 -> {
                    titleTag = tIdAdapter.fromJson(reader)
                    mask1 = mask1 or 0x20
                }
                38 -> {
                    titleTagColor = tIdAdapter.fromJson(reader)
                    mask1 = mask1 or 0x40
                }
                39 -> {
                    titleTagBgcolor = stringListAdapter.fromJson(reader)
                    mask1 = mask1 or 0x80
                }
                40 -> {
                    data = newsItemListAdapter.fromJson(reader)
                    mask1 = mask1 or 0x100
                }
            }
        }
        reader.endObject()
        // Absent keys leave in place whatever defaults BaseNewsItem's no-argument constructor
        // gives.
        val result = BaseNewsItem()
        // Kotlin gives the infix `and` higher precedence than `!=`, so this reads as (mask0 and
        // 0x1) != 0.
        if (mask0 and 0x1 != 0) result.tId = tId
        if (mask0 and 0x2 != 0) result.ID = id
        if (mask0 and 0x4 != 0) result.isDirect = isDirect
        if (mask0 and 0x8 != 0) result.statusdirect = statusdirect
        if (mask0 and 0x10 != 0) result.DID = did
        if (mask0 and 0x20 != 0) result.classID = classId
        // Elvis keeps the constructor default when the key was absent. An object with no "flag"
        // leaves result.flag unchanged, while {"flag": 3} sets it to 3.
        result.flag = flag ?: result.flag
        if (mask0 and 0x80 != 0) result.title = title
        result.isreply = isreply ?: result.isreply
        result.issupport = issupport ?: result.issupport
        if (mask0 and 0x400 != 0) result.editor_text = editorText
        if (mask0 and 0x800 != 0) result.classCn = classCn
        if (mask0 and 0x1000 != 0) result.absContent = absContent
        result.publishTime = publishTime ?: result.publishTime
        if (mask0 and 0x4000 != 0) result.support = support
        if (mask0 and 0x8000 != 0) result.classIcon = classIcon
        result.showchannelname = showchannelname ?: result.showchannelname
        if (mask0 and 0x10000 != 0) result.uiimg = uiimg
        result.uitype = uitype ?: result.uitype
        result.pushtime = pushtime ?: result.pushtime
        result.zt = zt ?: result.zt
        if (mask0 and 0x100000 != 0) result.isPicture = picture
        if (mask0 and 0x200000 != 0) result.pic = pic
        if (mask0 and 0x400000 != 0) result.ypic = ypic
        if (mask0 and 0x800000 != 0) result.isAtlas = atlas
        if (mask0 and 0x1000000 != 0) result.url = url
        if (mask0 and 0x2000000 != 0) result.show = show
        result.isBigPic = isBigPic ?: result.isBigPic
        result.bigPic = bigPic ?: result.bigPic
        result.reply = reply ?: result.reply
        if (mask0 and 0x40000000L.toInt() != 0) result.replynumber = replynumber
        if (mask0 and 0x80000000L.toInt() != 0) result.biaoqian = biaoqian
        // tnum is the only Int property copied by mask bit rather than by elvis, so a JSON null
        // for it clears the value.
        if (mask1 and 0x1 != 0) result.tnum = tnum
        if (mask1 and 0x2 != 0) result.source = source
        result.from = from ?: result.from
        if (mask1 and 0x8 != 0) result.location = location
        if (mask1 and 0x10 != 0) result.checker = checker
        if (mask1 and 0x20 != 0) result.title_tag = titleTag
        if (mask1 and 0x40 != 0) result.title_tag_color = titleTagColor
        if (mask1 and 0x80 != 0) result.title_tag_bgcolor = titleTagBgcolor
        if (mask1 and 0x100 != 0) result.data = data
        return result
    }

    /**
     * The adapter is declared for non-null values, so a null item throws instead of producing JSON
     * null. Callers that need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BaseNewsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in their JSON spellings (tid, ID, IsPic and so on) and in the options
        // order. Every property is written, whether or not its key was present when the object was
        // read. How a null value appears in the output is left to the writer and the delegate
        // adapters.
        writer.name("tid")
        tIdAdapter.toJson(writer, value_.tId)
        writer.name("ID")
        tIdAdapter.toJson(writer, value_.ID)
        writer.name("IsDirect")
        tIdAdapter.toJson(writer, value_.isDirect)
        writer.name("Statusdirect")
        tIdAdapter.toJson(writer, value_.statusdirect)
        writer.name("DID")
        tIdAdapter.toJson(writer, value_.DID)
        writer.name("ClassID")
        tIdAdapter.toJson(writer, value_.classID)
        writer.name("flag")
        intAdapter.toJson(writer, value_.flag)
        writer.name("title")
        tIdAdapter.toJson(writer, value_.title)
        writer.name("isreply")
        intAdapter.toJson(writer, value_.isreply)
        writer.name("issupport")
        intAdapter.toJson(writer, value_.issupport)
        writer.name("editor_text")
        tIdAdapter.toJson(writer, value_.editor_text)
        writer.name("ClassCn")
        tIdAdapter.toJson(writer, value_.classCn)
        writer.name("absContent")
        tIdAdapter.toJson(writer, value_.absContent)
        writer.name("publishTime")
        longAdapter.toJson(writer, value_.publishTime)
        writer.name("support")
        tIdAdapter.toJson(writer, value_.support)
        writer.name("ClassIcon")
        tIdAdapter.toJson(writer, value_.classIcon)
        writer.name("showchannelname")
        intAdapter.toJson(writer, value_.showchannelname)
        writer.name("uiimg")
        tIdAdapter.toJson(writer, value_.uiimg)
        writer.name("uitype")
        intAdapter.toJson(writer, value_.uitype)
        writer.name("pushtime")
        longAdapter.toJson(writer, value_.pushtime)
        writer.name("zt")
        intAdapter.toJson(writer, value_.zt)
        writer.name("IsPic")
        tIdAdapter.toJson(writer, value_.isPicture)
        writer.name("pic")
        tIdAdapter.toJson(writer, value_.pic)
        writer.name("ypic")
        tIdAdapter.toJson(writer, value_.ypic)
        writer.name("IsAtlas")
        tIdAdapter.toJson(writer, value_.isAtlas)
        writer.name("Url")
        tIdAdapter.toJson(writer, value_.url)
        writer.name("show")
        tIdAdapter.toJson(writer, value_.show)
        writer.name("IsBigPic")
        intAdapter.toJson(writer, value_.isBigPic)
        writer.name("BigPic")
        bigPicAdapter.toJson(writer, value_.bigPic)
        writer.name("reply")
        intAdapter.toJson(writer, value_.reply)
        writer.name("replynumber")
        tIdAdapter.toJson(writer, value_.replynumber)
        writer.name("biaoqian")
        tIdAdapter.toJson(writer, value_.biaoqian)
        writer.name("tnum")
        tnumAdapter.toJson(writer, value_.tnum)
        writer.name("source")
        tIdAdapter.toJson(writer, value_.source)
        writer.name("from")
        intAdapter.toJson(writer, value_.from)
        writer.name("location")
        tIdAdapter.toJson(writer, value_.location)
        writer.name("Checker")
        tIdAdapter.toJson(writer, value_.checker)
        writer.name("title_tag")
        tIdAdapter.toJson(writer, value_.title_tag)
        writer.name("title_tag_color")
        tIdAdapter.toJson(writer, value_.title_tag_color)
        writer.name("title_tag_bgcolor")
        stringListAdapter.toJson(writer, value_.title_tag_bgcolor)
        writer.name("data")
        // Each item in data is written through the BaseNewsItem adapter that Moshi supplied, so
        // nested lists are written recursively.
        newsItemListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The builder capacity of 34 equals the length of the appended text, so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(BaseNewsItem)") }
}
