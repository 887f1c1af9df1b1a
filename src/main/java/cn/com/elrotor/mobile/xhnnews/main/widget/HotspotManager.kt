/*
 * Shows a promotion either as a full-screen image popup or by handing it to a small floating view,
 * depending on whether a small view was passed in. Cached promotion JSON from preferences is
 * parsed in showCachedHuodong and routed through setHotpotData. Without a small view, the big
 * picture is loaded with Glide and wrapped in an XPopup. After the popup is shown, today's date
 * and the picture are saved so that it is not repeated later that day. popupView and popupShown
 * persist across calls on the same instance. With a small view, dismissSmallView should be called
 * when done, so the view's timer and bus registration are released.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Pair
import android.view.View
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.text.SimpleDateFormat
import java.util.Date

class HotspotManager
{
    constructor(context: Context) {
        this.context = context
    }
    // Nullable; the Glide path checks it with let, while the popup construction and click handler
    // rely on it still being set.
    private var context: Context? = null
    private var smallView: HotspotSmallView? = null
    private var popupView: BasePopupView? = null
    // Set only after a popup has actually been shown by this instance. shouldShowBigHotspot reads
    // it to block a second popup of the same picture on the same day.
    private var popupShown = false

    constructor(context: Context, hotpotView: HotspotSmallView)
            : this(context) {
        this.smallView = hotpotView
    }

    fun hideSmallView() {
        smallView?.let {
            it.visibility = View.GONE
        }
    }

    fun dismissSmallView() {
        smallView?.let {
            it.release()
        }
    }

    // Does nothing when the preference says the promotion waits for the guide. Any exception from
    // parsing the cached JSON is caught and ignored, so a malformed cache shows nothing.
    fun showCachedHuodong() {
        if (SharedPreferencesTools.isShowHuodongAfterGuide()) {
            return
        }
        val huodongJson = SharedPreferencesTools.getHuodong(context)
        if (!TextUtils.isEmpty(huodongJson)) {
            try {
                var huodong: Huodong? = GsonUtils.fromLocalJson<Huodong?>(huodongJson, Huodong::class.java)
                if (huodong != null) {
                    setHotpotData(huodong!!)
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun shouldShowBigHotspot(nowDate: String, big: Huodong.HuodongBean): Boolean {
        val huodongDate = SharedPreferencesTools.getHuodongDate()
        val huodongPic = SharedPreferencesTools.getHuodongLastPic()

        // Same picture already recorded: only show again if not yet shown and flagged as alert
        if (big.pic == huodongPic && !TextUtils.isEmpty(huodongDate) && !DateUtil.isBeforeDay(huodongDate, nowDate)) {
            if (popupShown) {
                return false
            }

            if ("1" == big.isAlert) {
                return true
            }
            return false
        }
        return true
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility", "SimpleDateFormat")
    fun setHotpotData(data: Huodong) {
        if (smallView == null) {
            val now: Date = Date()
            // The yyyy-MM-dd string is both passed to DateUtil.isBeforeDay and saved to
            // preferences, so the two must keep the same format.
            val sf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val nowDate = sf.format(now)

            // With no big block or an empty picture URL, nothing is shown on this path.
            if (data.big != null && !TextUtils.isEmpty(data.big.pic)) {
                if (shouldShowBigHotspot(nowDate, data.big)) {
                    context?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(data.big.pic)
                            .into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    // The popup is rebuilt only while none is on screen, so later
                                    // image loads do not stack new popups.
                                    if (popupView == null || !popupView!!.R()) {
                                        val newPopupView = object : HotspotPopupView(context!!, resource) {
                                            override fun onImageClicked() {
                                                IntentUtil.startRouter(this@HotspotManager.context, data.big.router)
                                                Monitor.getInstance().onEvent(
                                                    "huodong_big_view", Monitor.buildParams(
                                                        Pair("id", data.big.id),
                                                        Pair("url", data.big.url)
                                                    )
                                                )
                                            }

                                            override fun onDismiss() {

                                            }
                                        }
                                        popupView = XPopup.Builder(context)
                                            .dismissOnBackPressed(true)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(newPopupView)

                                    }

                                    // Date and picture are recorded only when the popup is
                                    // actually displayed here. A load that arrives while a popup
                                    // is on screen does not update them.
                                    if (!popupView!!.R()) {
                                        (popupView as HotspotPopupView).V()

                                        SharedPreferencesTools.setHuodongDateAndPic(nowDate, data.big.pic)
                                        popupShown = true
                                    }

                                }
                            })
                    }
                }
            }

            // Ends the big-popup path so the small-view branch below is never reached without a
            // small view.
            return
        }
        // The small view is only asked to show when a context exists and the small picture URL is
        // non-empty.
        if (context == null || data.small == null || TextUtils.isEmpty(data.small.pic)) {
            return
        }

        smallView?.showHuodong(data)
    }

}
