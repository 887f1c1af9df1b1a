/*
 * Hosts the short-video tab: it inflates its layout, inserts an action bar at the top, wires
 * buttons for personal works, recording and phone calls, and listens on the RxBus for open and
 * submit events. Recording is reached two ways. The fab goes through DeclarationPermissionManager
 * and BenShiPinPermissionCallback. A submit event requests storage, audio and camera through
 * DexterExt and then starts recording through the loaded service. The bus subscription is made in
 * onViewCreated and dropped in onDestroy.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.rxbusevent.BenShiPinOpenActEvent
import cn.com.elrotor.mobile.common.rxbusevent.BenShiPinSubmitEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentBenMediaBinding

class BenShiPinFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentBenMediaBinding
    var actionBar: ActionBar? = null
    /**
     * Compared in onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    val requestCode = 10111
    /**
     * Resolved once when the fragment is constructed, then reused by onSubmitEvent.
     */
    private val benShiPinService = VocServiceLoader.load(BenShiPinService::class.java)

    /**
     * 初始化导航栏
     */
    private fun initActionBar() {
        val actionBarParams = ActionBarParams()
        actionBarParams.elevation = R.array.action_bar_config_for_other_tabs_xhn
        // The title comes from the fragment arguments; requireArguments throws if none were set,
        // and a missing key gives an empty title.
        actionBarParams.title.value = requireArguments().getString("title") ?: ""
        if (resources.getBoolean(R.bool.is_show_other_topbar_bg)) {
            actionBarParams.backgroundRes = R.drawable.other_topbar_bg
        }
        actionBar = ActionBar(context, actionBarParams)
        // Index 0 puts the action bar before the root layout's existing children.
        viewBinding.rootLayout.addView(actionBar, 0)
    }

    /**
     * 布局Actionbar
     */
    private fun setUpActionBar() {
        // Only delegates to initActionBar; onViewCreated calls initActionBar directly.
        initActionBar()
    }

    /**
     * 初始化控件和点击监听
     */
    private fun initViews() {
        viewBinding.btnPersonalWorks.setOnClickListener { v -> openPersonalWorks(v) }
        viewBinding.contentView.initView()
        viewBinding.fab.setOnClickListener { v ->
            requestRecordPermissionsAndOpen(this, v)
        }
        viewBinding.btnCall.setOnClickListener { callPhone() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBenMediaBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding is assigned in onCreateView, which runs before this method, so the lateinit
        // property is ready for all three calls.
        initActionBar()
        initViews()
        bindRxBus()
    }

    fun callPhone() {
        DexterExt.requestPermissions(
            mContext,
            DexterExt.varargsToCollection(
                Manifest.permission.CALL_PHONE
            ),
            CallPhoneCheckCallback()
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on this fragment's code with a non-empty result, and checks only the first
        // grant. Any value other than denied calls callPhone again, which restarts the permission
        // check.
        if (requestCode == this.requestCode && grantResults.size > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                callPhone()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindRxBus in onViewCreated, so the @Subscribe handlers stop receiving events
        // once the fragment is destroyed.
        unBindRxBus()
    }

    @Subscribe
    fun onOpenActEvent(event: BenShiPinOpenActEvent) {
        // Opens the personal works page with 1 as the third argument, where the button path in
        // openPersonalWorks passes null.
        SPIInstance.media.startWitnessPersonalHomePageActivity("个人作品集",true,1,null)
    }

    @Subscribe
    fun onSubmitEvent(event: BenShiPinSubmitEvent) {
        // Recording starts from onGranted, the only callback overridden here.
        DexterExt.requestPermissions(
            mContext,
            DexterExt.varargsToCollection(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            ),
            object : DexterExt.CheckPermissionCallback() {
                override fun onGranted() {
                    benShiPinService.startRecord(mContext)
                }
            }
        )
    }

    companion object{
        fun openPersonalWorks(v: View?) {
            SPIInstance.media.startWitnessPersonalHomePageActivity("个人作品集",true,null,null)
        }

        /**
         * Takes the fragment explicitly because the companion has no instance; the callback uses
         * it for its context when starting recording or login.
         */
        private fun requestRecordPermissionsAndOpen(fragment: BenShiPinFragment, view: View) {
            DeclarationPermissionManager.requestPermissions(
                "bsp_fab",   // 统一功能标识
                DeclarationPermissionManager.toPermissionList(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                ),
                BenShiPinPermissionCallback(fragment)
            )
        }
    }
}
