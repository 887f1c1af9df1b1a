/*
 * Carries the topic that ZhuantiCardTitleView shows and opens on click.
 */
package cn.com.elrotor.mobile.xhnnews.detail.zhuanticard

import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailTopic
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ZhuantiCardTitleViewModel(
    var topic: NewsDetailTopic
) : BaseViewModel() {
}
