/*
 * Registers six news-list row services with AutoService, one per follow-page model class, each
 * pairing that class with the lambda that draws it. Every service has the same three-field shape:
 * content is a lambda taken from a holder object, type is the model's fully qualified class name,
 * and stableId is that name's hashCode widened to Long. Because type comes from the class,
 * renaming or moving a model class changes both its type key and its stableId.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemMediaCardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemReporterCardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardMyFocusItemViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardTopFocusItemViewModel
import com.google.auto.service.AutoService

/*
 * The list rows of the smart-card follow pages (the all-follows page and the smart-card focus tabs), registered as
 * ItemZhuanTiFocusComposableService registers the topic row: the follow models' pages list them and no file registered
 * their rows. Each draws with its lambda holder.
 */

@AutoService(INewsListComposableService::class)
class ItemTopFocusPicComposableService : INewsListComposableService<ItemTopFocusPicViewModel> {
    override val content: @Composable (model: ItemTopFocusPicViewModel) -> Unit = ItemTopFocusPicLambdas.itemTopFocusPicLambda
    override val type: String = ItemTopFocusPicViewModel::class.java.name
    /**
     * String.hashCode is an Int fixed by the Java spec; toLong keeps its sign, so a negative hash
     * stays negative and the id is the same on every run.
     */
    override val stableId: Long = type.hashCode().toLong()
}

@AutoService(INewsListComposableService::class)
class ItemTopFocusComposableService : INewsListComposableService<SmartCardTopFocusItemViewModel> {
    /**
     * SmartCardTopFocusItemViewModel has its own service, separate from ItemTopFocusPicViewModel
     * above; the two differ only in model class and lambda holder.
     */
    override val content: @Composable (model: SmartCardTopFocusItemViewModel) -> Unit = ItemTopFocusLambdas.itemTopFocusLambda
    override val type: String = SmartCardTopFocusItemViewModel::class.java.name
    override val stableId: Long = type.hashCode().toLong()
}

@AutoService(INewsListComposableService::class)
class ItemZhuantiCardComposableService : INewsListComposableService<ItemZhuanTICardViewModel> {
    /**
     * Unlike its neighbours, this service reads its lambda from
     * ComposableSingletonsItemZhuantiCardComposableKt; the registration is otherwise the same.
     */
    override val content: @Composable (model: ItemZhuanTICardViewModel) -> Unit = ComposableSingletonsItemZhuantiCardComposableKt.lambda
    override val type: String = ItemZhuanTICardViewModel::class.java.name
    override val stableId: Long = type.hashCode().toLong()
}

@AutoService(INewsListComposableService::class)
class ItemMediaCardComposableService : INewsListComposableService<ItemMediaCardViewModel> {
    override val content: @Composable (model: ItemMediaCardViewModel) -> Unit = ItemMediaCardLambdas.itemMediaCardLambda
    override val type: String = ItemMediaCardViewModel::class.java.name
    override val stableId: Long = type.hashCode().toLong()
}

@AutoService(INewsListComposableService::class)
class ItemReporterCardComposableService : INewsListComposableService<ItemReporterCardViewModel> {
    override val content: @Composable (model: ItemReporterCardViewModel) -> Unit = ItemReporterCardLambdas.itemReporterCardLambda
    override val type: String = ItemReporterCardViewModel::class.java.name
    override val stableId: Long = type.hashCode().toLong()
}

@AutoService(INewsListComposableService::class)
class ItemMyFocusedComposableService : INewsListComposableService<SmartCardMyFocusItemViewModel> {
    /**
     * Each model class can have only one service here, since type and stableId come from the class
     * alone.
     */
    override val content: @Composable (model: SmartCardMyFocusItemViewModel) -> Unit = ItemMyFocusedLambdas.itemMyFocusedLambda
    override val type: String = SmartCardMyFocusItemViewModel::class.java.name
    override val stableId: Long = type.hashCode().toLong()
}
