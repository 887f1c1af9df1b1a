/*
 * Binds News_ad items into a row layout that must contain iv_pic, tv_title, tv_yuyue and tv_time.
 * ImgUrl goes to iv_pic and ADName to tv_title. Every row gets the fixed live text in tv_time with
 * tv_yuyue disabled, so ad rows never offer the button.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.xhnnews.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

//现场广告
class WatchTvXianChangAdapter (layoutID:Int,data:List<News_ad>):
        BaseQuickAdapter<News_ad,BaseViewHolder>(layoutID,data){
    override fun convert(helper: BaseViewHolder, item: News_ad) {
        CommonTools.loadImageWithoutCenterCrop(
            mContext, item.ImgUrl, helper.getView<ImageView>(R.id.iv_pic),
            R.drawable.default_pic, R.drawable.default_pic
        )
        helper.setText(R.id.tv_title, item.ADName)
        helper.setEnabled(R.id.tv_yuyue, false)
        helper.setText(R.id.tv_time, "直播中")

    }
}
