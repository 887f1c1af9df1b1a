/*
 * Lists witness items for a personal page or a management page, using the same grid, refresh and
 * tips wiring as the home list but driven by a WitnessPersonalListPresenter. createPresenter reads
 * the uid and status arguments into fields before it builds the presenter: with a non-empty uid it
 * passes both values, and otherwise it passes the status alone. Each successful showList posts a
 * WitnessPersonalTotalEvent with the presenter's page token and hasMore flag, so other subscribers
 * can follow the list's paging. Pull-to-refresh, retry, order-refresh and delete events all go
 * through refreshList, while load-more goes through loadMore. A video tap builds a detail intent
 * whose flags depend on whether userId is empty.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalTotalEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeItemDecoration
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 描述：个人现场列表
 */
class WitnessPersonalListFragment : BaseMvpFragment<WitnessPersonalListPresenter>(), WitnessPersonalListPresenter.IWitnessListView,IVideoClicked {
    /**
     * These lookups go through requireView on every access, so they are only valid while the view
     * exists.
     */
    private val mSmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
    private val mRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
    override fun showNoMoreData() {
        // Passing true marks the load as successful, and then load-more stays off until the next
        // pull-to-refresh.
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context,getString(R.string.no_more_data))
    }

    fun getStatus() : String {
        return status
    }

    /**
     * Set from arguments in createPresenter, with "0" as the default; this field is read only when
     * building the detail intent.
     */
    private var status : String = ""
    /**
     * These setters only change the fields read in onVideoClicked; they do not reach the
     * presenter, which was built with the earlier values.
     */
    fun setStatus(status:String){
        this.status = status
    }

    fun getUserId() : String {
        return userId
    }

    /**
     * An empty value selects the management mode, both in createPresenter and in onVideoClicked.
     */
    private var userId : String = ""
    fun setUserId(userId: String){
        this.userId = userId
    }
    private lateinit var witnessHomeAdapter: WitnessHomeRecyclerViewAdapter

    private fun initTipsView() {
        initTips(
            mSmartRefreshLayout,
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    this@WitnessPersonalListFragment.presenter.refreshList()
                }
            })
        // Adds bottom padding of the x200 dimension to the tips view before the first load starts.
        getTips().setPaddingBottom(resources.getDimensionPixelOffset(R.dimen.x200))
        this.presenter.start()
    }

    private fun initRecyclerView(){
        var layoutManager = GridLayoutManager(context, 2)
        // The adapter starts with the presenter's view model list, and later results arrive
        // through setData.
        witnessHomeAdapter = WitnessHomeRecyclerViewAdapter(presenter.getViewModels(), this)
        mRecyclerView.adapter = witnessHomeAdapter
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(
            WitnessHomeItemDecoration(
                mContext!!.resources.getDimensionPixelOffset(R.dimen.x10),
                2
            )
        )
    }

    private fun initRefreshLayout() {
        if(BaseApplication.sIsXinhunan){
            val classicsHeader = ClassicsHeader(mContext)
            classicsHeader.setPrimaryColors(mContext!!.resources.getColor(R.color.white), mContext!!.resources.getColor(R.color.gray))
            mSmartRefreshLayout.setRefreshHeader(classicsHeader)
        }
        mSmartRefreshLayout.setOnRefreshListener(OnRefreshListener { refreshLayout ->
            presenter.refreshList()
            // Load-more is re-enabled here because showNoMoreData switches it off.
            mSmartRefreshLayout.setEnableLoadMore(true)
        })
        mSmartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            presenter.loadMore()
        })
        // The cast requires any configured footer to be a ClassicsFooter.
        if (mSmartRefreshLayout.refreshFooter != null) {
            (mSmartRefreshLayout.refreshFooter as ClassicsFooter).setFinishDuration(0)
        }
    }

    override fun showList(items: List<BaseViewModel>?) {
        witnessHomeAdapter.setData(items)
        // This event is posted after every successful display, whether the result came from a
        // refresh or from loadMore.
        RxBus.getDefault().post(WitnessPersonalTotalEvent(presenter.getPageToken(),presenter.hasMore()))
        hideEmpty()
        hideLoading()
        hideError()
        mSmartRefreshLayout.finishRefresh()
        // Passing true closes the footer as a successful load.
        mSmartRefreshLayout.finishLoadMore(true)
    }

    override fun showRefreshError(errMsg: String?) {
        // Passing false closes the load-more footer as failed; the toast is shown only for a
        // non-empty message.
        mSmartRefreshLayout.finishLoadMore(false)
        if(!TextUtils.isEmpty(errMsg)){
            MyToast.show(context, errMsg)
        }
    }


    override fun showEmpty3() {
        // Shows the empty state with the no-witness image.
        showEmpty(R.mipmap.bg_no_witness_data)
    }

    override fun showFirstPageError(errMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        // A failure on the first page replaces the list with the full error view and its retry.
        this.showError(true,errMsg)
    }

    override fun onVideoClicked(witnessIndex: Int) {
        val intent = Intent(mContext, WitnessDetailActivity::class.java)
        // A non-empty userId sends isFromPersonal and uId; otherwise only isFromManage is set.
        if(!TextUtils.isEmpty(userId)) {
            intent.putExtra("isFromPersonal", true)
            intent.putExtra("uId", userId)
        }else{
            intent.putExtra("isFromManage", true)
        }
        intent.putExtra("status", status)
        intent.putExtra("index", "" + witnessIndex)
        intent.putExtra("rTime", "" + presenter.getPagingKey())
        intent.putExtra("videoList", presenter.getWitnessList())
        // The page extra comes from getTotalCount: 0 or less is sent as "1", and 5 is sent as "5".
        if (presenter.getTotalCount() <= 0) {
            intent.putExtra("page", "1")
        }else{
            intent.putExtra("page", "" + presenter.getTotalCount())
        }
        intent.putExtra("rTime", "" + presenter.getPagingKey())
        intent.putExtra("videoList", presenter.getWitnessList())
        startActivity(intent)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_witness_list
    }

    override fun createPresenter(): WitnessPersonalListPresenter {
        // The fields are filled from arguments here because this runs before the presenter exists.
        userId = arguments?.getString("uid")  ?: ""
        status = arguments?.getString("status") ?: "0"
        return if(!TextUtils.isEmpty(userId)) {
            WitnessPersonalListPresenter(status,userId)
        }else WitnessPersonalListPresenter(status)
    }

    override fun init() {
        initRefreshLayout()
        initRecyclerView()
        initTipsView()
        bindRxBus()
    }

    override fun showLoadMoreError(errMsg: String?) {
        mSmartRefreshLayout.finishLoadMore(false)
        if(!TextUtils.isEmpty(errMsg)){
            MyToast.show(context,errMsg)
        }
    }
    @Subscribe
    fun onWitnessOrderRefresh(witnessOrderRefreshEvent: WitnessOrderRefreshEvent){
        // Refreshes whether or not the fragment is visible.
        this.presenter.refreshList()
    }

    @Subscribe
    fun onWitnessDelete(witnessDeleteEvent: WitnessDeleteEvent){
        this.presenter.refreshList()
    }

    override fun onResume() {
        super.onResume()
        // Videos are paused through the presenter each time the fragment resumes.
        presenter.pauseVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released with the view, because its callbacks use views that are gone
        // after this point.
        presenter.release()
    }
}
