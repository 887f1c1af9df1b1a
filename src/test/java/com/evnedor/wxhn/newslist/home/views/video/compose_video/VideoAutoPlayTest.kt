/*
 * Walks shouldAutoPlay through combinations of audio state, the "video_auto_play" setting and the
 * network type. The network is set through the shadow ConnectivityManager, and each check writes
 * the setting just before calling shouldAutoPlay. The audio player's playing flag is saved first
 * and put back before the assertion.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The news list's video rows start by themselves (VideoController) as shouldAutoPlay says: setting "0" anywhere, "1" on
 * Wi-Fi only, else never; never while audio plays (the audio player's state is shared by the tests of one JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoAutoPlayTest {
    @Test
    fun theAutoPlaySettingDecidesWithTheNetwork() {
        CoreTestApp.install()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // Makes the active network a connected one of the given type.
        fun network(type: Int) = cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        fun autoPlay(setting: String): Boolean {
            SharedPreferencesTools.putString("video_auto_play", setting)
            return shouldAutoPlay()
        }
        val audio = SPIInstance.audioPlayer.isPlayingState()
        // Saved so the shared flag can be put back whatever this test sets.
        val before = audio.value
        network(ConnectivityManager.TYPE_MOBILE)
        // With audio playing, even setting "0" on mobile must give false.
        audio.value = true
        val whileAudio = autoPlay("0")
        audio.value = false
        // On mobile: "0" plays, "1" does not since it wants Wi-Fi, and "2" never plays.
        val onMobile = listOf(autoPlay("0"), autoPlay("1"), autoPlay("2"))
        network(ConnectivityManager.TYPE_WIFI)
        val onWifi = autoPlay("1")
        // Restored before the assertion, so a failing assertion still leaves the shared flag as it
        // was.
        audio.value = before
        assertEquals(listOf(false, true, false, false, true), listOf(whileAudio) + onMobile + onWifi)
    }
}
