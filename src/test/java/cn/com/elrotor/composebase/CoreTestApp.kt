/*
 * Test set-up shared by Robolectric tests. install wires an application and network info into the
 * core's static slots, startServer starts the test BackendServer and points the app at it, and
 * routes boots ARouter from the route tables on the classpath. Network info is initialised only
 * when none is set, so whichever call runs first in a JVM fixes it for later tests.
 */
package cn.com.elrotor.composebase

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.network.base.INetworkRequiredInfo
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import java.io.File
import java.net.JarURLConnection

/**
 * Test set-up of what the app's own Application (not compiled in the core checkout) provides: the
 * ComposeBaseApplication instance, the channel name and the network info that the core reads.
 * The app's API entries read their base URL once, when built, so the back-end stand-in keeps one
 * port in this JVM.
 */
object CoreTestApp {
    /**
     * Zero on the first start. Afterwards it holds the port the first server got, so later starts
     * reuse it.
     */
    private var port = 0

    fun install() {
        ComposeBaseApplication.instance = App(RuntimeEnvironment.getApplication())
        ComposeBaseApplication.channelName = "4.1.0"
        if (KotlinCoroutineBaseNetworkApi.requiredInfo == null) {
            KotlinCoroutineBaseNetworkApi.init(Info)
        }
    }

    /** Starts the back-end stand-in and points the app's base-URL setting at it. */
    fun startBackend(): BackendServer {
        val server = startServer()
        install()
        return server
    }

    /**
     * The same, for tests that run under the app's own Application. The API clients are made once per test JVM and
     * keep the network info they were made with, so it is set here before any test of the run can make one.
     */
    fun startServer(): BackendServer {
        val server = BackendServer.start(port)
        port = server.port()
        host.Backend.point(server.baseUrl())
        if (KotlinCoroutineBaseNetworkApi.requiredInfo == null) {
            KotlinCoroutineBaseNetworkApi.init(Info)
        }
        return server
    }

    /**
     * ARouter on this test's Application, with what ARouter's Gradle plugin writes into its route loader at build time
     * (there is no dex to scan under Robolectric): the route, provider and interceptor tables that the build holds.
     */
    fun routes(app: Application = ComposeBaseApplication.instance as Application): Int {
        // init comes first; the route tables are then registered by hand through the private
        // register method.
        ARouter.init(app)
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        val pkg = "com/alibaba/android/arouter/routes"
        // Class files of the routes package are listed from every classpath entry, whether a jar
        // or a directory, as slash-separated paths.
        val tables = javaClass.classLoader!!.getResources(pkg).toList().flatMap { url ->
            if (url.protocol == "jar") (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
            else File(url.toURI()).list()!!.map { "$pkg/$it" }
        }.filter { it.startsWith("$pkg/ARouter\$\$") && it.endsWith(".class") && !it.contains("\$\$Group\$\$") }
        // Example: com/alibaba/android/arouter/routes/ARouter$$Root$$x.class becomes
        // com.alibaba.android.arouter.routes.ARouter$$Root$$x.
        tables.forEach { register.invoke(null, it.removeSuffix(".class").replace('/', '.')) }
        // ARouter keeps the Application of its first init; each test has its own
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        for (holder in listOf(router, LogisticsCenter::class.java)) {
            holder.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
        // Called after the context swap, so what afterInit sets up sees this test's application.
        router.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
        // Returns the number of tables registered, which lets a test check that some were found.
        return tables.size
    }

    /** One of ARouter's route indexes (`Warehouse.routes`, `groupsIndex`), for routes whose route root isn't built yet. */
    @Suppress("UNCHECKED_CAST")
    fun <V> warehouse(name: String): MutableMap<String, V> = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        .getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<String, V>

    /**
     * Wraps Robolectric's application by attaching it as the base context in init, so Context
     * calls on this instance reach it.
     */
    private class App(base: Context) : ComposeBaseApplication() {
        init {
            attachBaseContext(base)
        }

        // Fixed values keep the core's configuration the same in every test.
        override val appId = "9"
        override val appName = "test"
        override val appEnvironment = 0
        override val isRelease = false
        override val buildType = "debug"
        override val channel = "test"
        override val serverUrl = ""
        override val apiKey = ""
        override val isDarkModeEnabled = false
        override val isTablet = false
        override val platformId = 0
        override val isLoggingEnabled = false
        override val isMainProcess = true

        @Composable
        override fun ContentWrapper(content: @Composable () -> Unit) = content()
        override fun terminate() {}
        override fun trackEvent(name: String, params: Map<String, Any?>?) {}
    }

    object Info : INetworkRequiredInfo {
        override fun init(context: Context?, channel: String?, versionName: String?) {}
        override fun setRequiredInfo(
            appId: String?, appName: String?, channel: String?, versionName: String?, deviceId: String?,
            token: String?, baseUrl: String?, serverUrl: String?, apiKey: String?
        ) {}
        override fun getAppId() = "9"
        override fun getVersionName() = "4.1.0"
        override fun getChannel() = "test"
        /**
         * Throws until install has set the instance.
         */
        override fun getApplication(): Application = ComposeBaseApplication.instance!!
        // what the app's own info gives here (its "appid" string resource), not a URL
        override fun getBaseUrl(): String = "100"
        override fun getToken() = ""
        override fun getDeviceId() = "test-device"
        override fun isLogEnabled() = false
        override fun isLabMode() = false
        override fun isDebug() = false
    }
}
