/*
 * Shows a BannerViewModel by composing BannerItem inside the layout's compose view; root clicks
 * are ignored.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.customview.BaseCustomView

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.NewsListItemBannerViewBinding

class BannerView(context: Context) :
    BaseCustomView<NewsListItemBannerViewBinding, BannerViewModel>(context) {
    override fun setViewLayoutId(): Int {
        return R.layout.news_list_item_banner_view
    }

    override fun setDataToView(model: BannerViewModel?) {
        // A null model leaves any earlier composition in place.
        if (model == null) return;
        dataBinding.composeView.setContent {
            BannerItem(model)
        }
    }

    override fun onRootClick(v: View?) {

    }
}
