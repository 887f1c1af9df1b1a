/*
 * Shows one news item as a data-bound card and routes to that item when the card's root is
 * clicked. setDataToView binds the model, stores a router built from its news item on the model,
 * and shows or hides the toggle view from the model's visible flag. A click builds its router
 * again from the same news item instead of reading the stored one.
 */
package cn.com.elrotor.mobile.xhnnews.detail.zhuanticard

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ViewZhuantiCardNewsBinding
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class ZhuantiCardNewsView : BaseCustomView<ViewZhuantiCardNewsBinding, ZhuantiCardNewsViewModel> {
    constructor(context: Context?) : super(context, false) {}
    constructor(context: Context?, autoBind: Boolean) : super(context, autoBind) {}

    override fun setViewLayoutId(): Int {
        return R.layout.view_zhuanti_card_news
    }

    override fun setDataToView(viewModel: ZhuantiCardNewsViewModel?) {
        dataBinding!!.setViewModel(viewModel)
        // The router is built from the news item once per bind and kept on the model.
        viewModel!!.router = XhnRmtNewsListConverterUtil.createBaseRouter(viewModel.news)
        // A visible flag of false uses GONE, so the toggle view takes no layout space.
        if (viewModel.visible){
            dataBinding?.toggleView?.visibility = View.VISIBLE
        } else {
            dataBinding?.toggleView?.visibility = View.GONE
        }
    }

    override fun onRootClick(view: View) {
        // A click before any model is set does nothing.
        if (viewModel != null) {
            IntentUtil.route(
                view.context,
                XhnRmtNewsListConverterUtil.createBaseRouter(viewModel!!.news)
            )
        }
    }
}
