package com.evnedor.wxhn.newslist.home.views.hot24newsviews

/** 排在 24 小时热点前面的同城新闻行 */
class CityNewsViewModel : Hot24NewsViewModel()
