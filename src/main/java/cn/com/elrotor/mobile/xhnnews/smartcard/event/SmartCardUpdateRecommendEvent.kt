package cn.com.elrotor.mobile.xhnnews.smartcard.event

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel

/**
 * 推荐流 - 添加账号后推荐列表更新事件
 */
class SmartCardUpdateRecommendEvent(
    var clickViewModel: SmartCardListViewModel,  // 哪个页面的订阅事件
    var newsItems: List<XhnRmtNewsItem>? // 更新的新闻项
)
