/*
 * Converts ListCardData to and from JSON objects with Moshi, reading and writing the twenty keys
 * named in the card's @Json annotations. Reading walks the object key by key, matches each name
 * against a prepared options table and passes each value to one of five shared delegate adapters,
 * which are grouped by value type. A bitmask records whether scale_mode, the only property with a
 * default, was seen. If it was, the plain constructor is called; otherwise a defaults-aware
 * constructor is looked up by reflection and cached for later calls. Writing emits every key in
 * the same fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is needed only during construction, to resolve the delegate adapters below;
 * it is not stored.
 */
internal class ListCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListCardData>() {

    /**
     * selectName returns the index of the matched key in this list, so this order must stay in
     * step with the when branches in fromJson; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "class_id", "data_type",
            "hotnews_icon", "isLoadMore", "module_id", "more_url", "show_class", "show_num", "title_icon",
            "ui_type", "group_id", "scheme", "class_type", "collection_id", "collection_title", "collection_url",
            "auto_scroll", "show_video_title", "scale_mode")

    /**
     * Delegates are resolved once per adapter instance; the last argument is the property name
     * Moshi can use when reporting errors.
     */
    private val nullableListOfXhnRmtNewsItemAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
            emptySet(), "data")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "classId")

    /**
     * Uses the boxed Integer type to match the nullable Int? properties; this one delegate serves
     * data_type, show_class, show_num, auto_scroll and show_video_title.
     */
    private val nullableIntAtDataTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "dataType")

    /**
     * Shared by every String property: hotnews_icon, isLoadMore, module_id, more_url, title_icon,
     * ui_type, scheme, class_type, collection_title, collection_url and scale_mode.
     */
    private val nullableStringAtHotnewsIconAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "hotnewsIcon")

    /**
     * Serves both group_id and collection_id.
     */
    private val nullableListOfStringAtGroupIdAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "groupId")

    @Volatile
    private var constructorRef: Constructor<ListCardData>? = null

    /**
     * Capacity 34 matches the length of GeneratedJsonAdapter(ListCardData): 20 + 1 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter").append('(').append("ListCardData").append(')') }

    /**
     * Expects the reader to be positioned at a JSON object, because beginObject fails otherwise.
     * Keys absent from the input leave their locals null. A repeated key overwrites the earlier
     * value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): ListCardData  {
        reader.beginObject()
        // Starts with every bit set, meaning every defaulted parameter takes its default; a bit is
        // cleared once the matching key has been read.
        var mask = -1
        var dataItems: List<XhnRmtNewsItem>? = null
        var classIds: List<Any>? = null
        var dataType: Int? = null
        var hotnewsIcon: String? = null
        var isLoadMore: String? = null
        var moduleId: String? = null
        var moreUrl: String? = null
        var showClass: Int? = null
        var showNum: Int? = null
        var titleIcon: String? = null
        var uiType: String? = null
        var groupIds: List<String>? = null
        var scheme: String? = null
        var classType: String? = null
        var collectionIds: List<String>? = null
        var collectionTitle: String? = null
        var collectionUrl: String? = null
        var autoScroll: Int? = null
        var showVideoTitle: Int? = null
        var scaleMode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A -1 result means the name matched no option and was not consumed, so both
                    // the name and its whole value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    dataItems = this.nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    classIds = this.nullableListOfAnyAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    dataType = this.nullableIntAtDataTypeAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    hotnewsIcon = this.nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    continue
                }
                4 -> {
                    isLoadMore = this.nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    continue
                }
                5 -> {
                    moduleId = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    continue
                }
                6 -> {
                    moreUrl = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    continue
                }
                7 -> {
                    showClass = nullableIntAtDataTypeAdapter.fromJson(reader)
                    continue
                }
                8 -> {
                    showNum = nullableIntAtDataTypeAdapter.fromJson(reader)
                    continue
                }
                9 -> {
                    titleIcon = this.nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    continue
                }
                10 -> {
                    uiType = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    continue
                }
                11 -> {
                    groupIds = nullableListOfStringAtGroupIdAdapter.fromJson(reader)
                    continue
                }
                12 -> {
                    val value = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    scheme = value
                    continue
                }
                13 -> {
                    val value = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    classType = value
                    continue
                }
                14 -> {
                    val value = nullableListOfStringAtGroupIdAdapter.fromJson(reader)
                    collectionIds = value
                    continue
                }
                15 -> {
                    val value = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    collectionTitle = value
                    continue
                }
                16 -> {
                    val value = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    collectionUrl = value
                    continue
                }
                17 -> {
                    val value = nullableIntAtDataTypeAdapter.fromJson(reader)
                    autoScroll = value
                    continue
                }
                18 -> {
                    val value = nullableIntAtDataTypeAdapter.fromJson(reader)
                    showVideoTitle = value
                    continue
                }
                19 -> {
                    val value = nullableStringAtHotnewsIconAdapter.fromJson(reader)
                    scaleMode = value
                    // scale_mode has a default value; clear its bit in the defaults mask
                    mask = mask and -524289
                    continue
                }
                else -> continue
            }
        }
        reader.endObject()
        // The mask equals -524289 only when scale_mode appeared, even as JSON null, so every
        // argument is known and the ordinary constructor can run.
        return if (mask == -524289) {
            ListCardData(dataItems, classIds, dataType, hotnewsIcon, isLoadMore, moduleId,
                    moreUrl, showClass, showNum, titleIcon, uiType, groupIds, scheme,
                    classType, collectionIds,collectionTitle, collectionUrl, autoScroll,
                    showVideoTitle, scaleMode)
        }
        else {
            // Example: for {"data_type": 2} the mask stays -1, so this branch runs and the
            // defaults-aware constructor sets scale_mode to its default of null.
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter list is the twenty property types in declaration order, followed
                // by the primitive int mask and the DefaultConstructorMarker. Any change to
                // ListCardData's properties must be mirrored here and in the newInstance call.
                constructor = ListCardData::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java, List::class.java,
                        String::class.java, String::class.java, List::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else constructor
            // The marker argument is passed as null; only the mask tells the constructor which
            // parameters to replace with defaults.
            constructor!!.newInstance(dataItems, classIds, dataType, hotnewsIcon, isLoadMore, moduleId, moreUrl,
                    showClass, showNum, titleIcon, uiType, groupIds, scheme, classType,
                    collectionIds, collectionTitle, collectionUrl, autoScroll, showVideoTitle, scaleMode,
                    mask, null)
        }
    }

    /**
     * Writes all twenty keys in the order of the options table; whether null-valued keys actually
     * appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ListCardData?) {
        // A null card is rejected here; wrapping this adapter with nullSafe() lets null be written
        // as JSON null instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value.data)
        writer.name("class_id")
        nullableListOfAnyAdapter.toJson(writer, value.classId)
        writer.name("data_type")
        nullableIntAtDataTypeAdapter.toJson(writer, value.dataType)
        writer.name("hotnews_icon")
        this.nullableStringAtHotnewsIconAdapter.toJson(writer, value.hotnewsIcon)
        writer.name("isLoadMore")
        this.nullableStringAtHotnewsIconAdapter.toJson(writer, value.isLoadMore)
        writer.name("module_id")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.moduleId)
        writer.name("more_url")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.moreUrl)
        writer.name("show_class")
        nullableIntAtDataTypeAdapter.toJson(writer, value.showClass)
        writer.name("show_num")
        nullableIntAtDataTypeAdapter.toJson(writer, value.showNum)
        writer.name("title_icon")
        this.nullableStringAtHotnewsIconAdapter.toJson(writer, value.titleIcon)
        writer.name("ui_type")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.uiType)
        writer.name("group_id")
        nullableListOfStringAtGroupIdAdapter.toJson(writer, value.groupId)
        writer.name("scheme")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.scheme)
        writer.name("class_type")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.classType)
        writer.name("collection_id")
        nullableListOfStringAtGroupIdAdapter.toJson(writer, value.collection_id)
        writer.name("collection_title")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.collection_title)
        writer.name("collection_url")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.collection_url)
        writer.name("auto_scroll")
        nullableIntAtDataTypeAdapter.toJson(writer, value.autoScroll)
        writer.name("show_video_title")
        nullableIntAtDataTypeAdapter.toJson(writer, value.showVideoTitle)
        writer.name("scale_mode")
        nullableStringAtHotnewsIconAdapter.toJson(writer, value.scale_mode)
        writer.endObject()
    }
}
