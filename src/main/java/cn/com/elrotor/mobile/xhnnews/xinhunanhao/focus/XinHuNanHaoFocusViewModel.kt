/*
 * A single list-row model whose one field is a fixed, initially empty list of recommend-item
 * models that callers fill in place.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * The followed (or recommended) accounts as one row of a self-media list: the focus page and the education-account
 * home page put the accounts in it, the horizontal focus row draws them.
 */
class XinHuNanHaoFocusViewModel : BaseViewModel() {
    val recommendList = ArrayList<XinHuNanHaoRecommendItemViewModel>()
}
