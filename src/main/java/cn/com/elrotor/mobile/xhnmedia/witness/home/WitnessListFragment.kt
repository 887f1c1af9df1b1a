/*
 * Shows one class's witness items in a two-column grid and connects a SmartRefreshLayout and a
 * tips view to a WitnessListPresenter, which owns the item list and the paging state. init must
 * run in this order: refresh layout, then recycler view, then tips view, then RxBus binding. This
 * order matters because the tips step calls presenter.start, and by then the adapter already
 * exists for the presenter's show* callbacks. Those callbacks hand items to the adapter, close the
 * refresh and load-more indicators, and switch the empty and error states. Order-refresh and
 * dislike events reload through loadNextPage, and a video tap opens the detail screen with the
 * presenter's paging state.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 描述：现场列表
 */
class WitnessListFragment : BaseMvpFragment<WitnessListPresenter>(), WitnessListPresenter.IWitnessListView,IVideoClicked {
    /**
     * Looked up from the root view on every access, so it only works while the view exists;
     * requireView throws before creation or after onDestroyView.
     */
    private val mSmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
    private val mRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
    private lateinit var witnessHomeAdapter: WitnessHomeRecyclerViewAdapter

    private fun initTipsView() {
        initTips(
            mSmartRefreshLayout,
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    // Retry from the tips view uses the same presenter call as pull-to-refresh.
                    this@WitnessListFragment.presenter.loadNextPage()
                }
            })

        // Loading starts only here, after initRecyclerView has set the lateinit adapter, so
        // showItems never reaches an uninitialised witnessHomeAdapter.
        this.presenter.start()
    }

    private fun initRecyclerView(){
        var layoutManager = GridLayoutManager(context, 2)
        // The adapter starts with the presenter's item list, and later results arrive through
        // setData in showItems.
        witnessHomeAdapter = WitnessHomeRecyclerViewAdapter(presenter.getItems(), this)
        mRecyclerView.adapter = witnessHomeAdapter
        mRecyclerView.layoutManager = layoutManager
        // The spacing comes from the x10 dimension, and the span count of 2 matches the grid
        // above.
        mRecyclerView.addItemDecoration(
            WitnessHomeItemDecoration(
                mContext!!.resources.getDimensionPixelOffset(R.dimen.x10),
                2
            )
        )
    }

    private fun initRefreshLayout() {
        // The white and gray header colours are applied only when sIsXinhunan is set; otherwise
        // the layout keeps its default header.
        if(BaseApplication.sIsXinhunan){
            val classicsHeader = ClassicsHeader(mContext)
            classicsHeader.setPrimaryColors(mContext!!.resources.getColor(R.color.white), mContext!!.resources.getColor(R.color.gray))
            mSmartRefreshLayout.setRefreshHeader(classicsHeader)
        }
        // Load-more is re-enabled here because showNoMoreData switches it off.
        mSmartRefreshLayout.setOnRefreshListener(OnRefreshListener { refreshLayout ->
            presenter.loadNextPage()
            mSmartRefreshLayout.setEnableLoadMore(true)
        })
        mSmartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            presenter.reload()
        })
        // The cast requires any configured footer to be a ClassicsFooter; a duration of 0 closes
        // it without delay.
        if (mSmartRefreshLayout.refreshFooter != null) {
            (mSmartRefreshLayout.refreshFooter as ClassicsFooter).setFinishDuration(0)
        }
    }

    /**
     * The same callback ends both a refresh and a load-more, so both indicators are finished.
     */
    override fun showItems(items: List<BaseViewModel>?) {
        witnessHomeAdapter.setData(items)
        hideEmpty()
        hideLoading()
        hideError()
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun showNoMoreData() {
        mSmartRefreshLayout.finishLoadMore()
        // Load-more stays off until a pull-to-refresh or a dislike event turns it back on.
        mSmartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context,getString(R.string.no_more_data))
    }

    override fun showErrorPage(errMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        // The toast is skipped for a null or empty message.
        if(!TextUtils.isEmpty(errMsg)){
            MyToast.show(context,errMsg)
        }
    }

    @Subscribe
    fun onWitnessOrderRefresh(witnessOrderRefreshEvent: WitnessOrderRefreshEvent){
        // When visible, autoRefresh shows the header and fires the refresh listener, which loads
        // and re-enables load-more; when hidden, the page loads with no animation.
        if(userVisibleHint){
            mSmartRefreshLayout.autoRefresh()
        }else{
            presenter.loadNextPage()
        }
    }

    override fun showRefreshFailure(errMsg: String?) {
        mSmartRefreshLayout.finishLoadMore()
        if(!TextUtils.isEmpty(errMsg)){
            MyToast.show(context, errMsg)
        }
    }

    override fun showLoadMoreFailure(errMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        // Unlike showRefreshFailure, this shows the full error view with its retry, not just a
        // toast.
        this.showError(true,errMsg)
    }

    override fun onVideoClicked(witnessIndex: Int) {
        val intent = Intent(BaseApplication.INSTANCE, WitnessDetailActivity::class.java)
        // Every extra is sent as a string, so index 3 becomes "3".
        intent.putExtra("index", "" + witnessIndex)
        intent.putExtra("classId", presenter.getClassId())
        intent.putExtra("order", presenter.getOrder())
        // A page number of 0 or less is sent as "1"; a page number of 2 is sent as "2".
        if (presenter.getPageNumber() <= 0) {
            intent.putExtra("page", "1")
        }else{
            intent.putExtra("page", "" + presenter.getPageNumber())
        }
        intent.putExtra("rTime", "" + presenter.getCursor())
        intent.putExtra("videoList", presenter.getWitnesses())
        startActivity(intent)
    }

    override fun showEmptyView() {
        showEmpty()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_witness_list
    }

    override fun createPresenter(): WitnessListPresenter {
        // Uses "0" when the arguments or the classId key are missing.
        return WitnessListPresenter(arguments?.getString("classId")  ?: "0" )
    }

    override fun init() {
        initRefreshLayout()
        initRecyclerView()
        initTipsView()
        bindRxBus()
    }

    @Subscribe
    fun onDislikeEvent(dislikeEvent: DislikeEvent){
        // Events without data are ignored.
        if(dislikeEvent.data != null){
            presenter.loadNextPage()
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.stopVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released together with the view, since its callbacks touch views that
        // no longer exist after this point.
        presenter.release()
    }
}
