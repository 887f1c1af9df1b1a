package com.evnedor.wxhn.newslist.home.views.zhuantishowall

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 专题「查看全部」条目（其内容由 ZhuanTiCheckAllComposable 画） */
class ZhuanTiShowAllComposableModel : BaseViewModel()
