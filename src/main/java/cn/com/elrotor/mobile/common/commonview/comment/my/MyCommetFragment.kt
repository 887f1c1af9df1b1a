/*
 * Shows the user's own comments in a refreshable, paged list backed by a CommentListViewModel.
 * createViewModel reads the isWZ argument, picks the what code 4 or 3 and keys the ViewModel by
 * it. onViewCreated wires up the refresh layout, the adapter and the load-more listener. Responses
 * replace the adapter's items only on refresh, and the refresh and load-more indicators are both
 * closed after every response.
 */
package cn.com.elrotor.mobile.common.commonview.comment.my

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.databinding.MyCommentFragmentBinding
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class MyCommetFragment :  MvvmFragment<MyCommentFragmentBinding, CommentListViewModel, BaseViewModel>() {

    var wz = false
    private var adapter: CommentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.my_comment_fragment
    }

    override fun getTipsEmptyResource(): Int {
        return R.mipmap.tips_no_comment_my
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    private fun initView() {
        viewDataBinding!!.smartRefreshLayout.setEnableAutoLoadMore(true)
        viewDataBinding!!.smartRefreshLayout.setRefreshHeader(ClassicsHeader(context))
        // The adapter takes wz as read in createViewModel, and it stays false if that has not run
        // yet.
        adapter = CommentAdapter(true, wz)
        viewDataBinding!!.recyclerView.setHasFixedSize(true)
        viewDataBinding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding!!.recyclerView.adapter = adapter
        initTips(viewDataBinding!!.smartRefreshLayout, { viewModel!!.refresh() })
        viewDataBinding!!.smartRefreshLayout.setOnLoadMoreListener { viewModel!!.loadNextPage() }
    }

    private fun init() {
        initView()
    }


    override fun onViewCreated() {
        initView()
    }


    override fun onNetworkResponded(list: ArrayList<BaseViewModel>?, refresh: Boolean) {
        if (refresh) {
            // On a load-more response (refresh false) the adapter is left unchanged here, and a
            // null list is passed on as null.
            adapter!!.setItems(list?.map { it as BaseComposableModel } as ArrayList<BaseComposableModel>?)
        }
        // Both indicators are finished whichever one was active.
        viewDataBinding!!.smartRefreshLayout.finishRefresh()
        viewDataBinding!!.smartRefreshLayout.finishLoadMore()
    }


    override fun createViewModel(): CommentListViewModel {
        wz = requireArguments().getBoolean("isWZ", false)
        // For example, isWZ true gives what 4 and the ViewModel key "4-my", while false gives 3
        // and "3-my", so the two variants keep separate ViewModels.
        val what = if (wz) 4 else 3
        val bundle = Bundle()
        bundle.putInt("what", what)
        return ViewModelProvider(this,
            factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    CommentListViewModel(bundle) as T
            })[what.toString() + "-my", CommentListViewModel::class.java]
    }


    companion object {
        const val TAG = "MyCommetFragment"
    }
}
