/*
 * Binds each live-list row's image and title, then sets its time text and the enabled state of its
 * tv_yuyue button from the type given to the constructor. Taps on tv_yuyue go to the adapter's
 * child click listener. applyReservedState restyles one row's button to the reserved look.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * type sets the row state for every item: "1" shows the live text with the button disabled, "2"
 * shows a start time with the button enabled, and "3" shows an end label with the button disabled.
 * Any other value sets neither the time nor the button.
 */
class WatchTvLiveListAdapter(layoutResID: Int, data: List<WatchTvListBean>, val type: String) :
    BaseQuickAdapter<WatchTvListBean, BaseViewHolder>(layoutResID, data) {
    override fun convert(helper: BaseViewHolder, item: WatchTvListBean) {
        CommonTools.loadImageWithoutCenterCrop(
            mContext, item.picurl, helper.getView<ImageView>(R.id.iv_pic),
            R.drawable.default_pic, R.drawable.default_pic
        )
        helper.setText(R.id.tv_title, item.title)
        when (type) {
            "1" -> {
                //直播中
                helper.setEnabled(R.id.tv_yuyue, false)
                helper.setText(R.id.tv_time, "直播中")
            }
            "2" -> {
                // A non-empty livestarts must be a numeric timestamp, because toLong throws
                // otherwise; an empty one falls back to the livestartime text as it stands.
                val time = if (item.livestarts.length > 0) {
                    DateUtil.getDateToString(item.livestarts.toLong()) + "开始"
                } else {
                    item.livestartime + "开始"
                }
                helper.setText(R.id.tv_time, time)
                helper.setTextColor(R.id.tv_time, Color.parseColor("#10A0E8"))
                helper.setEnabled(R.id.tv_yuyue, true)
            }
            "3" -> {
                val t = if (item.livestarts.length > 0) {
                    DateUtil.getDateToString(item.livestarts.toLong()) + "结束"
                } else {
                    item.livestartime + " 结束"
                }
                helper.setText(R.id.tv_time, t)
                helper.setEnabled(R.id.tv_yuyue, false)
            }
        }

        // Registered on every bind, so the tap reaches the adapter's item child click listener
        // whatever the type.
        helper.addOnClickListener(R.id.tv_yuyue)

    }

    /**
     * view must be a row that contains tv_yuyue; the button ends up disabled, so the reserved row
     * cannot be tapped again.
     */
    fun applyReservedState(view: View) {
        (view.findViewById<View>(R.id.tv_yuyue) as TextView).setBackgroundResource(R.drawable.yugao_yiyuyue_shape)
        (view.findViewById<View>(R.id.tv_yuyue) as TextView).setTextColor(Color.parseColor("#BFBFBF"))
        (view.findViewById<View>(R.id.tv_yuyue) as TextView).text = "已预约"
        (view.findViewById<View>(R.id.tv_yuyue) as TextView).isEnabled = false
    }
}
