/*
 * Shows witness videos as a vertical, one-item-per-page feed that starts at the item the caller
 * tapped and can page in more items. onViewCreated runs setupContent, which reads the arguments,
 * wires the buttons, builds the adapter from the tail of the passed list and then attaches the
 * page listener. A second later it puts the earlier items back in front. Load-more asks
 * WitnessDetailModel for the next page with this fragment as the callback: onSuccess appends,
 * onFailure rolls the page back and onFinish ends the loading state. RxBus events keep comment
 * counts and dislikes in step, and the manage menu deletes the current item through
 * WitnessDeleteModel.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.WitnessDeleteDialogCallback
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.viewpagermanager.OnViewPagerListener
import cn.com.elrotor.mobile.base.widget.viewpagermanager.ViewPagerLayoutManager
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessDetailRvAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessDeleteDialog

import com.chad.library.adapter.base.BaseQuickAdapter

class WitnessDetailFragment : BaseFragment(), View.OnClickListener,
    BaseCallbackInterface<WitnessVideoListBean> {

    /**
     * Number of the last page loaded, 0-based after readArguments subtracts one. It is bumped
     * before every load-more request and rolled back in onFailure.
     */
    private var pageIndex = 0
    /**
     * Position in videoList of the item to show first. It is kept as a string and parsed with
     * toInt at each use, so a non-numeric value throws there.
     */
    private var index = "0"
    private var order = "0"
    private var releaseTime = "0"
    private var classId = "0"

    private var status = 0

    private var total = ""
    private var keyword = ""
    private var userId = ""
    private var witnessId = ""

    /**
     * Source flags; load-more tests them in the order search, personal, manage, news list, so the
     * first true flag picks the query.
     */
    private var fromSearch = false
    private var fromManage = false
    private var fromPersonal = false
    private var fromNewsList = false
    private var single = false


    private lateinit var mRvAdapter: WitnessDetailRvAdapter
    private lateinit var mModel: WitnessDetailModel
    private lateinit var mLayoutManager: ViewPagerLayoutManager
    private lateinit var deleteDialog: Dialog

    /**
     * Full list passed in by the caller; the adapter holds its own list but shares these Witness
     * objects.
     */
    private var videoList: ArrayList<Witness> = arrayListOf()
    private val deleteModel: WitnessDeleteModel = WitnessDeleteModel()

    /**
     * May be null, so every lifecycle call on it goes through a safe call.
     */
    private val videoService: IVideoManagerService? = RouteServiceManager.getProvider<IVideoManagerService>(
        IVideoManagerService::class.java, "/video_manager/service"
    )

    /**
     * 读取传参.
     */
    private fun readArguments() {
        // Example: with sIsXinhunan and page "3" this gives 2, and the first load-more requests
        // page 3. With no page argument the default gives -1 here or 0 in the other branch.
        pageIndex = if (BaseApplication.sIsXinhunan) {
            arguments!!.getString("page", "0")!!.toInt() - 1
        } else {
            arguments!!.getString("page", "1")!!.toInt() - 1
        }
        index = arguments!!.getString("index", "0")!!
        order = arguments!!.getString("order", "0")!!
        releaseTime = arguments!!.getString("rTime", "0")!!
        classId = arguments!!.getString("classId", "0")!!
        // If the key is absent the null result fails this non-null cast.
        videoList = arguments!!.getSerializable("videoList") as ArrayList<Witness>

        // Search mode is set only when the flag is true and a keyword key is also present.
        if (arguments!!.containsKey("isFromSearch")) {
            if (arguments!!.getBoolean("isFromSearch")) {
                if (arguments!!.containsKey("keyword")) {
                    fromSearch = true
                    keyword = arguments!!.getString("keyword", "")
                }
            }
        }

        if (arguments!!.containsKey("isFromPersonal")) {
            if (arguments!!.getBoolean("isFromPersonal")) {
                fromPersonal = true
                userId = arguments!!.getString("uId", "")
            }
        }

        if (arguments!!.containsKey("isFromManage")) {
            if (arguments!!.getBoolean("isFromManage")) {
                fromManage = true
                status = arguments!!.getString("status", "0")!!.toInt()
                // Only manage mode shows the delete menu. requireView works here because this runs
                // from onViewCreated.
                requireView().findViewById<ImageView>(R.id.btnMenu).visibility = View.VISIBLE
            }
        }

        if (arguments!!.containsKey("isFromNewsList")) {
            if (arguments!!.getBoolean("isFromNewsList")) {
                fromNewsList = true
                witnessId = arguments!!.getString("witnessId", "")
            }
        }

        // News-list and single mode both fill witnessId, so when both are set the single value is
        // kept. A non-empty witnessId is passed to the adapter below.
        if (arguments!!.containsKey("isSingle")) {
            if (arguments!!.getBoolean("isSingle")) {
                single = true
                witnessId = arguments!!.getString("witnessId", "")
            }
        }

        if (videoList.isEmpty()) {
            Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show()
            (mContext as Activity).finish()
        }
    }

    /**
     * 设置滑动监听，页面切换时更新选中位置
     */
    private fun initPageListener() {
        mLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Adapter position 0 is the item at index in videoList, because the adapter list
                // starts there.
                mRvAdapter.selectPosition(0)
                postPersonalEvent(0)
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Compared with the adapter's selection, so the personal event is posted once per
                // real page change.
                if (position == mRvAdapter.selectedPosition) {
                    // 若在一个页面上滑动, 不重复触发回调
                    return
                } else {
                    mRvAdapter.selectPosition(position)
                    postPersonalEvent(position)
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {}
        })
    }

    private fun initRecyclerView() {
        mLayoutManager = ViewPagerLayoutManager(context, RecyclerView.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)

        val videoItems = ArrayList<Witness>()
        // Example: with 15 items and index "4", the adapter starts with items 4 to 14 (11 items),
        // so the first page is the tapped item.
        videoItems.addAll(videoList.drop(index.toInt()))
        mRvAdapter = WitnessDetailRvAdapter(
            R.layout.item_witness_list_layout,
            videoItems,
            fromPersonal,
            !TextUtils.isEmpty(witnessId)
        )

        // Single mode registers no load-more listener, so only the passed items are shown.
        if (!single) {
            mRvAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    // The page is advanced before the request; onFailure undoes this when the
                    // request fails.
                    pageIndex += 1
                    when {
                        fromSearch -> {
                            mModel.loadByKeyword(keyword, pageIndex, this@WitnessDetailFragment)
                        }
                        fromPersonal -> {
                            mModel.loadPersonal(
                                userId,
                                pageIndex,
                                releaseTime,
                                this@WitnessDetailFragment
                            )
                        }
                        fromManage -> {
                            mModel.loadManage(pageIndex, status, this@WitnessDetailFragment)
                        }
                        fromNewsList -> {
                            mModel.loadByWitnessId(pageIndex, witnessId, this@WitnessDetailFragment)
                        }
                        else -> {
                            mModel.loadList(classId, order, pageIndex, releaseTime, this@WitnessDetailFragment)
                        }
                    }

                }
            }, requireView().findViewById(R.id.mRecyclerView))
        }


        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mRvAdapter
        // News-list mode fetches the next page at once. Other modes treat fewer than 10 passed
        // items as the last page: with 7 items, load-more is off.
        if (fromNewsList) {
            pageIndex += 1
            mModel.loadByWitnessId(pageIndex, witnessId, this)
        } else {
            if (videoList.size < 10) {
                mRvAdapter.setEnableLoadMore(false)
            }
        }
    }

    private fun initViews() {
        // Created here because initRecyclerView calls the model directly in news-list mode.
        mModel = WitnessDetailModel()

        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnMenu).setOnClickListener(this)

    }

    /**
     * 初始化view
     */
    private fun setupContent() {
        // The order matters: initRecyclerView needs the arguments and mModel, and initPageListener
        // needs the layout manager and adapter it creates.
        readArguments()
        initViews()
        initRecyclerView()
        initPageListener()
        // The taken list is non-empty only when index is above 0.
        if (videoList.take(index.toInt()).isNotEmpty()) {
            // 把起始位置之前的条目补到列表前面
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    // Example: with index 4, four items go in front and the tapped item moves from
                    // position 0 to 4, so the selection is moved with it.
                    mRvAdapter.addData(0, videoList.take(index.toInt()))
                    mRvAdapter.selectedPosition = index.toInt()

                }
            }, 1000)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                activity?.finish()
            }
            R.id.btnMenu -> {
                // A new dialog is built on each tap; its callback deletes the item at the
                // adapter's current selection.
                deleteDialog = WitnessDeleteDialog(
                    mContext,
                    object : WitnessDeleteDialogCallback {
                        override fun onClick() {
                            try {
                                showCustomDialog(R.string.waiting)
                                // The item is looked up in the adapter data by the adapter's
                                // current position; an out-of-range position lands in the catch
                                // below.
                                val video = mRvAdapter.data[mRvAdapter.selectedPosition] as Witness
                                deleteModel.deleteWitness(
                                    video.id,
                                    object : BaseCallbackInterface<BaseBean> {
                                        override fun onFailure(cacheAndError: BaseBean) {
                                            showToast("删除失败,请重试")
                                        }

                                        override fun onSuccess(value: BaseBean) {
                                            showToast(value.message)

                                            // Removes whatever position is selected when the
                                            // response arrives. If nothing is left, the screen
                                            // closes.
                                            mRvAdapter.remove(mRvAdapter.selectedPosition)
                                            if (mRvAdapter.data.size == 0) {
                                                activity?.finish()
                                            }

                                            // Announces the deletion on RxBus after the local list
                                            // has changed.
                                            RxBus.getDefault().post(WitnessDeleteEvent())
                                        }

                                        override fun onFinish() {
                                            dismissCustomDialog()
                                        }
                                    }
                                )
                            } catch (e: Exception) {
                                showToast("删除失败,请重试")
                                dismissCustomDialog()
                            }

                            // Dismissed as soon as the request has been sent, not when its result
                            // comes back.
                            deleteDialog.dismiss()
                        }
                    }
                )
                deleteDialog.show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in contentView and reused, so status bar and soft-input setup
        // run only on the first inflate.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_witness_detail, container, false)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, contentView)
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video service is started in onPause, set up again with init2 in onResume and stopped
        // here.
        videoService?.stopService(context)
    }

    override fun onFinish() {
        // Clears the adapter's load-more state after a page request when a load is in progress.
        if (mRvAdapter.isLoading()) {
            mRvAdapter.loadMoreComplete()
        }
    }

    override fun onPause() {
        super.onPause()
        videoService?.startService(context)
    }

    override fun onResume() {
        super.onResume()
        videoService?.init2(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()

        // Subscriptions are bound only after setupContent, so the adapter exists before any event
        // handler reads it.
        bindRxBus()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Reapplies the status bar setup each time this fragment becomes visible to the user.
            ImmersedStatusbarUtils.init(activity, false, false, false)
        }
    }

    /**
     * 滑动到某个位置时,发送当前发布者的信息
     */
    private fun postPersonalEvent(position: Int) {
        // Reads the adapter list, not videoList, so positions match what is on screen after
        // prepends and removals.
        val bean = mRvAdapter.data[position] as Witness
        RxBus.getDefault().post(
            WitnessPersonalEvent(
                bean.userid,
                bean.username,
                bean.avator,
                false
            )
        )
    }

    /**
     * Example: a page of 10 items is appended and load-more stays on; a page of 6 is appended and
     * load-more is turned off; an empty page only turns it off.
     */
    override fun onSuccess(value: WitnessVideoListBean) {
        total = value.data.total
        val newsBean: List<Witness> = value.data.witnesses
        if (newsBean.isNotEmpty()) {
            mRvAdapter.addData(newsBean)
            if (newsBean.size < 10) {
                mRvAdapter.setEnableLoadMore(false)
            }
        } else {
            mRvAdapter.setEnableLoadMore(false)
        }
    }

    override fun onFailure(cacheAndError: WitnessVideoListBean) {
        MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        // The error view is shown with a flag telling whether the list is still empty.
        showError(mRvAdapter.data.size <= 0, cacheAndError.message)
        // Example: if the first request used page 0 and failed, nothing is rolled back and
        // loadMoreFail is not called.
        if (pageIndex > 0) { //请求失败，页码减一
            pageIndex -= 1
            mRvAdapter.loadMoreFail()
        }
    }

    @Subscribe
    fun onCommentAdded(event: WitnessAddCommentEvent) {
        /**动态将评论数字+1*/
        for (witness in videoList) {
            // Only videoList is searched. Items that came in through load-more are not in it, so
            // their counts stay as they are, while prepended or initial items share these objects
            // with the adapter. A non-numeric comment value throws in toInt.
            if (witness.id == event.witnessId) {
                val comment: Int = witness.comment.toInt()
                witness.comment = (comment + 1).toString()
            }
        }

    }

    @Subscribe
    fun onDislikeEvent(event: DislikeEvent) {
        // A null witnessId leaves the list as it is.
        event.witnessId?.apply {
            // Dislike removes the matching item from the adapter data (by identity: BaseViewModel's
            // equals compares none of Witness's fields) and closes the activity once the list is empty.
            val witness = mRvAdapter.data.find { it.id == event.witnessId }
            witness?.apply {
                // Removes only the object found above; another item with the same id stays in the
                // list.
                mRvAdapter.data.removeAll { it === witness }
                mRvAdapter.notifyDataSetChanged()
                if (mRvAdapter.data.size == 0) {
                    activity!!.finish()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
