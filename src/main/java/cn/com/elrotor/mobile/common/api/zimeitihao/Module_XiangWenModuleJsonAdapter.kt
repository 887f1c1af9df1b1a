/*
 * Reads and writes Module.XiangWenModule JSON objects whose data key holds a nested XiangWenData,
 * decoded by that type's registered adapter. fromJson records in a bit mask whether show_title was
 * seen. If it was, the public constructor receives every value. If it was not, a default-argument
 * constructor found by reflection is called, so showTitle takes its declared default. That
 * reflected constructor is cached in a volatile field after the first lookup, and toJson writes
 * all seven keys in order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Module_XiangWenModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.XiangWenModule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "id", "lock", "title",
            "module_name", "index", "show_title")

    private val dataAdapter: JsonAdapter<Module.XiangWenData?> = moshi.adapter(Module.XiangWenData::class.java,
            emptySet(), "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the boxed Boolean class, so a JSON null maps to a Kotlin null instead of failing as a
     * primitive boolean would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "lock")

    @Volatile
    private var constructorRef: Constructor<Module.XiangWenModule>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(Module.XiangWenModule)") }

    override fun fromJson(reader: JsonReader): Module.XiangWenModule {
        reader.beginObject()
        // All 32 bits start set, and bit 6 (the seventh parameter, showTitle) is cleared only when
        // show_title is read. Example: after show_title is read, -1 and 0xffffffbf gives
        // 0xffffffbf, which is -65.
        var mask0 = -1
        var data: Module.XiangWenData? = null
        var id: String? = null
        var lock: Boolean? = null
        var title: String? = null
        var moduleName: String? = null
        var index: String? = null
        var showTitle: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> lock = booleanAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> moduleName = stringAdapter.fromJson(reader)
                5 -> index = stringAdapter.fromJson(reader)
                6 -> {
                    showTitle = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // show_title has a default value; without it, the synthetic defaults constructor is used
        if (mask0 == 0xffffffbf.toInt()) {
            return Module.XiangWenModule(data, id, lock, title, moduleName, index, showTitle)
        } else {
            // Looks up the constructor that takes the seven values, an int mask and the marker,
            // then stores it so later calls skip reflection. Two threads may both do the lookup
            // before either one stores it.
            val localConstructor: Constructor<Module.XiangWenModule> = this.constructorRef ?:
                    Module.XiangWenModule::class.java.getDeclaredConstructor(Module.XiangWenData::class.java,
                    String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // With mask -1, bit 6 is still set, which tells this constructor to use the default
            // for showTitle; the trailing null fills the marker parameter.
            return localConstructor.newInstance(data, id, lock, title, moduleName, index, showTitle,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, module: Module.XiangWenModule?) {
        if (module == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, module.data)
        writer.name("id")
        stringAdapter.toJson(writer, module.id)
        writer.name("lock")
        booleanAdapter.toJson(writer, module.lock)
        writer.name("title")
        stringAdapter.toJson(writer, module.title)
        writer.name("module_name")
        stringAdapter.toJson(writer, module.module_name)
        writer.name("index")
        stringAdapter.toJson(writer, module.index)
        writer.name("show_title")
        booleanAdapter.toJson(writer, module.showTitle)
        writer.endObject()
    }
}
