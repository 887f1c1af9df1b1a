/*
 * Shows a topic title as a data-bound card. A click on the root opens that topic's detail screen
 * through the news service from SPIInstance, passing the topic's id and title.
 */
package cn.com.elrotor.mobile.xhnnews.detail.zhuanticard

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ViewZhuantiCardTitleBinding

class ZhuantiCardTitleView : BaseCustomView<ViewZhuantiCardTitleBinding, ZhuantiCardTitleViewModel> {
    constructor(context: Context?) : super(context, false) {}
    constructor(context: Context?, autoBind: Boolean) : super(context, autoBind) {}

    override fun setViewLayoutId(): Int {
        return R.layout.view_zhuanti_card_title
    }

    override fun setDataToView(viewModel: ZhuantiCardTitleViewModel?) {
        dataBinding!!.setViewModel(viewModel)
    }

    override fun onRootClick(view: View) {
        val news = SPIInstance.news
        // A bound view model is required; a click before one is set throws here.
        val topic = viewModel!!.topic
        news.goTopicDetail(
            topic.id,
            topic.title
        )
    }
}
