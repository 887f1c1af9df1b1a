/*
 * Hands out the ZimeitiHaoInterface Retrofit service by asking XhnRmtApi.getService on every call.
 * The object keeps no state of its own, so every accessor is interchangeable.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

/**
 * 自媒体号（新湖南号 / 教育号 / 本客）接口：新湖南 api 服务上的 ZimeitiHaoInterface。
 *
 * The screens ask for the service under several names (getInstance, getApi, getApiService,
 * getZimeitiHaoInterface, getInterface); all return the same Retrofit service. List reads pass
 * false for the flag, posts pass nothing; both use the same service.
 */
object ZimeitiHaoInterfaceInstance {
    /**
     * Java sees this property as self(), which returns the object itself.
     */
    @get:JvmName("self")
    val instance: ZimeitiHaoInterfaceInstance
        get() = this

    /**
     * JvmOverloads adds a no-argument overload for Java callers, which uses the default of true.
     */
    @JvmStatic
    @JvmOverloads
    fun getInstance(forPost: Boolean = true): ZimeitiHaoInterface =
        XhnRmtApi.getService(ZimeitiHaoInterface::class.java)

    @JvmStatic
    @JvmOverloads
    fun getApi(forPost: Boolean = true): ZimeitiHaoInterface = getInstance(forPost)

    /**
     * The remaining accessors all go through getInstance with its default, so they return the same
     * service as a direct call.
     */
    @JvmStatic
    fun getApiService(): ZimeitiHaoInterface = getInstance()

    @JvmStatic
    fun getZimeitiHaoInterface(): ZimeitiHaoInterface = getInstance()

    @JvmStatic
    fun getInterface(): ZimeitiHaoInterface = getInstance()
}
