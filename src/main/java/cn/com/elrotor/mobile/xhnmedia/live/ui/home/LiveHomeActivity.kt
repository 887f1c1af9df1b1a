/*
 * Hosts the live home screen by reading a module id from the launching intent and passing it to a
 * VideoLiveHomeFragment placed in the content_fl container. onCreate sets the layout and title bar
 * before calling loadModuleId and then initView, because initView needs both the moduleId and that
 * container.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.xhnmedia.R

class LiveHomeActivity : BaseSlideBackActivity(), View.OnClickListener {
    /**
     * 直播moduleId
     */
    var moduleId: String = ""
        private set

    private fun loadModuleId() {
        // A missing extra becomes an empty string, and the home model then sends only the page
        // parameter.
        moduleId = intent.getStringExtra("module_id") ?: ""
    }

    private fun initView() {
        val fragment: Fragment = VideoLiveHomeFragment()
        val bundle = Bundle()
        bundle.putString("module_id", moduleId)
        // If mContext is null, the fragment is never added and the container stays empty.
        if (mContext != null) {
            fragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content_fl, fragment)
            transaction.commit()
        }
    }

    override fun onClick(v: View?) {
        val i = v?.id
        if (i == R.id.common_left) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_activity)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this, true, false, findViewById(R.id.content_ll)
        )
        initCommonTitleBar("直播", this)
        loadModuleId()
        initView()
    }
}
