package com.evnedor.wxhn.gaodemap

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The AMap POI provider's distance text (the POI list shows it per row): kilometres beyond 1000 m, else metres. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GaodeMapJobsTest {
    @Test
    fun distanceIsShownInKilometresBeyondOneThousandMetres() {
        val provider = GaodeMapPoiSearch()
        // about 0.018 degrees of latitude apart: 2 km
        val far = provider.buildRouteUrl(28.1941, 112.9823, 28.2121, 112.9823)
        assertTrue(far, far.matches(Regex("(1\\.9|2\\.0)\\d公里")))
        val near = provider.buildRouteUrl(28.1941, 112.9823, 28.1950, 112.9823)
        assertTrue(near, near.matches(Regex("\\d{2,3}\\.\\d\\d米")))
        assertEquals("0.00米", provider.buildRouteUrl(28.1941, 112.9823, 28.1941, 112.9823))
    }
}
