/*
 * Hosts two tabs, recommended and following, in a ViewPager whose pages come from XhnhHomeAdapter,
 * with a matching strip of inflated text tabs linked to that pager. onCreate binds the layout,
 * applies the immersive status bar to the title bar, builds the pager and tabs, and wires the back
 * and register buttons. onDestroy releases the shared video player.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityXhnhHomeBinding
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class XinHuNanHaoHomeActivity : BaseSlideBackActivity() {
    lateinit var dataBinding: ActivityXhnhHomeBinding
    private val titles = listOf("推荐", "关注")

    lateinit var mAdapter: XhnhHomeAdapter

    private fun setupViewPager() {
        mAdapter = XhnhHomeAdapter(supportFragmentManager, titles)
        dataBinding.mViewPager.adapter = mAdapter
        setupTabLayout()
    }

    private fun setupTabLayout() {
        // Adds one tab view per title, in list order, which is the same titles list given to the
        // adapter, so tab positions line up with pages.
        titles.forEachIndexed { index, item ->
            val textView = View.inflate(this, R.layout.item_xhnh_home_tablayout_view, null)
                    as TextView
            textView.text = item
            dataBinding.tabLayout.addView(textView)
        }
        ViewPager1Delegate.install(dataBinding.mViewPager, dataBinding.tabLayout)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_xhnh_home)
        // Runs after setContentView because it needs the bound titleBar.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, dataBinding.titleBar)
        setupViewPager()
        dataBinding.backButton.setOnClickListener { finish() }
        dataBinding.registerButton.setOnClickListener {
            SPIInstance.umeng.startWebView(ComposeBaseApplication.instance,
                "https://portal.example/#/reg?org_id=9",
                "申请入驻")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the VideoPlayer singleton when this activity is destroyed.
        VideoPlayer.getInstance().release()
    }
}
