/*
 * Shows one reporter area's list. It gets a ReportListViewModel tied to the area's ID and searches
 * that ID whenever the area data changes. Inside the theme it shows the common list when items are
 * displayed. Otherwise it shows a centered empty-state image that refreshes the model when tapped.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterAreaItemViewModel

@Composable
fun ReportListComposable(
    areaData: ReporterAreaItemViewModel,
    index: Int,
) {
    // The key gives each area ID its own instance within the same owner; for id "5" the key is
    // "ReportList_5". index only matters when the factory first creates that instance.
    val model: ReportListViewModel = viewModel(
        key = "ReportList_" + areaData.id,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ReportListViewModel::class.java)) {
                    return ReportListViewModel(areaData.id, index) as T
                }
                // This factory can build only ReportListViewModel, so a request for any other
                // class fails.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        },
    )
    // Keyed on areaData, so the search runs again only when a different area value arrives, not on
    // every recomposition.
    LaunchedEffect(areaData) {
        model.search(areaData.id)
    }
    XhnTheme {
        // The choice depends only on whether displayedItems has entries, so an empty result always
        // falls through to the image.
        if (model.displayedItems.isNotEmpty()) {
            CommonListComposable(model)
        } else {
            // Empty-state image; tapping it reloads the list
            Box(
                Modifier
                    .fillMaxSize()) {
                vocAsyncImage(
                    modifier = Modifier
                        .width(83.dp)
                        .height(106.dp)
                        .align(Alignment.Center)
                        .noAnimateClick {
                            model.refresh()
                        },
                    url = R.mipmap.ic_no_reporter_bg
                )
            }
        }
    }
}
