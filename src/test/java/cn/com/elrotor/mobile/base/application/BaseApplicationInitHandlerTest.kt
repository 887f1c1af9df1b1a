package cn.com.elrotor.mobile.base.application

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseApplicationInitHandlerTest {

    // ARouter is one object for the whole run: start this test with it not yet initialised, and leave it as found
    private val hasInit = ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }
    private var wasInit = false
    private var instance: Application? = null

    @Before
    fun setUp() {
        wasInit = hasInit.getBoolean(null)
        instance = BaseApplication.INSTANCE
        hasInit.setBoolean(null, false)
        BaseApplication.INSTANCE = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        hasInit.setBoolean(null, wasInit || hasInit.getBoolean(null))
        BaseApplication.INSTANCE = instance
    }

    /** A release (non-debug) environment's start initialises the router too, so later routes and service lookups work. */
    @Test
    fun theRouterIsInitialisedOutsideTheDebugEnvironment() {
        BaseApplicationInitHandler().onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication(), false)
        // before init ARouter.getInstance() throws InitException ("Invoke init(context) first!")
        assertNotNull(ARouter.getInstance())
    }
}
