/*
 * Registers the topic row for news lists through AutoService, which writes the ServiceLoader entry
 * for INewsListComposableService at build time.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardZhuanTiViewModel
import com.google.auto.service.AutoService

/**
 * The list row of a topic (SmartCardZhuanTiViewModel): title with its follow button, drawn by
 * [ItemZhuanTiFocusLambdas]; registered for the lists that show topics.
 */
@AutoService(INewsListComposableService::class)
class ItemZhuanTiFocusComposableService : INewsListComposableService<SmartCardZhuanTiViewModel> {
    override val content: @Composable (model: SmartCardZhuanTiViewModel) -> Unit =
        ItemZhuanTiFocusLambdas.itemZhuanTiFocusLambda

    /**
     * The model's fully qualified class name, which is unique per model class.
     */
    override val type: String = SmartCardZhuanTiViewModel::class.java.name

    /**
     * Derived from String.hashCode of type, which the Java spec fixes, so the id is the same on
     * every run and device.
     */
    override val stableId: Long = type.hashCode().toLong()
}
