/*
 * Adapts a flow of preferences into a flow of optional string pairs: collecting it collects the
 * upstream through a UserSettingsMapCollector wrapping the downstream collector.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从用户配置 Flow 中读取智慧卡片配置
 */
class ReadUserSettingsFlow(private val upstream: Flow<Preferences>) : Flow<Pair<String, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) {
        upstream.collect(UserSettingsMapCollector(collector))
    }
}
