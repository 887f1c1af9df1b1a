/*
 * Shows promotional content from a Huodong in two forms: a large image in a centred popup at most
 * once per day, and a small image in a supplied ImageView that opens a route when tapped. Both
 * images load through Glide into bitmaps asynchronously, so the popup appears some time after
 * setHotpotData returns. The date of the last popup is kept in SharedPreferences and compared with
 * today by isNewDay. The small view's visibility is mirrored into the setShowHuodong flag.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.xhnnews.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import java.text.SimpleDateFormat
import java.util.Date

class HotpotManager constructor(
    val mContext: Context?,
    private val mHotpotView: ImageView) {

    //当前视图
    private var popupView: BasePopupView? = null


    fun hide() {
        mHotpotView.visibility = View.GONE
    }

    @SuppressLint("SimpleDateFormat", "CheckResult")
    fun setHotpotData(data: Huodong) {
        val nowDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val big = data.big
        if (big != null) {
            if (!TextUtils.isEmpty(big.pic)) {
                if (isNewDay(nowDate)) {
                    mContext?.let {
                        val builder = Glide.with(it.applicationContext).asBitmap()
                        builder.load(big.pic).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The popup is rebuilt only while none is on screen, so a later
                                // load shows its own bitmap and router.
                                if (popupView == null || !popupView!!.isShow()) {
                                    val sharePopupView: CenterPopupView =
                                        object : HotspotPopupView(mContext, resource) {
                                            override fun onImageClicked() {
                                                IntentUtil.navigate(mContext, data.big.router)
                                            }
                                        }
                                     // Touching outside does not close it; only a click on the
                                     // popup's image or close view dismisses it.
                                     popupView = XPopup.Builder(mContext).dismissOnTouchOutside(false)
                                        .asCustom(sharePopupView)
                                }
                                // The date is saved only when the popup is actually shown, so a
                                // failed or skipped load leaves the next call free to try again
                                // the same day.
                                if (!popupView!!.isShow()) {
                                    popupView!!.show()
                                    //记录本次展示的日期
                                    SharedPreferencesTools.setHuodongDate(mContext, nowDate)
                                }
                            }
                        })
                    }
                }
            }
        }
        // The icon is shown only when a context exists and small has a non-empty picture. The
        // click listener and visibility are set at once, before the bitmap arrives.
        val small = data.small
        if (mContext != null && small != null) {
            if (!TextUtils.isEmpty(small.pic)) {
                val options = RequestOptions()
                options.placeholder(R.drawable.default_pic)
                options.error(R.drawable.default_pic)
                options.centerCrop()
                var builder = Glide.with(mContext.applicationContext).asBitmap()
                builder.load(small.pic).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        mHotpotView.setImageBitmap(resource)
                    }
                })
                mHotpotView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        IntentUtil.navigate(mContext, data.small.router)
                    }
                })
                mHotpotView.visibility = View.VISIBLE
                SharedPreferencesTools.setShowHuodong(true)
                // Returning here keeps the fall-through below from hiding the icon that was just
                // made visible.
                return
            }
        }
        // Reached when the context is null, small is null, or its picture is empty.
        mHotpotView.visibility = View.GONE
        SharedPreferencesTools.setShowHuodong(false)
    }

    @SuppressLint("SimpleDateFormat")
    private fun isNewDay(currentdate: String): Boolean { //true是新的一天，false不是新的一天
        val date = SharedPreferencesTools.getHuodongDate(mContext)
        return if (!TextUtils.isEmpty(date)) {
            DateUtil.isDate2Bigger(date, currentdate)
        } else {
            true
        }
    }

}
