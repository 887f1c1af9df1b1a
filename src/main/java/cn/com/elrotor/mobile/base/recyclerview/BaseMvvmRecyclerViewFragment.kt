/*
 * Shows a paged list: a RecyclerView inside a SmartRefreshLayout, with a DefaultTipsHelper drawing
 * loading, empty and error states over it. onCreateView builds the views and the adapter;
 * onViewCreated creates the view model and subscribes to whichever kind it is. Every list emission
 * ends both refresh animations and replaces the adapter's items. Status changes go through
 * showStatus, which matches the status enum's name as a string so both model kinds can share it.
 * Pull and load-more gestures, and the error page's retry, route back to the model through refresh
 * and loadNextPage. onDestroyView releases the snapshot observer and the overlay, so each new view
 * starts clean.
 */
package cn.com.elrotor.mobile.base.recyclerview

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/**
 * A list page of the View era: a refresh layout around a RecyclerView whose adapter shows the view model's list, with
 * the loading / empty / error tips over it. Used by LatestFeedbackFragment, ReporterActionFragment,
 * XiangwenSearchFragment and XiangwenHomeJingXuanFragment: a base-era MvvmBaseViewModel hands its list through dataList
 * and viewStatusLiveData, a Compose-era MvvmBaseComposableModel through displayedItems and viewStatus.
 */
abstract class BaseMvvmRecyclerViewFragment<VM : ViewModel, A> : Fragment()
        where A : RecyclerView.Adapter<*>, A : NewsListAdapter {
    /**
     * Stays null until onViewCreated, so a gesture before then reaches refresh or loadNextPage and
     * does nothing.
     */
    @JvmField
    protected var viewModel: VM? = null

    /**
     * Created in onCreateView, before any view model exists, so the list starts empty until the
     * first emission arrives.
     */
    @JvmField
    protected var mAdapter: A? = null

    private var refreshLayout: SmartRefreshLayout? = null
    private var tips: DefaultTipsHelper? = null
    /**
     * Set only for a Compose-era model; otherwise it stays null and the disposal in onDestroyView
     * is skipped.
     */
    private var writeObserver: ObserverHandle? = null

    abstract fun createAdapter(): A

    abstract fun createViewModel(): VM

    protected abstract fun getFragmentTag(): String

    /** Pull to refresh; the next page is asked for either way. */
    open fun isSmartRefreshLayoutEnabled(): Boolean = true

    /** 空页面图片，0 时用默认的 */
    open fun getTipsEmptyResource(): Int = 0

    /**
     * Load-more is always on, while pull-to-refresh follows isSmartRefreshLayoutEnabled. The tips
     * helper only stores the layout here; its overlay is attached on its first show call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = createAdapter()
        recyclerView.adapter = mAdapter
        val layout = SmartRefreshLayout(requireContext())
        layout.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.setEnableRefresh(isSmartRefreshLayoutEnabled())
        layout.setEnableLoadMore(true)
        layout.setOnRefreshListener { refresh() }
        layout.setOnLoadMoreListener { loadNextPage() }
        refreshLayout = layout
        tips = DefaultTipsHelper(requireContext(), layout) { refresh() }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = createViewModel()
        viewModel = vm
        // Registered on the fragment's lifecycle, not the view's, so the model's observer
        // callbacks follow the whole fragment.
        if (vm is LifecycleObserver) lifecycle.addObserver(vm)
        if (vm is MvvmBaseViewModel<*, *>) {
            vm.dataList.observe(viewLifecycleOwner) { showItems(it) }
            // The empty flag is read from dataList when the status arrives. A REFRESH_ERROR with
            // no items shows the full-page error; with items on screen it only shows a toast.
            vm.viewStatusLiveData.observe(viewLifecycleOwner) { showStatus(it.name, vm.dataList.value.isNullOrEmpty(), vm.errorMessage) }
        } else if (vm is MvvmBaseComposableModel<*>) {
            // The Compose model's lists are snapshot state: its writes are applied (as Compose's own UI does) so the
            // flow sees them.
            val main = Handler(Looper.getMainLooper())
            // Every global snapshot write posts one apply call to the main looper, from whatever
            // thread did the write. Three writes in a row therefore post three calls.
            writeObserver = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
            viewLifecycleOwner.lifecycleScope.launch {
                // Collected in the view lifecycle's scope, so collection stops with the view.
                // toList copies the items, so the adapter gets a fixed list. snapshotFlow emits
                // only when the pair differs from the previous one.
                snapshotFlow { vm.displayedItems.toList() to vm.viewStatus.value }.collect { (items, status) ->
                    showItems(items)
                    showStatus(status.name, items.isEmpty(), vm.errorMessage)
                }
            }
        }
    }

    /**
     * A null list is treated as empty. Entries that are not BaseViewModel are dropped before the
     * adapter sees them.
     */
    private fun showItems(items: List<*>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        mAdapter?.refreshItems(items.orEmpty().filterIsInstance<BaseViewModel>())
    }

    /**
     * Returns silently once onDestroyView has cleared tips. Status names not listed below are
     * ignored.
     */
    private fun showStatus(status: String, empty: Boolean, errorMessage: String?) {
        val tips = tips ?: return
        // LOADING always passes firstPage true, so every load covers the page. EMPTY uses the
        // custom image when getTipsEmptyResource returns non-zero. An error message that is null
        // or empty produces no toast.
        when (status) {
            "LOADING" -> tips.showLoading(true)
            "EMPTY" -> if (getTipsEmptyResource() != 0) tips.showEmpty(getTipsEmptyResource()) else tips.showEmpty()
            "SHOW_CONTENT" -> {
                tips.hideEmpty()
                tips.hideError()
                tips.hideLoading()
            }
            "NO_MORE_DATA" -> MyToast.show(requireContext(), getString(R.string.no_more_data))
            "REFRESH_ERROR" -> if (empty) tips.showError(true) else if (!TextUtils.isEmpty(errorMessage)) MyToast.show(requireContext(), errorMessage)
            "LOAD_MORE_FAILED" -> if (!TextUtils.isEmpty(errorMessage)) MyToast.show(requireContext(), errorMessage)
        }
    }

    /**
     * Models of any other type are ignored.
     */
    private fun refresh() {
        when (val vm = viewModel) {
            is MvvmBaseViewModel<*, *> -> vm.refresh()
            is MvvmBaseComposableModel<*> -> vm.refresh()
        }
    }

    private fun loadNextPage() {
        when (val vm = viewModel) {
            is MvvmBaseViewModel<*, *> -> vm.loadNextPage()
            is MvvmBaseComposableModel<*> -> vm.loadNextPage()
        }
    }

    /**
     * The write observer is disposed first, so no further apply posts are queued for a view that
     * is going away.
     */
    override fun onDestroyView() {
        writeObserver?.dispose()
        writeObserver = null
        tips?.onDestroy()
        tips = null
        super.onDestroyView()
    }
}
