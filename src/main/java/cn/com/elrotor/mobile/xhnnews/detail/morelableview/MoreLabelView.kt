/*
 * Handles taps on the label view built from the view_more_label layout. Depending on the news
 * detail's is_media flag and channelId, a tap calls clearFocus on a loaded service, opens a news
 * URL for one particular channel id, or starts a news detail activity with the channel's fields.
 * Every tap then logs an analytics event. setDataToView is empty, so this class fills in nothing
 * on the view.
 */
package cn.com.elrotor.mobile.xhnnews.detail.morelableview

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.databinding.ViewMoreLabelBinding
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance

@StabilityInferred(parameters = 1)
class MoreLabelView : BaseCustomView<ViewMoreLabelBinding, MoreLabelViewModel> {
    /**
     * The one-argument constructor passes false for isOfficialApp.
     */
    constructor(context: Context?) : super(context, false)
    constructor(context: Context?, isOfficialApp:Boolean) : super(context, isOfficialApp)

    override fun onRootClick(view: View) {
        // viewModel is force-unwrapped, so it must be set before any click reaches this method.
        if(viewModel!!.newsDetail?.is_media==1){
            // 自媒体号新闻交给新湖南号服务处理
            VocServiceLoader.load(IXinHuNanHaoService::class.java).clearFocus()
        }else {
             // 点击标签跳转新闻频道页
            if (!TextUtils.isEmpty(viewModel!!.newsDetail?.channelId)) {
                // Only this exact id goes through openNewsUrl, where a null name or id is replaced
                // by an empty string. Every other non-empty id is passed unchanged, nullable
                // values included, to startNewsDetailActivity.
                if (viewModel!!.newsDetail?.channelId == "xhn_2736") {
                    SPIInstance.news.openNewsUrl(
                        viewModel!!.newsDetail?.channelName ?: "",
                        viewModel!!.newsDetail?.channelId ?: "",
                    )
                } else {
                    SPIInstance.news.startNewsDetailActivity(
                        channelName = viewModel!!.newsDetail?.channelName,
                        channelId = viewModel!!.newsDetail?.channelId,
                        shareLogo = viewModel!!.newsDetail?.channelType,
                        newsClassCn = viewModel!!.newsDetail?.ClassCn,
                    )
                }
            }
        }
        // This runs after either branch, even when channelId is empty and nothing opens, so the
        // event counts taps rather than navigations.
        SPIInstance.monitor.onEvent("detail_secondchannel_entrance")
    }

    override fun setViewLayoutId(): Int {
        return R.layout.view_more_label
    }

    override fun setDataToView(model: MoreLabelViewModel?) {

    }
}
