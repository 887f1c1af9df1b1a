/*
 * Shows a share icon for a view model and, each time the composable body runs, asks
 * ShareButtonUtils to check the item's favorite state. A click opens the shared popup, whose
 * favorite callbacks read the router's isFavorite LiveData and toggle it through ShareButtonUtils;
 * smart-card clicks also log an event.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R

/**
 * 分享按钮
 */
@Composable
fun ShareButtonComposable(modifier: Modifier, viewModel: BaseViewModel?, isSmartCard: Boolean = false) {
    // With a null view model nothing is drawn and no favorite check starts.
    viewModel?.let {
        val context = LocalContext.current
        ShareButtonUtils.checkFavorite(it)
        AsyncImage(
            model = R.mipmap.ic_xs_share,
            contentDescription = null,
            modifier = modifier.clickable {
                // The same view model supplies the link data and is the favorite target.
                shareNews(it, it, context, isSmartCard)
            },
        )
    }
}

/**
 * 分享按钮
 */
private fun shareNews(viewModel: BaseViewModel, shareViewModel: BaseViewModel, context: Context, isSmartCard: Boolean) {
    // A missing router url, title or newsId becomes an empty string, and a missing isFavorite
    // LiveData is replaced by a fresh MutableLiveData(false).
    SPIInstance.share.showSharePopup(
        context,
        viewModel.router?.url ?: "",
        viewModel.router?.title ?: "", "", "",
        getShoucangStatus = { getFavoriteState(viewModel = shareViewModel) ?: MutableLiveData(false) },
        contentDetailVMListener = { toggleFavorite(viewModel = shareViewModel) },
        contId = shareViewModel.router?.newsId ?: ""
    )
    // The tracking event is sent only for smart cards, after the popup call.
    if (isSmartCard) {
        // 智慧台 日志
        val params = MonitorParams.create()
        params.addParam("class_id", viewModel.router?.classId)
        params.addParam("news_id", viewModel.router?.newsId)
        params.addParam("title", viewModel.router?.title)
        SPIInstance.monitor.trackEvent("smartcard_list_share", params)
    }
}


/**
 * 收藏
 */
private fun toggleFavorite(viewModel: BaseViewModel) {
    ShareButtonUtils.toggleFavorite(viewModel)
}

/**
 * Null when the router or its isFavorite is null.
 */
private fun getFavoriteState(viewModel: BaseViewModel): MutableLiveData<Boolean>? {
    return viewModel.router?.isFavorite
}
