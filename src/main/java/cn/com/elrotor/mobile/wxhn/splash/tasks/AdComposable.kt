/*
 * Splash step that shows the welcome ad pages or moves on. Each composition checks four
 * conditions: page is 0, the app is resumed, the app is not yet foreground, and ads were loaded.
 * If any of them fails, the ad is marked as shown, the flow moves to the next task and the shared
 * video player is released.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.ad.view.WelcomeViewComposable
import cn.com.elrotor.mobile.wxhn.ad.view.loadWelcomeAds

import com.evnedor.wxhn.newslist.home.views.ad.AdVideoPlayer

@ExperimentalFoundationApi
@Composable
fun AdComposable(viewModel: SplashViewModel) {

    val page = remember {
        mutableStateOf(0)
    }
    val bannerList = loadWelcomeAds()
    // Page is passed down as mutable state, so any nonzero value set there sends the next
    // recomposition into the else branch.
    if (page.value == 0 && ForegroundManager.isResumed() && !ForegroundManager.isForeground() && bannerList.size > 0) {
        WelcomeViewComposable(bannerList,page)
    } else {
        // 只要播放完广告，当天也要标记广告为已播放
        SharedPreferencesTools.markWelcomeAdShown()
        viewModel.findNextTask()

        // The shared ad video player is released once the ad step is left.
        val player = AdVideoPlayer.instance
        player.release()
    }
}
