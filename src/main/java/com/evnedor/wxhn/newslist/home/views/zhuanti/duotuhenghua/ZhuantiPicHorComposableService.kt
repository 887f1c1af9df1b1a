/*
 * Registers ZhuantiPicHorComposable as an INewsListComposableService through AutoService, so
 * ServiceLoader can find it. content wraps each ZhuantiMultiplePictureHorizontalScrollViewModel
 * item in a call to ZhuantiPicHorComposable.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ZhuantiPicHorComposableService : INewsListComposableService<ZhuantiMultiplePictureHorizontalScrollViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = ZhuantiMultiplePictureHorizontalScrollViewModel::class.java.name

    override val content: @Composable (ZhuantiMultiplePictureHorizontalScrollViewModel) -> Unit = { ZhuantiPicHorComposable(it) }
    override val stableId: Long = Color.Unspecified.value.toLong()
}
