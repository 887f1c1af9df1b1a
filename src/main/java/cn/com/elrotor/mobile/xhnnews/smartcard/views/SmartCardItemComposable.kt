/*
 * Picks the smart-card layout for one list item from its news type. Video and live items use the
 * normal card with its second argument set to true. The four topic types use the topic card. Every
 * other type uses the normal card with its default arguments.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel

@Composable
fun SmartCardItemComposable(viewModel: SmartCardListViewModel) {
    CheckUiType(viewModel)
}

@Composable
fun CheckUiType(viewModel: SmartCardListViewModel) {
    // 没有新闻数据时不展示
    val newsItem = viewModel.newsItem ?: return
    val newsType = newsItem.newsType

    when(newsType) {
        NewsType.LIST_VIDEO.value,NewsType.DETAIL_VIDEO.value -> SmartCardNormalComposable(viewModel = viewModel,true)
        NewsType.LIVE_BROADCAST.value -> SmartCardNormalComposable(viewModel = viewModel,true)
        NewsType.ZHUANTI.value,NewsType.ZHUANTI_TIMELINE.value,NewsType.ZHUANTI_LEADER.value,NewsType.ZHUANTI_QUICK.value-> SmartCardZhuanTiComposable(viewModel = viewModel)
        else -> SmartCardNormalComposable(viewModel)
    }

}
