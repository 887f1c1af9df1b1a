/*
 * Checks that VocServiceLoader returns the implementation registered for a service interface, and
 * null for an interface that has no registration.
 */
package cn.com.elrotor.mobile.base.autoservice

import android.app.Application
import cn.com.elrotor.mobile.common.services.IXhnVideoService
import cn.com.elrotor.mobile.videoplayer.XhnVideoService
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VocServiceLoaderTest {

    @Test
    fun loadsTheAutoServiceImplementationRegisteredByTheBuild() {
        assertTrue(VocServiceLoader.load(IXhnVideoService::class.java) is XhnVideoService)
    }

    /**
     * Declared only inside this test, so no implementation of it is registered.
     */
    interface Unregistered

    @Test
    fun serviceWithNoImplementationGivesNull() {
        // Callers such as ErrorPostInterceptor rely on null (not an exception) when nothing is registered.
        assertNull(VocServiceLoader.load(Unregistered::class.java))
    }
}
