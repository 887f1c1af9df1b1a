/*
 * Puts the personal-page binding into the common single-container layout, fills the header from
 * stored user info on the user's own page, and builds one pager tab per channel string. The
 * channel list decides both the tab count and what each WitnessPersonalChannelAdapter page loads.
 * The video count and vip badge are filled in later from bus events.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalTotalEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessPersonalHomeBinding
import com.bumptech.glide.Glide

/**
 * 个人作品集 (route /witness/personal_home_page): the signed-in user's own short videos in two tabs by review status
 * (未审核 / 已审核) when opened from the personal center or without a "uid", else the videos of user "uid".
 * Extras: "title" (title bar), "isFromPersonalCenter", "jumpTab" (tab to open), "uid", "isShowPersonalLayout" (the
 * header with name, avatar and video count).
 */
class WitnessPersonalHomePageActivity : BaseSlideBackActivity() {
    lateinit var binding: FragmentWitnessPersonalHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_fragment_activity)
        // A missing title extra gives null, which shows as empty text.
        findViewById<TextView>(R.id.common_center).text = intent.getStringExtra("title")
        findViewById<View>(R.id.common_left).setOnClickListener { onBackPressed() }
        // Inflated straight into content_view and attached to it.
        binding = FragmentWitnessPersonalHomeBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.content_view), true)

        val uid = intent.getStringExtra("uid")
        // The page is the user's own when the flag is set or uid is null or empty; otherwise uid
        // is non-empty, so uid!! below cannot fail.
        val ownPage = intent.getBooleanExtra("isFromPersonalCenter", false) || TextUtils.isEmpty(uid)
        binding.personalLayout.visibility = if (intent.getBooleanExtra("isShowPersonalLayout", false)) View.VISIBLE else View.GONE
        if (ownPage) {
            binding.userNameTv.text = SharedPreferencesTools.getUserInfo("nickname")
            val photo = SharedPreferencesTools.getUserInfo("photo")
            // The avatar loads only for a non-empty photo value; otherwise the image view is left
            // as it is.
            if (!TextUtils.isEmpty(photo)) Glide.with(this).load(photo).into(binding.centerHeadImg)
        }
        binding.scrollview.setPersonalPageState(true)

        // "0" and "1" are the review states of the user's own videos; another user's page lists that user's videos
        val channels = if (ownPage) arrayListOf("0", "1") else arrayListOf(uid!!)
        binding.viewPager.adapter = WitnessPersonalChannelAdapter(supportFragmentManager, channels)
        binding.tabLayout.setViewPager(binding.viewPager)
        val jumpTab = intent.getIntExtra("jumpTab", 0)
        // Out-of-range tabs are ignored: on the own page jumpTab 1 opens the second tab, but on
        // another user's single-tab page it stays on the first.
        if (jumpTab in channels.indices) binding.viewPager.currentItem = jumpTab
        // Subscribes last, after binding is set, because the handler writes into binding and
        // reading the lateinit before that would throw.
        bindRxBus()
    }

    /** Each list page posts the user's video count and vip flag after it loads. */
    @Subscribe
    fun onWitnessPersonalTotal(event: WitnessPersonalTotalEvent) {
        // A null total shows "0".
        binding.opusNum.text = event.userTotal ?: "0"
        binding.vipIm.visibility = if (event.isVip) View.VISIBLE else View.GONE
    }
}
