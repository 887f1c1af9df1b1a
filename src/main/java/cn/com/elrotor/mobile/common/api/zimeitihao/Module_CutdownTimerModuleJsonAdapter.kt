/*
 * Converts the CutdownTimerModule model to and from a JSON object with Moshi. Its nested data
 * object is handed to the adapter that Moshi supplies for CutdownTimerData. fromJson collects the
 * seven keys into locals and tracks in mask0 whether show_title appeared. When show_title is
 * missing, fromJson builds the result through a cached, reflectively found default-argument
 * constructor so that the declared default can apply. toJson emits the same seven keys in a fixed
 * order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.CutdownTimerData
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.CutdownTimerModule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

 class Module_CutdownTimerModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<CutdownTimerModule>() {

    /**
     * Positions 0 to 6 returned by selectName line up with the when branches in fromJson, so keys
     * must not be reordered without changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "id",
        "lock",
        "title",
        "content",
        "index",
        "show_title"
    )
    /**
     * The nested data object is delegated whole; whatever that adapter accepts or rejects decides
     * what happens inside the data key.
     */
    private val dataAdapter: JsonAdapter<CutdownTimerData?> = moshi.adapter(
        CutdownTimerData::class.java,
        emptySet(), "data"
    )
    /**
     * This adapter is shared by the id, title, content and index keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * A boxed Boolean is used so a missing or null lock or show_title stays null instead of
     * turning into false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "lock"
    )

    /**
     * Looked up lazily on the first parse without show_title. Concurrent first calls may each look
     * it up, and the last write wins.
     */
    @Volatile
    private var cachedConstructor: Constructor<CutdownTimerModule>? = null
    override fun fromJson(reader: JsonReader): CutdownTimerModule {
        var data: CutdownTimerData? = null
        var id: String? = null
        var lock: Boolean? = null
        var title: String? = null
        var content: String? = null
        var index: String? = null
        var showTitle: Boolean? = null
        // A set bit asks the default-argument constructor for that parameter's default; the mask
        // starts as -1, with all bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key yields -1, and both its name and value are skipped. A duplicate key
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> lock = booleanAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
                5 -> index = stringAdapter.fromJson(reader)
                6 -> {
                    showTitle = booleanAdapter.fromJson(reader)
                    // Clears bit 6 (value 64), the position of show_title: -1 and 0xffffffbf gives
                    // 0xffffffbf. Even a JSON null clears it, so that null is kept rather than
                    // replaced by a default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffbf only when show_title was present, and then the values go
        // straight to the ordinary constructor.
        if (mask0 == 0xffffffbf.toInt()) {
            return CutdownTimerModule(
                data,
                id,
                lock,
                title,
                content,
                index,
                showTitle
            )
        } else {
            // show_title was absent: the synthetic default constructor applies its default value
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CutdownTimerModule>? = cachedConstructor
            if (localConstructor == null) {
                // The signature is the seven fields, then the Int mask, then the marker class that
                // default-argument constructors end with.
                localConstructor = CutdownTimerModule::class.java.getDeclaredConstructor(
                    CutdownTimerData::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = localConstructor
            }
            // The unchanged mask0 and a null for the marker slot follow the seven parsed values.
            val result = localConstructor.newInstance(
                data, id, lock,
                title, content, index,
                showTitle, mask0, null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, module: CutdownTimerModule?) {
        // Writing a null module is rejected; the nullSafe wrapper is the way to allow it.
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
        writer.name("content")
        stringAdapter.toJson(writer, module.content)
        writer.name("index")
        stringAdapter.toJson(writer, module.index)
        writer.name("show_title")
        booleanAdapter.toJson(writer, module.showTitle)
        writer.endObject()
    }

    /**
     * The capacity of 47 is 20 for "GeneratedJsonAdapter", plus 2 brackets, plus 25 for
     * "Module.CutdownTimerModule".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.CutdownTimerModule")
        append(')')
    }
}
