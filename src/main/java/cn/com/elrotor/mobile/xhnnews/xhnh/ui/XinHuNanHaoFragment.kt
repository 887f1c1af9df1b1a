/*
 * Drives a RecyclerView through a BaseQuickAdapter. init wires the layout, the row click,
 * load-more and the retry tips, then shows loading and asks the presenter for the first page. The
 * presenter answers through the View callbacks, and each one reads or rewrites the adapter's data,
 * which is the only list state. After every request the load-more state must be completed or
 * failed so that the list's end can ask again.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.ui

import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhnh.XinHuNanHaoContract
import cn.com.elrotor.mobile.xhnnews.xhnh.XinHuNanHaoPresenter
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.ZMTNews

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The older 新湖南号 tab (a News-tab channel and a column page of the 新湖南 build): the media articles of
 * XinHuNanHaoPresenter a page at a time, written from XinHuNanHaoContract.View. The list's end asks for the next page
 * until a page comes empty; a failed first page shows the cached one and says why; a row opens its article.
 */
class XinHuNanHaoFragment : BaseMvpFragment<XinHuNanHaoPresenter>(), XinHuNanHaoContract.View {

    /**
     * Each row binds only title and user; url is read only when the row is clicked.
     */
    private val adapter = object : BaseQuickAdapter<ZMTNews, BaseViewHolder>(R.layout.xhnh_item, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: ZMTNews) {
            helper.setText(R.id.xhnh_item_title, item.title)
            helper.setText(R.id.xhnh_item_user, item.user)
        }
    }

    override fun createPresenter(): XinHuNanHaoPresenter {
        return XinHuNanHaoPresenter(this)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_xhnh
    }

    override fun init() {
        val list = requireView().findViewById<RecyclerView>(R.id.xhnh_recyclerview)
        list.layoutManager = LinearLayoutManager(mContext)
        // getItem returns null for a position outside data, so a stale click does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { SPIInstance.umeng.openWebView(mContext, it.url, it.title) }
        }
        // Fires when the list reaches its end while load-more is enabled; showEmpty turns it off
        // after an empty page.
        adapter.setOnLoadMoreListener({ presenter.loadMore() }, list)
        list.adapter = adapter
        // The tips' retry repeats the first load: the loading view, then refresh.
        initTips(list) { showLoading(); presenter.refresh() }
        showLoading()
        presenter.refresh()
    }

    override fun showCache(cacheAndError: XhnhBean) {
        // Marks the pending load-more as failed, so the adapter can ask for that page again.
        adapter.loadMoreFail()
        val cache = cacheAndError.data?.value
        // The cache only fills an empty list; e.g. a failed later page with 20 rows showing keeps
        // those rows and only toasts, while a failed first load with nothing cached shows the
        // error view.
        if (adapter.data.isEmpty() && !cache.isNullOrEmpty()) {
            adapter.setNewData(ArrayList(cache))
        } else if (adapter.data.isEmpty()) {
            showError(true)
        }
        // The toast shows the error bean's message in every case.
        Toast.makeText(mContext, cacheAndError.message, Toast.LENGTH_SHORT).show()
    }

    override fun showNews(isRefresh: Boolean, news: List<ZMTNews>) {
        // A refresh re-enables load-more, which an earlier empty page may have turned off, and
        // copies the list so the adapter does not hold the presenter's list.
        if (isRefresh) {
            adapter.setEnableLoadMore(true)
            adapter.setNewData(ArrayList(news))
        } else {
            adapter.addData(news)
        }
        // Completing load-more after either path lets the list's end trigger again.
        adapter.loadMoreComplete()
    }

    /** An empty first page shows the empty tips; an empty later page ends the list. */
    override fun showEmpty(isRefresh: Boolean) {
        if (isRefresh) {
            adapter.setNewData(ArrayList())
            showEmpty()
        }
        // Disabled in both cases, so no more pages are requested until the next refresh turns it
        // back on.
        adapter.setEnableLoadMore(false)
    }

    /**
     * The View's no-argument showLoading forwards to the base fragment's flag form.
     */
    override fun showLoading() {
        showLoading(true)
    }
}
