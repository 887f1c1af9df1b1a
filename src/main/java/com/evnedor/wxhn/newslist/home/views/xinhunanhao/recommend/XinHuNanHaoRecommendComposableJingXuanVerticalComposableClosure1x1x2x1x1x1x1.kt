/*
 * Function object for a card tap. It loads IXinHuNanHaoService through VocServiceLoader on every
 * invoke and shows the account's detail, passing an empty id when account_id is null.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService

/**
 * A tap on a recommended account's card: opens that account's 新湖南号 page.
 */
internal class XinHuNanHaoRecommendComposableJingXuanVerticalComposableClosure1x1x2x1x1x1x1(
    private val model: XinHuNanHaoRecommendItemViewModel
) : () -> Unit {
    override fun invoke() {
        VocServiceLoader.load(IXinHuNanHaoService::class.java).showXinHuNanHaoDetail(model.account_id ?: "")
    }
}
