package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanComposableJingXuanComposableClosure1x1x1x2x3x1

/**
 * Auto-advance step of the quick-topic carousel: the featured carousel's, which waits, then moves the pager forward one
 * page while the list is resumed.
 */
internal typealias ZhuantiQuickComposableZhuantiQuickComposableClosure1x1x1x2x3x1 = JingXuanComposableJingXuanComposableClosure1x1x1x2x3x1
