/*
 * Shows a paged list screen whose title, source and type come from the launching intent. It builds
 * a view model through a custom factory, keyed by type and source, and hands it to the shared list
 * composable, which drives display and loading.
 */
package cn.com.elrotor.mobile.xiangwen.common.component.list

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable

class XiangWenComponentListActivity : BaseComposeActivity() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val tsFrom by lazy { intent.getStringExtra("tsFrom") ?: "" }
    /**
     * A missing type falls back to "1", which the model treats as the request sent without the
     * user's token.
     */
    private val tsType by lazy { intent.getStringExtra("tsType") ?: "1" }
    override fun getActionBarTitle(): String = title // 设置标题

    @Composable
    override fun renderContent() {
        // Because the key holds both type and source, screens opened with different extras get
        // separate view models, while matching extras share one.
        val viewModel = viewModel(
            key = "XiangWenComponent_${tsType}_${tsFrom}",
            factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return when {
                        modelClass.isAssignableFrom(XiangWenComponentListViewModel::class.java) -> {
                            XiangWenComponentListViewModel(tsType, tsFrom) as T
                        }
                        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                    }
                }
            }
        )  as XiangWenComponentListViewModel

        CommonListComposable(viewModel)

    }
}
