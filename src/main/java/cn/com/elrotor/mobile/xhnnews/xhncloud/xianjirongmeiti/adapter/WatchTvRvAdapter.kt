/*
 * Binds a WatchTvListBean to a row by loading picurl into iv_pic, with default_pic passed for both
 * drawable arguments, and by setting tv_title to the title; no other field is shown.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WatchTvRvAdapter(layoutResID: Int, data: List<WatchTvListBean>) :
    BaseQuickAdapter<WatchTvListBean, BaseViewHolder>(layoutResID, data) {
    override fun convert(helper: BaseViewHolder, map: WatchTvListBean) {
        CommonTools.loadImageWithoutCenterCrop(
            mContext, map.picurl, helper.getView<ImageView>(R.id.iv_pic),
            R.drawable.default_pic, R.drawable.default_pic
        )
        helper.setText(R.id.tv_title, map.title)
    }
}
