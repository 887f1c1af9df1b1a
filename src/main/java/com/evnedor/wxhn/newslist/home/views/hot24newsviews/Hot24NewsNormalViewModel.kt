package com.evnedor.wxhn.newslist.home.views.hot24newsviews

/** 24 小时热点里的普通新闻行 */
class Hot24NewsNormalViewModel : Hot24NewsViewModel()
