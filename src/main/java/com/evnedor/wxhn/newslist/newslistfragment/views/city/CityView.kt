/*
 * Renders a news-list row for a city entry bound to a CityViewModel. On tap, it opens the
 * subscription panel route, passing the entry's class id as scrollToClassId, then records a click
 * event.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.city

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.base.umeng.Monitor

import com.alibaba.android.arouter.launcher.ARouter
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.NewsListItemCityViewBinding

@SuppressLint("ViewConstructor")
class CityView(context: Context?,isAddEasySwipeMenuLayout:Boolean) : BaseNewsListItemView<NewsListItemCityViewBinding, CityViewModel>(context, isAddEasySwipeMenuLayout) {

    override fun setViewLayoutId(): Int {
        return R.layout.news_list_item_city_view
    }

    override fun onRootClick(view: View?) {
    }

    /**
     * Click handling is set on the binding root here rather than in the empty onRootClick, so each
     * rebind replaces the listener with one that captures the current data.
     */
    override fun setDataToView(data: CityViewModel?) {
        (dataBinding as NewsListItemCityViewBinding).viewModel = data


        (dataBinding as NewsListItemCityViewBinding).root.setOnClickListener {
            // 埋点
            ARouter.getInstance().build("/xhnnews/dingyue/panel").withString("scrollToClassId", data?.classId).navigation()
            Monitor.instance().onEvent("CITY_SELECTOR_CLICK")
        }
    }
}
