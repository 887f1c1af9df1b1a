/*
 * Holds the news item for one card, plus a visible flag (true by default) that controls the card's
 * toggle view.
 */
package cn.com.elrotor.mobile.xhnnews.detail.zhuanticard

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ZhuantiCardNewsViewModel(
    var news: XhnRmtNewsItem,
    var visible: Boolean = true
) : BaseViewModel() {
}
