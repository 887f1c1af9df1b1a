/*
 * Supplies Moshi adapters that accept mismatched JSON tokens for String and for the boxed and
 * primitive Int, Long, Double, Float and Boolean types. create chooses an adapter by exact type.
 * For any other type, or for any annotated use, it returns null so that Moshi moves on to the next
 * factory. The number adapters read each token into a Double and narrow it with their convert
 * lambda. The Long adapter first tries an exact read and hands anything else to such a number
 * adapter. The primitive flag decides whether an absent value becomes 0 or false, or stays null.
 */
package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Lenient adapters for the basic value types, so a server that sends a number as a string, a
 * string as a number, or null for a primitive field does not fail the whole response: numbers and
 * booleans are read from strings and numbers alike, and null gives the primitive's default (0,
 * false) for primitive fields and null for boxed ones.
 */
object MoshiDefaultAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Annotated requests are left to other factories, so JSON-qualifier annotations keep their
        // own adapters.
        if (annotations.isNotEmpty()) return null
        return when (type) {
            String::class.java -> StringAdapter
            // Kotlin's Double-to-Int conversion truncates and clamps. "3.9" gives 3, and 5e9 gives
            // 2147483647.
            Int::class.javaPrimitiveType -> NumberAdapter(true) { it.toInt() }
            Int::class.javaObjectType -> NumberAdapter(false) { it.toInt() }
            Long::class.javaPrimitiveType -> LongAdapter(NumberAdapter(true) { it.toLong() })
            Long::class.javaObjectType -> LongAdapter(NumberAdapter(false) { it.toLong() })
            Double::class.javaPrimitiveType -> NumberAdapter(true) { it }
            Double::class.javaObjectType -> NumberAdapter(false) { it }
            Float::class.javaPrimitiveType -> NumberAdapter(true) { it.toFloat() }
            Float::class.javaObjectType -> NumberAdapter(false) { it.toFloat() }
            Boolean::class.javaPrimitiveType -> BooleanAdapter(true)
            Boolean::class.javaObjectType -> BooleanAdapter(false)
            else -> null
        }
    }

    private object StringAdapter : JsonAdapter<String>() {
        /**
         * Booleans and numbers come back as their text, so true becomes "true". Objects and arrays
         * are consumed and read as null, which leaves the reader on the next value.
         */
        override fun fromJson(reader: JsonReader): String? = when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
            JsonReader.Token.NUMBER, JsonReader.Token.STRING -> reader.nextString()
            else -> {
                reader.skipValue()
                null
            }
        }

        override fun toJson(writer: JsonWriter, value: String?) {
            writer.value(value)
        }
    }

    private class NumberAdapter<T : Number>(
        private val primitive: Boolean,
        private val convert: (Double) -> T
    ) : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T? {
            val number: Double? = when (reader.peek()) {
                // nextNull consumes the null token, and the let turns its result into a Double?
                // null so that the primitive default below can apply.
                JsonReader.Token.NULL -> reader.nextNull<Any>().let { null }
                JsonReader.Token.NUMBER -> reader.nextDouble()
                // Strings are trimmed first, so " 42 " reads as 42.0. Text that is not a number,
                // such as "abc", gives null.
                JsonReader.Token.STRING -> reader.nextString().trim().toDoubleOrNull()
                JsonReader.Token.BOOLEAN -> if (reader.nextBoolean()) 1.0 else 0.0
                else -> {
                    reader.skipValue()
                    null
                }
            }
            // For a primitive int field, null or "abc" gives convert(0.0), which is 0. For a boxed
            // Integer field, the same input gives null.
            return when {
                number != null -> convert(number)
                primitive -> convert(0.0)
                else -> null
            }
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            writer.value(value)
        }
    }

    /**
     * Reads a whole number or numeric string exactly (through a double, ids past 2^53 would be
     * rounded); anything else (null, fractions, booleans, other text) is left to [lenient].
     */
    private class LongAdapter(private val lenient: NumberAdapter<Long>) : JsonAdapter<Long>() {
        /**
         * nextLong parses without going through a double, so 9007199254740993 stays exact. When it
         * throws JsonDataException the value is left in place, so lenient reads it. For example,
         * 1.5 reaches lenient and becomes 1.
         */
        override fun fromJson(reader: JsonReader): Long? = try {
            reader.nextLong()
        } catch (e: JsonDataException) {
            lenient.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Long?) {
            lenient.toJson(writer, value)
        }
    }

    private class BooleanAdapter(private val primitive: Boolean) : JsonAdapter<Boolean>() {
        override fun fromJson(reader: JsonReader): Boolean? {
            val value: Boolean? = when (reader.peek()) {
                JsonReader.Token.NULL -> reader.nextNull<Any>().let { null }
                JsonReader.Token.BOOLEAN -> reader.nextBoolean()
                // Any non-zero number is true, so 0.5 and -1 both read as true.
                JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
                // The string is trimmed. It is true if it equals "true" in any case, or if it
                // parses to a non-zero number. So "TRUE" and "1" give true, while "yes", "false"
                // and "0" give false.
                JsonReader.Token.STRING -> reader.nextString().trim().let {
                    it.equals("true", ignoreCase = true) || (it.toDoubleOrNull() ?: 0.0) != 0.0
                }
                else -> {
                    reader.skipValue()
                    null
                }
            }
            // Only null and skipped objects or arrays reach this fallback, because every string or
            // number has already become true or false.
            return value ?: if (primitive) false else null
        }

        override fun toJson(writer: JsonWriter, value: Boolean?) {
            writer.value(value)
        }
    }
}
