package com.evnedor.wxhn.newslist.home.views.zhuantitag

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 专题标签条目（其内容由 ZhuanTiTagComposable 画） */
class ZhuanTiTagComposableModel : BaseViewModel()
