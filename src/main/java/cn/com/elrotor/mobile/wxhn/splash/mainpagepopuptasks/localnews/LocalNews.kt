/*
 * Keeps the local news popup state at top level, so it survives recomposition and is shared across
 * the whole process. LocalNews loads news once while the list is empty, CityNewsListener fills the
 * list and the service entries, and the bottom sheet appears once the list is non-empty and stays
 * hidden for good after it is dismissed.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.composables.BottomSheetDialog
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.api.zimeitihao.LocalCityNewsService
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean

import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/** 弹窗里轮播的同城新闻 */
val localNews = mutableStateListOf<BaseViewModel>()

/** 弹窗底部的本地服务入口（最多显示 4 个） */
var cityNews by mutableStateOf<List<LocalCityNewsService>?>(null)

/** 本地新闻弹窗是否显示：关闭后本次启动不再弹出 */
val popupsVisible = mutableStateOf(true)

/**
 * 本地新闻弹窗：取当前城市的新闻与本地服务，有新闻时从底部弹出
 */
@Composable
fun LocalNews() {
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time LocalNews enters composition; the empty check
        // prevents a reload on later entries.
        if (localNews.isEmpty()) {
            GetNewsCityModel(CityNewsListener).refresh()
        }
    }
    BottomSheetDialog(
        modifier = Modifier.fillMaxSize(),
        visible = popupsVisible.value && localNews.isNotEmpty(),
        onDismissRequest = { popupsVisible.value = false },
        content = ComposableSingletonsLocalNewsKt.lambda2
    )
}

private object CityNewsListener : IBaseModelListener<List<XhnRmtNewsListBean>> {
    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, networkData: List<XhnRmtNewsListBean>?, vararg pagingResult: PagingResult) {
        // A null or empty result, or a first item without data, leaves the current state as it is.
        val data = networkData?.firstOrNull()?.data ?: return
        // Clears before adding, so a reload replaces the list instead of appending; each city item
        // becomes a view model that carries only its router.
        localNews.clear()
        data.city?.forEach { item ->
            localNews.add(BaseViewModel().apply { router = XhnRmtNewsListConverterUtil.createBaseRouter(item) })
        }
        // Replaced even when the value is null.
        cityNews = data.localCityNewsService
    }

    /**
     * A failure changes nothing; with no news loaded, the sheet stays hidden.
     */
    override fun onLoadFail(model: MvvmBaseModel<*, *>?, err: VocBaseResponse?, vararg pagingResult: PagingResult) {
    }
}
