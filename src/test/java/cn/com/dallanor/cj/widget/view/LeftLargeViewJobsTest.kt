/*
 * Robolectric test that builds the large weather widget against the test BackendServer, adds its
 * text views, requests weather, and checks the texts shown.
 */
package cn.com.dallanor.cj.widget.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeftLargeViewJobsTest {
    /**
     * Collects the text of every TextView in the tree, depth first, so nested layouts are searched
     * too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun leftLargeViewShowsTheStandInsWeather() {
        val server = CoreTestApp.startServer()
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            WeatherConfig.setKeys("key", "长沙")
            val view = LeftLargeView(activity)
            activity.setContentView(view)
            view.addCityNameText(view.leftLayout, 12, 0)
            view.addTemperatureText(view.rightTopLayout, 12, 0)
            view.addWindText(view.rightTopLayout, 12, 0)
            view.addAqiValueText(view.rightBottomLayout, 12)
            view.addAlarmText(view.rightBottomLayout, 12)
            view.requestLocationWeather()
            // takeIf returns null until the temperature text appears, which keeps waitFor polling
            // up to its timeout.
            val shown = ComposeHost.waitFor { texts(view).takeIf { it.contains("23℃") } }
            assertTrue(shown.toString(), shown.containsAll(listOf("长沙", "多云", "45", "蓝色预警")))
        } finally {
            // Stopped in finally, so a failed assertion still frees the server.
            server.stop()
        }
    }
}
