/*
 * Builds one shared Moshi on first access and wraps it with helpers that serialize and deserialize
 * by class or by an explicit Type. Factories found through ServiceLoader are added first, then the
 * default adapters, with Kotlin reflection as the last resort. setMoshi swaps the instance for
 * every later call, including the inline helpers, which read it through getMoshi.
 */
package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.ServiceLoader

object MoshiUtils {
    private var moshi: Moshi

    init {
        val builder = Moshi.Builder()
        // Added first, so service-loaded factories win over later factories for any type they
        // claim.
        ServiceLoader.load(IPolymorphicJsonAdapterFactory::class.java)
            .forEach { factory -> builder.add(factory.createFactory()) }
        builder.add(MoshiDefaultAdapterFactory)
        builder.add(MoshiDefaultCollectionJsonAdapter.FACTORY)
        builder.addLast(KotlinJsonAdapterFactory())
        //创建moshi实例
        moshi = builder.build()
    }

    fun getMoshi(): Moshi {
        return moshi
    }

    fun setMoshi(moshi: Moshi) {
        MoshiUtils.moshi = moshi
    }

    inline fun <reified T> toJson(data: T): String {
        // T::class.java drops generic arguments, so a List<Foo> loses Foo here; use the Type-based
        // or list helpers instead.
        val jsonAdapter: JsonAdapter<T> = getMoshi().adapter<T>(T::class.java)
        return jsonAdapter.toJson(data)
    }

    fun <T> toJsonWithType(data: T, type: Type): String {
        val jsonAdapter: JsonAdapter<T> = moshi.adapter(type)
        // A null data throws NullPointerException before Moshi is called.
        return jsonAdapter.toJson(data!!)
    }

    inline fun <reified T> fromJson(json: String): T {
        val jsonAdapter: JsonAdapter<T> = getMoshi().adapter<T>(T::class.java)
        // JSON that decodes to null, such as the literal null, becomes a RuntimeException;
        // malformed JSON throws from Moshi itself.
        return jsonAdapter.fromJson(json)
            ?: throw java.lang.RuntimeException("error to deserialize object!!!")
    }

    fun <T> fromJsonWithType(json: String, type: Type): T? {
        val jsonAdapter: JsonAdapter<T> = moshi.adapter(type)
        // Unlike fromJson, a null result is returned rather than thrown.
        return jsonAdapter.fromJson(json)
    }


    //将json转化成列表
    inline fun <reified T> fromJsonList(json: String): List<T> {
        // For fromJsonList<User>, this builds the type List<User> so elements decode as User.
        val jsonAdapter: JsonAdapter<List<T>> =
            getMoshi().adapter(Types.newParameterizedType(List::class.java, T::class.java))
        return jsonAdapter.fromJson(json)
            ?: throw java.lang.RuntimeException("error to deserialize object!!!")
    }

    //将json转化成Map
    inline fun <reified K, reified V> fromJsonMap(json: String): Map<K, V> {
        val jsonAdapter: JsonAdapter<Map<K, V>> =
            getMoshi().adapter(Types.newParameterizedType(Map::class.java, K::class.java, V::class.java))
        return jsonAdapter.fromJson(json)
            ?: throw java.lang.RuntimeException("error to deserialize object!!!")
    }

}
