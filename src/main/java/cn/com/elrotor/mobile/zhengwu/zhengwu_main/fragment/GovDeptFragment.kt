/*
 * Shows a list of government departments loaded through GovDeptModel.getDeptList, either as a
 * three-column grid or, for a reporting flow with preset ids, as a single-column pick list.
 * onViewCreated runs initArguments first, which builds the model and reads the arguments, and then
 * initContent, which wires pull-to-refresh, picks one adapter and fires the first request. Every
 * request (first load, pull-to-refresh and the retry tip) shares deptListCallBack. That callback
 * picks its target adapter with the same isBaoLiao/govIds test as initContent, so it only touches
 * the adapter that was actually initialised. In reporting mode a tapped department is handed back
 * to the host activity as a result; otherwise it opens a web page or a detail screen.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.GovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.SelectGovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.GridDividerDecoration

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GovDeptFragment : BaseFragment() {

    private lateinit var model: GovDeptModel
    private lateinit var adapter: GovDeptListAdapter
    private lateinit var selectAdapter: SelectGovDeptListAdapter
    private var govType = ""
    private var level = ""
    private var parentId = ""
    private var title = ""
    private var isBaoLiao = false
    private var govIds = ""
    /**
     * Each access calls findViewById again on contentView, so it only works once contentView has
     * been inflated in onCreateView.
     */
    private val mRecyclerView: RecyclerView
        get() = contentView.findViewById(R.id.mRecyclerView)
    private val mSmartRefreshLayout: SmartRefreshLayout
        get() = contentView.findViewById(R.id.mSmartRefreshLayout)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an already inflated contentView when the fragment's view is created again, so the
        // layout is not inflated twice.
        contentView = contentView ?: inflater.inflate(R.layout.fragmet_gov_dept_list, container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initContent()
    }

    private fun initRefresh() {
        // Only pull-to-refresh is enabled; each refresh reloads the whole list with the same
        // arguments, and there is no paging.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The fourth argument encodes isBaoLiao as "1" or "0"; the other values are the
                // ones read in initArguments.
                model.getDeptList(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
            }
        })
    }

    private fun initContent() {
        initRefresh()
        // The linear pick list is used only when isBaoLiao is true and govIds is non-empty; every
        // other case uses the grid, and the callbacks below depend on this same split.
        if (!isBaoLiao) {//非报料
            initDeptList()
        } else {//报料
            if (!TextUtils.isEmpty(govIds)) {//@单位
                initSelectList()
            } else {
                initDeptList()
            }
        }
    }

    private fun initDeptList() {
        mRecyclerView.setHasFixedSize(true)//设置RecyclerView的固定大小来提高性能
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mRecyclerView.addItemDecoration(GridDividerDecoration(1))
        adapter = GovDeptListAdapter(R.layout.item_yongxing_dept_for_zhengwu, ArrayList())
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rows come from the list that onSuccess passed to setNewData, so each item is a
                // DeptListPackage.DataListBean.
                val dept = adapter.data[position] as DeptListPackage.DataListBean
                // The result goes back under the "dept" extra with RESULT_OK, and the host closes.
                // The cast means that in this mode the fragment must sit inside GovDeptActivity.
                if (isBaoLiao) {//报料：返回所选单位
                    val intent = Intent()
                    intent.putExtra("dept", dept)
                    (mContext as GovDeptActivity).setResult(Activity.RESULT_OK, intent)
                    (mContext as GovDeptActivity).finish()
                } else {
                    // A non-empty gov_index_url opens the shared web route with that url and the
                    // department name as title; otherwise the name, picture and intro go to
                    // GovDeptDescActivity.
                    if (!TextUtils.isEmpty(dept.gov_index_url)) {//跳转到H5
                        val url = dept.gov_index_url
                        ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).withString("title", dept.getGov_name()).withBoolean("isShowTitle", true).navigation()
                    } else {//跳转到详情界面
                        mContext.startActivity(
                            Intent(mContext, GovDeptDescActivity::class.java)
                                .putExtra("gov_name", dept.getGov_name())
                                .putExtra("gov_pic", dept.getGov_pic())
                                .putExtra("gov_intro", dept.getGov_intro())
                        )
                        // Only the detail-screen path logs the "gov_org_detail" event; the web
                        // path logs nothing.
                        Monitor.instance().onEvent("gov_org_detail", Monitor.getParamMap(Pair("gov_id", dept.getGov_id()), Pair("org_name ", dept.getGov_name())))
                    }
                }

            }
        })
        mRecyclerView.adapter = adapter
        // This is the first load for the grid, sent after the adapter is attached so that
        // onSuccess has a target.
        model.getDeptList(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
    }

    private fun initSelectList() {
        mRecyclerView.setHasFixedSize(true)//设置RecyclerView的固定大小来提高性能
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        selectAdapter = SelectGovDeptListAdapter(R.layout.item_wz_type_layout, ArrayList())
        selectAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val dept = adapter.data[position] as DeptListPackage.DataListBean
                val intent = Intent()
                intent.putExtra("dept", dept)
                (mContext as SelectGovDeptActivity).setResult(Activity.RESULT_OK, intent)
                (mContext as SelectGovDeptActivity).finish()
            }
        })
        mRecyclerView.adapter = selectAdapter
        model.getDeptList(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
    }

    /**
     * The failure payload is cast to BaseBean to get its message. The first showError argument is
     * true only when the active adapter has no rows yet.
     */
    private var deptListCallBack = object : BaseCallbackInterface<Any> {
        override fun onFailure(cacheAndError: Any) {
            if (!isBaoLiao) {
                showError(adapter.data.size <= 0, (cacheAndError as BaseBean).message)
            } else {
                if (!TextUtils.isEmpty(govIds)) {
                    showError(selectAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
                } else {
                    showError(adapter.data.size <= 0, (cacheAndError as BaseBean).message)
                }
            }
        }

        override fun onFinish() {
            // finishRefresh is called only while a pull-to-refresh is running, so a first load or
            // a retry does not change the refresh state. hideLoading runs after every request.
            if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing) {
                mSmartRefreshLayout.finishRefresh()
            }
            hideLoading()
        }

        override fun onSuccess(value: Any) {
            val bean = value as DeptListPackage
            val dataBean = bean.getData()
            val dataList = dataBean.getData()
            // An empty response leaves any rows already shown. For example, if a refresh returns 0
            // items while 6 rows are displayed, the 6 rows stay and showEmpty is not called.
            if (dataList.size > 0) {
                if (!isBaoLiao) {
                    adapter.setNewData(dataList)
                } else {
                    if (!TextUtils.isEmpty(govIds)) {
                        selectAdapter.setNewData(dataList)
                    } else {
                        adapter.setNewData(dataList)
                    }
                }
            } else {
                if (!isBaoLiao) {
                    if (adapter.data.size <= 0) {
                        showEmpty()
                    }
                } else {
                    if (!TextUtils.isEmpty(govIds)) {
                        if (selectAdapter.data.size <= 0) {
                            showEmpty()
                        }
                    } else {
                        if (adapter.data.size <= 0) {
                            showEmpty()
                        }
                    }
                }
            }
        }
    }

    private fun initArguments() {
        // The model is created here, before initContent runs, because the refresh listener, the
        // list setup and the retry tip all call it.
        model = GovDeptModel()
        govType = arguments?.getString("type") ?: ""
        // The title is read from the "titile" key and is used only for the "gov_org_list" event.
        title = arguments?.getString("titile") ?: ""
        parentId = arguments?.getString("parentId") ?: ""
        level = arguments?.getString("level") ?: ""
        // A missing arguments bundle or a missing key gives empty strings and false, which selects
        // the grid list in browse mode.
        isBaoLiao = arguments?.getBoolean("isBaoLiao") ?: false
        govIds = arguments?.getString("gov_ids") ?: ""
        // The tips view wraps the RecyclerView, and its retry action runs the same request as a
        // refresh and also logs "gov_org_list" with the title and type.
        initTips(mRecyclerView, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                model.getDeptList(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
                Monitor.instance().onEvent("gov_org_list", Monitor.getParamMap(Pair("title", title), Pair("gov_type", govType)))
            }
        })
    }

    /**
     * This only delegates to the base class. The fragment keeps contentView, which onCreateView
     * reuses.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
