/*
 * Converts between a fifteen-key JSON object and NewsListBeanKt.Data, using Moshi adapters that
 * are fetched once in the constructor. fromJson records in a bitmask which keys it saw. If every
 * key was present, it calls the Data constructor directly. If any key was missing, it calls Data's
 * defaults constructor through reflection, so the missing fields take their declared defaults;
 * that constructor is looked up once and then cached. toJson writes all fifteen keys back in a
 * fixed order.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsListBeanKt_DataJsonAdapter(moshi: Moshi) : JsonAdapter<NewsListBeanKt.Data>() {
    /**
     * Key order fixes the index that selectName returns. The key at index n is handled by branch n
     * in fromJson and clears bit n (1 shl n) of the mask, so inserting or reordering a key means
     * renumbering both. The JSON key default is stored in _default, and toppic is stored in
     * topPic.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalpages", "total",
            "default", "flag", "news", "value", "data", "toppic", "hot_data", "menu",
            "lasttime", "gcdt", "leader", "editor", "city")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "totalpages")

    /**
     * Uses the boxed Integer type so that default and flag can hold null; both keys share this
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "_default")

    private val newsItemAdapter: JsonAdapter<NewsListBeanKt.NewsItem?> = moshi.adapter(
            NewsListBeanKt.NewsItem::class.java, emptySet(), "news")

    /**
     * One adapter serves all seven NewsItem list keys: value, data, toppic, hot_data, leader,
     * editor and city.
     */
    private val listOfNewsItemAdapter: JsonAdapter<List<NewsListBeanKt.NewsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NewsListBeanKt.NewsItem::class.java), emptySet(), "value")

    private val listOfMenuAdapter: JsonAdapter<List<NewsListBeanKt.Menu>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NewsListBeanKt.Menu::class.java), emptySet(), "menu")

    private val gcdtAdapter: JsonAdapter<NewsListBeanKt.Gcdt?> =
            moshi.adapter(NewsListBeanKt.Gcdt::class.java, emptySet(), "gcdt")
    @Volatile
    private var constructorRef: Constructor<NewsListBeanKt.Data>? = null
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(NewsListBeanKt.Data)") }
    override fun fromJson(reader: JsonReader): NewsListBeanKt.Data {
        reader.beginObject()
        var localReader: JsonReader = reader
        var totalpages: String?  = null
        var total: String?  = null
        var _default: Int?  = null
        var flag: Int?  = null
        var news: NewsListBeanKt.NewsItem?  = null
        var value: List<NewsListBeanKt.NewsItem>?  = null
        var data: List<NewsListBeanKt.NewsItem>?  = null
        var topPic: List<NewsListBeanKt.NewsItem>?  = null
        var hotData: List<NewsListBeanKt.NewsItem>?  = null
        var menu: List<NewsListBeanKt.Menu>?  = null
        var lastTime: String?  = null
        var gcdt: NewsListBeanKt.Gcdt?  = null
        var leader: List<NewsListBeanKt.NewsItem>?  = null
        var editor: List<NewsListBeanKt.NewsItem>?  = null
        var city: List<NewsListBeanKt.NewsItem>?  = null
        // Starts with all bits set, and reading key n clears bit n, so any bit still set after the
        // loop marks a key absent from the JSON. The bit is cleared whatever the adapter returned,
        // so an explicit null counts as present.
        var _mask0 = -1
        while (localReader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other name. A repeated
            // key runs its branch again, so the later value wins.
            when (localReader.selectName(options)) {
                0 -> {
                    totalpages = stringAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    total = stringAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    _default = intAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x4.inv()
                }
                3 -> {
                    flag = intAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x8.inv()
                }
                4 -> {
                    news = newsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    value = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x20.inv()
                }
                6 -> {
                    data = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x40.inv()
                }
                7 -> {
                    topPic = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x80.inv()
                }
                8 -> {
                    hotData = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x100.inv()
                }
                9 -> {
                    menu = listOfMenuAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x200.inv()
                }
                10 -> {
                    lastTime = stringAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x400.inv()
                }
                11 -> {
                    gcdt = gcdtAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x800.inv()
                }
                12 -> {
                    leader = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x1000.inv()
                }
                13 -> {
                    editor = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x2000.inv()
                }
                14 -> {
                    city = listOfNewsItemAdapter.fromJson(localReader)
                    _mask0 = _mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // Clearing all fifteen bits leaves -1 with its low 15 bits zero, which is -32768
        // (0xFFFF8000). Any absent key leaves a bit set and takes the else branch.
        if (_mask0 == -32768) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewsListBeanKt.Data(totalpages, total, _default, flag, news, value, data,
                topPic, hotData, menu, lastTime, gcdt, leader, editor, city)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NewsListBeanKt.Data> = this.constructorRef ?:
                NewsListBeanKt.Data::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    NewsListBeanKt.NewsItem::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, String::class.java, NewsListBeanKt.Gcdt::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed as the defaults constructor's bit flags: a set bit makes Kotlin
            // use that parameter's declared default instead of the passed argument. For example,
            // JSON without lasttime leaves bit 10 (0x400) set, so the null passed for lastTime is
            // ignored and its default applies. The final null fills the marker parameter.
            return localConstructor.newInstance(totalpages, total, _default, flag, news,
                    value, data, topPic, hotData, menu, lastTime, gcdt, leader, editor, city,
                    _mask0, null)
        }
    }

    /**
     * Writes every key in the same order as options, each through the same adapter fromJson uses,
     * so the names written match what fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, value_: NewsListBeanKt.Data?) {
        if (value_ == null) {
            // A null Data is rejected rather than written; callers that need JSON null must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalpages")
        stringAdapter.toJson(writer, value_.totalpages)
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("default")
        intAdapter.toJson(writer, value_._default)
        writer.name("flag")
        intAdapter.toJson(writer, value_.flag)
        writer.name("news")
        newsItemAdapter.toJson(writer, value_.news)
        writer.name("value")
        listOfNewsItemAdapter.toJson(writer, value_.value)
        writer.name("data")
        listOfNewsItemAdapter.toJson(writer, value_.data)
        writer.name("toppic")
        // The toppic key is written from the property top_data, while fromJson passes the parsed
        // toppic value as the eighth constructor argument.
        listOfNewsItemAdapter.toJson(writer, value_.top_data)
        writer.name("hot_data")
        listOfNewsItemAdapter.toJson(writer, value_.hot_data)
        writer.name("menu")
        listOfMenuAdapter.toJson(writer, value_.menu)
        writer.name("lasttime")
        stringAdapter.toJson(writer, value_.lasttime)
        writer.name("gcdt")
        gcdtAdapter.toJson(writer, value_.gcdt)
        writer.name("leader")
        listOfNewsItemAdapter.toJson(writer, value_.leader)
        writer.name("editor")
        listOfNewsItemAdapter.toJson(writer, value_.editor)
        writer.name("city")
        listOfNewsItemAdapter.toJson(writer, value_.city)
        writer.endObject()
    }
}
