/*
 * Shows the message list and reloads it on every resume. The "needLogin" extra decides whether the
 * user must be logged in first. onViewCreated reads the extra and wires up the tips, the refresh
 * header, pull-to-refresh and the back button. onResume then either shows the no-login tip or
 * refreshes. Load-more is disabled, so responses only end the refresh animation and replace the
 * adapter items when data changed. The view model comes from ViewModelProvider, so it is scoped to
 * this activity.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener


class XiangWenMyMessageActivity : MvvmActivity<ActivityXiangWenMyMessageBinding, XiangWenMyMessageViewModel, BaseViewModel>() {

    private var adapter = XiangWenMessageListAdapter()

    /**
     * "1" means a login is required. Any other value skips the login check entirely.
     */
    private var needLogin: String = "1"

    override fun getLayoutId(): Int = R.layout.activity_xiang_wen_my_message

    override fun getNoDataResID(): Int = R.mipmap.bg_no_message

    override fun onViewCreated() {
        // A missing extra keeps the login requirement by defaulting to "1".
        needLogin = intent.getStringExtra("needLogin") ?: "1"

        initTips(
                viewDataBinding.smartRefreshLayout,
                object : DefaultTipsHelper.RefreshListener {
                    override fun callRefresh() {
                        viewModel.refresh()
                    }
                },
                null,
                object : DefaultTipsHelper.ToLoginListener {
                    override fun toLogin() {
                        // The tips login action opens the "/user/login" route through ARouter.
                        ARouter.getInstance().build("/user/login").navigation()
                    }

                })

        viewDataBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerview.adapter = adapter
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        viewDataBinding.smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // Only pull-to-refresh is available; the list never pages.
        viewDataBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewDataBinding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Runs on each return to the screen, such as coming back from login, so the login state is
     * checked again and the list reloads.
     */
    override fun onResume() {
        super.onResume()
        // For example, needLogin "1" with no login shows the no-login tip and sends no request.
        // With a login, the tip is hidden and a refresh starts.
        if(needLogin =="1"){ //需要登录时
            if(!SharedPreferencesTools.isLogin()){ //未登录的情况
                showNoLogin()
            }else{
                hideNoLogin()
                viewModel.refresh()
            }
        }else{
            viewModel.refresh()
        }
    }


    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Only the refresh indicator needs stopping, because load-more is turned off.
        viewDataBinding.smartRefreshLayout.finishRefresh()
        if (isDataUpdated) {
            showSuccess()
            adapter.refreshItems(sender)
        }
    }


    override fun createViewModel(): XiangWenMyMessageViewModel {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes. AndroidViewModelFactory builds it through an Application or no-argument
        // constructor.
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(XiangWenMyMessageViewModel::class.java)
    }

    override fun getFragmentTag(): String {
        return "XiangWenMyMessageActivity"
    }
}
