/*
 * Registers, through AutoService as an INewsListComposableService, the composable the news list
 * uses for ZhuantiArticalBigPicViewModel items, matched by the type key below.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ZhuantiArticalBigPicComposableService : INewsListComposableService<ZhuantiArticalBigPicViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = ZhuantiArticalBigPicViewModel::class.java.name

    override val content = ComposableSingletonsZhuantiArticalBigPicComposableKt.bigPicItemLambda
    /**
     * Fixed for every instance: the packed value of Compose's Color.Unspecified, converted to
     * Long.
     */
    override val stableId: Long = Color.Unspecified.value.toLong()
}
