package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

internal class XinHuNanHaoSelectFocusFragmentFocusListClosure1x1x1x1x1(private val model: BaseComposableModel) : () -> Unit {

    override fun invoke() {
        followRecommendItem()
    }

    /**
     * Null id, name or avatar are passed on as empty strings. The cast throws if the model is not a
     * recommend item.
     */
    fun followRecommendItem() {
        val iXinHuNanHaoService = VocServiceLoader.load(IXinHuNanHaoService::class.java)
        (model as XinHuNanHaoRecommendItemViewModel).run {
            iXinHuNanHaoService.openXinHuNanHaoArticle(account_id ?: "", account_name ?: "", avatar ?: "")
        }
    }
}
