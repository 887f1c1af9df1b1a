/*
 * Loads every INewsListComposableService registered for ServiceLoader once, on first use, into a
 * map keyed by type; unknown keys return null.
 */
package cn.com.elrotor.composebase.newslist.composablemanager

import java.util.HashMap
import java.util.ServiceLoader

object NewsListComposableServiceManager {
    private var services: HashMap<String, INewsListComposableService<*>>? = null
    init {
        services = HashMap()
        val serviceLoader: ServiceLoader<INewsListComposableService<*>> = ServiceLoader.load(INewsListComposableService::class.java)
        for (service in serviceLoader) {
            // With duplicate types, the last one loaded wins.
            services!!.set(service.type, service)
        }
    }

    fun getService(key: String): INewsListComposableService<*>? {
        return services?.get(key)
    }
}
