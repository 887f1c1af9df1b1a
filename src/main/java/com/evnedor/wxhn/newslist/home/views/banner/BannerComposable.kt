/*
 * Registers the banner row with the news-list composable service through AutoService. It is keyed
 * by the BannerViewModel class name and drawn by bannerLambda.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@ExperimentalFoundationApi
@AutoService(INewsListComposableService::class)
class BannerComposable(private val priority:Boolean = true) :INewsListComposableService<BannerViewModel>{
    override val type: String = BannerViewModel::class.java.name

    /*lambda content*/
    override val content = bannerLambda
    /**
     * Derived from the packed value of Color.Unspecified, so every instance reports the same id.
     */
    override val stableId: Long = Color.Unspecified.value.toLong()

    /**
     * Follows the constructor flag, which is true for the no-argument instance that AutoService
     * creates.
     */
    override fun observesLifecycle(): Boolean = priority

    fun bindData(item: BannerViewModel) {
    }
}
