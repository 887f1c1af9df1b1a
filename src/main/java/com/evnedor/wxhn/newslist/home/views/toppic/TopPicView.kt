/*
 * A custom view that inflates news_list_item_top_head_view and binds a TopPicViewModel to it.
 * setDataToView first sizes the image, then hands the model to the data binding for display.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.utils.Tools
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopHeadViewBinding

/**
 * The lint check is suppressed because this view has only a (Context?, Boolean) constructor and is
 * built in code, as createTopPicView does.
 */
@SuppressLint("ViewConstructor")
class TopPicView(context: Context?,data:Boolean = false) :
    BaseCustomView<NewsListItemTopHeadViewBinding, TopPicViewModel>(context,data) {
    override fun onRootClick(view: View?) {
    }

    override fun setViewLayoutId(): Int {
        return R.layout.news_list_item_top_head_view;
    }

    override fun setDataToView(data: TopPicViewModel) {
        // The image spans the full screen width, and its height comes from Tools.getScaled190Px.
        // These params replace any size set in the layout.
        dataBinding.image.setLayoutParams(
            LinearLayout.LayoutParams(
                Tools.getScreenWidth(
                    context
                ), Tools.getScaled190Px(context)
            )
        );
        dataBinding.viewModel = data
    }
}
