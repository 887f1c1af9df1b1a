/*
 * Maps tab ids from configuration to fixed entries. fromId scans the entries in declaration order
 * and returns the first match.
 */
package cn.com.elrotor.splash.mainpage.utils

/**
 * 底部导航 tab 的标识，id 与服务端 app 配置（app/getinfo）中 tabs 的 id 一致
 */
enum class XhnCloudTabId(val id: String) {
    /**
     * There is no entry for "2", so fromId("2") gives ZimeitiHao, as do null and any other unknown
     * id.
     */
    News("1"),
    ShiTing("3"),
    ZhengWu("4"),
    Service("5"),
    WenZheng("6"),
    My("7"),
    ZimeitiHao("8");

    /**
     * 导航项的 tabId，与 id 相同
     */
    val value: String
        get() = id

    companion object {
        /**
         * 按配置中的 id 查找；没有对应的原生 tab（网页 tab 等）时为 ZimeitiHao
         */
        @JvmStatic
        fun fromId(id: String?): XhnCloudTabId = entries.firstOrNull { it.id == id } ?: ZimeitiHao
    }
}
