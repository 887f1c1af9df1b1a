/*
 * Each API gives both full base URL strings. The choice between them is made by whoever calls
 * these methods.
 */
package cn.com.elrotor.composebase.network.environment

/**
 * The two base URLs of an API: KotlinCoroutineBaseNetworkApi uses the debug one while the
 * network info says debug (or is not set), and the release one otherwise.
 */
interface IEnvironment {
    fun debugBaseUrl(): String

    fun releaseBaseUrl(): String
}
