/*
 * A process-wide singleton whose every tracking call forwards the event id and optional parameters
 * to MonitorManagerImpl.trackEvent. onEvent, trackEvent and trackClick differ only in name and in
 * whether parameters can be passed.
 */
package cn.com.elrotor.mobile.wxhn.statistical

/**
 * 统计入口：事件交给 MonitorManagerImpl（友盟、Matomo 与行为上报）
 */
class Monitor private constructor() {

    companion object {
        private val instance = Monitor()

        @JvmStatic
        fun getInstance(): Monitor = instance

        /**
         * 由键值对构建事件参数；值为 null 的参数不放入
         */
        @JvmStatic
        fun buildParams(vararg params: android.util.Pair<String, *>): MutableMap<String, String> {
            val map = LinkedHashMap<String, String>()
            // Values are stored through toString. A repeated key keeps its first position but
            // takes the later value, so (a,1),(b,null),(a,2) gives {a=2}.
            params.forEach { p -> if (p.second != null) map[p.first] = p.second.toString() }
            return map
        }
    }

    fun onEvent(eventId: String) {
        MonitorManagerImpl.trackEvent(eventId, null)
    }

    fun onEvent(eventId: String, params: MutableMap<String, String>?) {
        MonitorManagerImpl.trackEvent(eventId, params)
    }

    fun trackEvent(eventId: String, params: MutableMap<String, String>?) {
        MonitorManagerImpl.trackEvent(eventId, params)
    }

    /**
     * 点击事件
     */
    fun trackClick(eventId: String) {
        MonitorManagerImpl.trackEvent(eventId, null)
    }
}
