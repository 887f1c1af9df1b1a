/*
 * Holds the ask-a-reporter module's data: a title, a hotline number, help text and its link, and
 * entrance and reporter lists that start empty rather than null.
 */
package com.evnedor.wxhn.newslist.home.views.repoterask

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.api.zimeitihao.EntranceItemData
import cn.com.elrotor.mobile.common.api.zimeitihao.ReporterAskComponentItemData

/** 「问记者」模块（module_type 31）：入口、记者列表、热线和提问说明 */
class ReporterAskComponentViewModel : BaseViewModel() {
    var title: String? = null
    var hotlinePhone: String? = null
    var questionHelpText: String? = null
    var questionHelpUrl: String? = null
    var entrances: List<EntranceItemData> = emptyList()
    var reporters: List<ReporterAskComponentItemData> = emptyList()
}
