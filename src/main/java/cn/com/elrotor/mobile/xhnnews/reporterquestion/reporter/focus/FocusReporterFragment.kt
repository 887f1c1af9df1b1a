/*
 * Shows the reporters the user follows as a Compose screen hosted in a Fragment. The view model
 * comes from the hosting activity's ViewModelProvider, so fragments of the same activity share one
 * ReportFocusListViewModel. The ComposeView built in onCreateView reads viewModel.displayedItems.
 * A non-empty list goes to CommonListComposable, and an empty one shows a centered placeholder
 * image whose click calls refresh. onDestroy clears the stored ComposeView reference.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

class FocusReporterFragment : Fragment() {

    //在第一次使用时加载，后续使用共享此函数初始化的值
    val viewModel by lazy {
        // activity is cast to AppCompatActivity, so the fragment must be attached to one when
        // viewModel is first read, or the cast throws.
        ViewModelProvider(activity as AppCompatActivity, object :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and always builds a ReportFocusListViewModel. The
                // unchecked cast holds only because get is called with that same class.
                return ReportFocusListViewModel() as T
            }
        }).get(ReportFocusListViewModel::class.java)
    }
    private var composeView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext())
            .also { composeView = it }
            .apply {
                setContent {
                    /**这个可以保障没有视图存在时Compose的状态被释放*/
                    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    XhnTheme {
                        // Whenever displayedItems is empty, the placeholder is shown instead of
                        // the list.
                        if (viewModel.displayedItems.isNotEmpty()) {
                            CommonListComposable(viewModel)
                        } else {
                            //无数据页面
                            Box(Modifier.fillMaxSize()) {
                                //无数据提示视图
                                vocAsyncImage(
                                    R.mipmap.ic_no_focus_reporter_bg, modifier = Modifier
                                        .width(213.intDpToDimen())
                                        .height(213.intDpToDimen())
                                        .align(Alignment.Center)
                                        .noAnimateClick {
                                            // Tapping the placeholder asks the shared view model
                                            // to load the list again, which is the only retry the
                                            // empty view offers.
                                            viewModel.refresh()
                                        }
                                )
                            }
                        }

                    }
                }
            }
    }

    /**
     * Removing the child views and clearing the field means the fragment no longer holds the
     * ComposeView after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (composeView as? ComposeView)?.removeAllViews()
        //尝试释放ComposeView内存
        composeView = null
    }

}
