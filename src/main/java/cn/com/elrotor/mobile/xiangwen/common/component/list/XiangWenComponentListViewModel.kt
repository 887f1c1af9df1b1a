package cn.com.elrotor.mobile.xiangwen.common.component.list

import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel

class XiangWenComponentListViewModel(val tsType: String, val tsFrom: String) : BaseNewsListViewModel(null) {
    /**
     * This list has no header, so header loading does nothing.
     */
    override fun loadHeaderData() {}

    override fun createModel() = XiangWenComponentListModel(tsType, tsFrom,this)
}
