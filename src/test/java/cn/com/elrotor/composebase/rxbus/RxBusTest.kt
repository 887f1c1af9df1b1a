/*
 * Checks RxBus delivery. @Subscribe methods are found at register, receive posted events of their
 * parameter type on the thread their ThreadMode asks for, and stop receiving after unregister.
 * RxBus.getDefault() is shared across tests, so each test unregisters what it registered.
 */
package cn.com.elrotor.composebase.rxbus

import android.app.Application
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxBusTest {

    class Ping(val n: Int)
    class Other

    /**
     * Uses the default thread mode. It records each value before throwing for negative ones, so a
     * delivery that throws still shows up in got.
     */
    class MainSubscriber {
        val got = mutableListOf<Int>()

        @Subscribe
        fun onPing(event: Ping) {
            got += event.n
            if (event.n < 0) throw IllegalStateException("handler fails")
        }
    }

    class IoSubscriber {
        /**
         * Released by the first delivery. thread is volatile because it is written on the IO
         * thread and read by the test thread.
         */
        val done = CountDownLatch(1)
        @Volatile var thread: Thread? = null

        @Subscribe(threadMode = ThreadMode.IO)
        fun onPing(event: Ping) {
            thread = Thread.currentThread()
            done.countDown()
        }
    }

    private val bus = RxBus.getDefault()

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun postReachesSubscriberOnItsThreadModeUntilUnregistered() {
        val main = MainSubscriber()
        val io = IoSubscriber()
        bus.register(main)
        bus.register(io)

        bus.post(Ping(1))
        assertTrue("MAIN handlers run from the main looper, not inside post()", main.got.isEmpty())
        // Running the queued main-looper work is what delivers the event to MAIN subscribers.
        idleMain()
        assertEquals(listOf(1), main.got)
        assertTrue(io.done.await(5, TimeUnit.SECONDS))
        // The IO handler ran on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().thread, io.thread)

        bus.unregister(main)
        bus.unregister(io)
        // Ping(2) reaches nobody, so got still holds only 1.
        bus.post(Ping(2))
        idleMain()
        assertEquals(listOf(1), main.got)
    }

    @Test
    fun unmatchedEventsAndThrowingHandlersKeepTheBusWorking() {
        val main = MainSubscriber()
        bus.register(main)
        try {
            // Other has no subscriber and is dropped without error. The handler then throws on
            // Ping(-1), and Ping(3) is still delivered afterwards.
            bus.post(Other())
            bus.post(Ping(-1))
            idleMain()
            bus.post(Ping(3))
            idleMain()
            assertEquals(listOf(-1, 3), main.got)
        } finally {
            bus.unregister(main)
        }
    }

    @Test(expected = RxBusException::class)
    fun registeringAnObjectWithoutSubscribeMethodsFails() {
        // Any() has no @Subscribe method, so register throws RxBusException.
        bus.register(Any())
    }
}
