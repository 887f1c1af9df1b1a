/*
 * Shows a header above a horizontal list of news items and scrolls the list forward every three
 * seconds. setDataToView fills the adapter from the view model's newsList. It then picks the
 * header title, subtitle, push icon and divider from isRelatedNews and then isPushNews, and starts
 * the timer. playDisposable holds the one live timer subscription: startPlay replaces it,
 * onAttachedToWindow restarts it, and detach or destroy disposes it. The "more" button checks the
 * same flags in the same order to open a related list, a push list or a web page.
 */
package cn.com.elrotor.mobile.common.commonview.editorview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.MainEditorRecyclerViewAdapter
import cn.com.elrotor.mobile.common.databinding.ItemLeaderEditorBinding
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class EditorView(context: Context, attrs: Boolean) :
    BaseCustomView<ItemLeaderEditorBinding, EditorViewModel>(context, attrs), View.OnClickListener {

    /**
     * These labels are also what onClick passes on, because it reads the title back from the
     * header text.
     */
    private val relatedTitle = "相关文章"
    private val pushTitle = "要闻推送"
    private val editorTitle = "主编推荐"

    /**
     * Only one timer should run at a time. startPlay disposes the previous subscription before
     * creating a new one.
     */
    private var playDisposable: Disposable? = null
    private val newsService = VocServiceLoader.load(INewsService::class.java)
    var mainEditorRecyclerViewAdapter = MainEditorRecyclerViewAdapter()

    /**
     * The layout manager and adapter are attached once here. Later data only replaces the
     * adapter's items.
     */
    init {
        dataBinding!!.header.getMore2.let {
            it.isClickable = true
        }
        dataBinding!!.header.getMore2.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.g3(
            RecyclerView.HORIZONTAL
        )
        dataBinding!!.recyclerView.layoutManager = layoutManager
        dataBinding!!.recyclerView.adapter = mainEditorRecyclerViewAdapter
    }

    override fun setViewLayoutId() = R.layout.item_leader_editor

    override fun setDataToView(data: EditorViewModel) {
        // Each item is cast to BaseComposableModel, so an element of any other type throws
        // ClassCastException here.
        viewModel!!.newsList.let {
            mainEditorRecyclerViewAdapter.setItems(it.map { item-> item as BaseComposableModel }.toMutableList() )
        }
        dataBinding!!.header.getMore2.visibility = View.VISIBLE
        dataBinding!!.header.getMore2.setOnClickListener(this)
        // isRelatedNews is checked first, so a model with both flags true gets the related title
        // and no push icon.
        if (data.isRelatedNews) {
            dataBinding!!.header.title.text = relatedTitle
            dataBinding!!.header.subtitle.visibility=View.GONE
            dataBinding!!.header.pushIcon.visibility=View.GONE
            dataBinding!!.divider.visibility=View.VISIBLE
        } else {
            if(data.isPushNews){
                dataBinding!!.header.title.text=pushTitle
                dataBinding!!.header.subtitle.visibility=View.VISIBLE
                dataBinding!!.header.pushIcon.visibility=View.VISIBLE
                dataBinding!!.divider.visibility=View.GONE
            }else{
                dataBinding!!.header.subtitle.visibility=View.GONE
                dataBinding!!.header.title.text = editorTitle
                dataBinding!!.header.pushIcon.visibility=View.GONE
                dataBinding!!.divider.visibility=View.VISIBLE
            }
        }
        // Called after the items are set, so the size check in startPlay sees the new list.
        startPlay()

    }

    @SuppressLint("CheckResult")
    private fun startPlay() {
        // setDataToView and onAttachedToWindow can both call this, so disposing first keeps the
        // timers from stacking.
        playDisposable?.dispose()
        // With zero or one item there is nothing to scroll to, and the old timer has already been
        // stopped.
        if (viewModel!!.newsList.size < 2) {
            return
        }
        // The first tick comes after three seconds, then one every three seconds, delivered on the
        // main thread so the RecyclerView can be touched directly.
        Observable.interval(3, 3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
            object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the disposable lets detach, destroy and the next startPlay call stop
                    // this timer.
                    playDisposable = d
                }

                fun scrollToNextItem(l: Long) {
                    if (viewModel == null && viewModel!!.newsList == null) {
                        // 没有数据时跳过
                        return
                    }
                    var currentPosition = (dataBinding!!.recyclerView.layoutManager as LinearLayoutManager).y2();
                    var nextPosition = currentPosition + 1
                    // Jumps back to the start when the next position is a multiple of size,
                    // without animating. With 4 items, position 3 gives next 4, and 4 % 4 == 0, so
                    // the list resets to 0 after showing index 3.
                    if (nextPosition % viewModel!!.newsList.size == 0) {
                        dataBinding!!.recyclerView.scrollToPosition(0)
                    } else {
                        // For a non-wrapping step the list animates to the next index modulo size.
                        // With 4 items and position 1, the target becomes 2.
                        val linearSmoothScroller = object : LinearSmoothScroller(context) {
                            override fun A(): Int {
                                return -1
                            }
                        }.also {
                            it.targetPosition = nextPosition % viewModel!!.newsList.size
                        }
                        dataBinding!!.recyclerView.layoutManager!!.startSmoothScroll(linearSmoothScroller)
                    }
                }

                override fun onNext(t: Long) {
                    scrollToNextItem(t)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking while the view is off screen. Reattaching calls startPlay again.
        playDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        playDisposable?.dispose()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.get_more2) {
            val title = dataBinding!!.header.title.text.toString()
            val newsListService = VocServiceLoader.load(INewsListFragmentService::class.java)
            // The branches follow the same precedence as the header, so a related list wins over a
            // push list.
            if (viewModel!!.isRelatedNews) {
                newsListService
                    .openRelatedNewsList(title, viewModel!!.relatedId)
            } else if (viewModel!!.isPushNews) {
                newsListService
                    .openPushNewsList(title)
            } else {
                // The default editor-recommendation case opens a web page titled with the header
                // text.
                newsService.openNewsWebPage(context, title)
            }
        }
    }

    /**
     * Root clicks are ignored. Only the more button reacts.
     */
    override fun onRootClick(view: View) {

    }
}
